/*
 * Holds the gads:rendering:timeout_ms flag, created with the value 60000L.
 */
package unnamed;

public final class RenderingConfig {
    public static Flag<Long> RENDERING_TIMEOUT_MS = Flag.of("gads:rendering:timeout_ms", 60000L);
}
