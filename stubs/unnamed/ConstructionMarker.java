// Stand-in for the compiler's synthetic access marker class (the extra, always-null constructor
// argument of a private constructor reached from another class).
package unnamed;

public final class ConstructionMarker {
    private ConstructionMarker() {
    }
}
