// Stand-in for the ads SDK's globals, here only its flag values. No server flag values are
// fetched offline, so each flag answers the value it was defined with.
package unnamed;

public final class AdsGlobalsHelper {
    public static final AdsGlobalsHelper instance = new AdsGlobalsHelper();
    public final Flags flags = new Flags();

    public static final class Flags {
        public <T> T get(Flag<T> flag) {
            return flag.defaultValue;
        }
    }
}
