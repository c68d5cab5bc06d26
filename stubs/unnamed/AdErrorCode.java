// Stand-in for the ads SDK's internal error codes, as far as used here.
package unnamed;

public enum AdErrorCode {
    INVALID_AD_UNIT_ID
}
