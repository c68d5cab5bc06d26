// Stand-in for the ads SDK's flag: a typed setting under its lookup key, with the value it has
// when the server sets none.
package unnamed;

public final class Flag<T> {
    public final String key;
    public final T defaultValue;

    private Flag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static <T> Flag<T> of(String key, T defaultValue) {
        return new Flag<>(key, defaultValue);
    }
}
