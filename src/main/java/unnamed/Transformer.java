/*
 * Declares one operation that maps an object to another object.
 */
package unnamed;

public interface Transformer {
    Object transform(Object obj);
}
