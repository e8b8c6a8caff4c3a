package app.errors;

import telmeto.error.ApiError;

/** A failed catalogue request; apiError tells the error screen what went wrong. */
public final class WallpaperException extends RuntimeException {
    public final ApiError apiError;

    public WallpaperException(String message, ApiError apiError) {
        super(message);
        this.apiError = apiError;
    }

    public WallpaperException(String message) {
        this(message, ApiError.NoConnection);
    }

    public final ApiError getApiError() {
        return this.apiError;
    }

    /** Same as getApiError: what the error screen shows. */
    public final ApiError getErrorType() {
        return this.apiError;
    }
}
