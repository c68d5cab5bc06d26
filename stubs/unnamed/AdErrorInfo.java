// Stand-in for the ads SDK's error parcel: the error's code, message and cause.
package unnamed;

public class AdErrorInfo {
    public final AdErrorCode code;
    public final String message;
    public final AdErrorInfo cause;

    public AdErrorInfo(AdErrorCode code, String message, AdErrorInfo cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }
}
