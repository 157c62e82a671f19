package com.talmero.emerald.server;

/**
 * The failure value of RequestsManager.OnRequestManagerResponseListener. It always carries an
 * error code and a (possibly empty) description.
 */
public class ErrorObject {

    public enum ErrorCode {
        Retrofit,
        SessionInvalid,
        Unauthorized,
        Credentials_mismatch,
        No_reference_data,
        Unknown
    }

    // Server error code for a user name / password that did not match.
    private static final int CREDENTIALS_MISMATCH_CODE = 101;
    // HTTP status of a request whose session is no longer accepted.
    private static final int UNAUTHORIZED_CODE = 401;

    private ErrorCode mError;
    private String mDetailedDescription;

    public ErrorObject(ErrorCode code, String detailedDescription) {
        mError = code != null ? code : ErrorCode.Unknown;
        mDetailedDescription = detailedDescription != null ? detailedDescription : "";
    }

    /**
     * Takes an HTTP status or a server error code: 101 is a credentials mismatch, 401 an
     * unauthorized session, anything else unknown.
     */
    public ErrorObject(int code, String detailedDescription) {
        this(toErrorCode(code), detailedDescription);
    }

    private static ErrorCode toErrorCode(int code) {
        switch (code) {
            case CREDENTIALS_MISMATCH_CODE:
                return ErrorCode.Credentials_mismatch;
            case UNAUTHORIZED_CODE:
                return ErrorCode.Unauthorized;
            default:
                return ErrorCode.Unknown;
        }
    }

    public ErrorCode getError() {
        return mError;
    }

    public String getDetailedDescription() {
        return mDetailedDescription;
    }

    @Override
    public String toString() {
        return "ErrorObject{" + mError + ", " + mDetailedDescription + "}";
    }
}
