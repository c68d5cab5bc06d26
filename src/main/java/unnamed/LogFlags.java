/*
 * Declares a Boolean verbose-logging flag under its key, created with false.
 */
package unnamed;

public final class LogFlags {
    public static Flag<Boolean> VERBOSE_LOGGING_ENABLED =
            Flag.of("gads:log:verbose_enabled", false);
}
