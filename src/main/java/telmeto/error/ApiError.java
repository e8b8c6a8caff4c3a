package telmeto.error;

/**
 * Why a catalogue or image request failed. The error screen picks its texts by ordinal
 * (1 image load, 6 forbidden, anything else a connection problem), so the order is fixed.
 */
public enum ApiError {
    NoConnection(0),
    ImageLoadError(-2),
    BadRequest(400),
    Unauthorized(401),
    NotFound(404),
    ServerError(500),
    Forbidden(403),
    Unknown(-1);

    public static final Companion Companion = new Companion();

    public final int statusCode;

    ApiError(int statusCode) {
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    /** The error for an HTTP status (or a stored ordinal-free code); 5xx codes map to ServerError. */
    public static ApiError fromStatusCode(int code) {
        return Companion.fromCode(code);
    }

    public static final class Companion {
        private Companion() {
        }

        public ApiError fromCode(int code) {
            for (ApiError error : ApiError.values()) {
                if (error.statusCode == code) {
                    return error;
                }
            }
            if (code >= 500 && code < 600) {
                return ServerError;
            }
            return Unknown;
        }
    }
}
