/*
 * Interface with a single check, isReady, that reports readiness as a boolean.
 */
package unnamed;

public interface Toggle {
    boolean isReady();
}
