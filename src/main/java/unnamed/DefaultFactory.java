/*
 * Factory whose get builds a new DefaultObject on every call.
 */
package unnamed;

public final class DefaultFactory implements ObjectFactory {
    @Override
    public final Object get() {
        return new DefaultObject();
    }
}
