// Stand-in for the object DefaultFactory provides; nothing reads its members.
package unnamed;

public final class DefaultObject {
}
