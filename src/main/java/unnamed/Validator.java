/*
 * Reports, as a single boolean, whether the implementing object is valid.
 */
package unnamed;

public interface Validator {
    boolean isValid();
}
