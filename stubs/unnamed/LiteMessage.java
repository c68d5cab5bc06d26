// Stand-in for the protobuf lite runtime's message: dynamicMethod, by operation code.
package unnamed;

public interface LiteMessage {
    Object dispatch(int method, Object arg0, Object arg1);
}
