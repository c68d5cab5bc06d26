// Stand-in for the ads SDK's group of scheduler flags: ThreadPoolFactory reads this one, off
// unless the server turns it on.
package unnamed;

public final class AdFlagGroup {
    public static Flag<Boolean> USE_FALLBACK_SCHEDULER = Flag.of("gads:use_fallback_scheduler", false);
}
