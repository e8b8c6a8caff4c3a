/*
 * IOException carrying the HTTP/2 error code of a reset stream, both in its message and in the
 * errorCode field, where callers can inspect it.
 */
package http2;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

/**
 * Thrown when a stream was reset.
 */
public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        this.errorCode = errorCode;
    }
}
