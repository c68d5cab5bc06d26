// Stand-in for the protobuf runtime's class set-up that LazyFieldLite triggers (its empty
// extension registry). Nothing here needs setting up.
package unnamed;

public final class ProtoRuntime {
    public static void init() {
    }
}
