// Stand-in for the ads SDK's helpers: builds an error for a code, and memoizes a supplier.
package unnamed;

public final class AdHelpers {
    public static AdErrorInfo createAdError(AdErrorCode code, String message, AdErrorInfo cause) {
        return new AdErrorInfo(code, message, cause);
    }

    public static <T> ValueSupplier<T> memoize(ValueSupplier<T> supplier) {
        return new CachingSupplier<>(supplier);
    }
}
