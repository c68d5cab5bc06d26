/*
 * Holds two boolean flags keyed by string names, both defaulting to false.
 */
package unnamed;

public final class AdFlags {
    public static Flag<Boolean> adKeyEnabled = Flag.of("gads:ad_key_enabled", false);
    public static Flag<Boolean> adshieldInstrumentationEnabled = Flag.of("gads:adshield:enable_adshield_instrumentation", false);
}
