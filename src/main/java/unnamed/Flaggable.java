/*
 * Reports several boolean states and a timeout in milliseconds.
 */
package unnamed;

public interface Flaggable {
    boolean isEnabled();

    boolean isReady();

    boolean isCancelled();

    boolean isClosed();

    long getTimeoutMillis();
}
