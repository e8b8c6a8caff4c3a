/*
 * Implements StreamListener with handlers that check their arguments for null and otherwise do
 * nothing, returning true for every stream. Data frames are still consumed from the source so that
 * their bytes are not left unread.
 */
package http2;

import okio.BufferedSource;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;

/**
 * A stream listener that accepts every stream and skips incoming data.
 */
public final class NoOpStreamListener implements StreamListener {
    @Override
    public boolean onData(final int streamId, final BufferedSource source, final int length, final boolean inFinished) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        // Skipping exactly length bytes moves the source past this frame's payload, so the next
        // read starts after it.
        source.skip(length);
        return true;
    }

    @Override
    public boolean onRequestHeaders(final int streamId, final List<Header> requestHeaders) {
        Intrinsics.checkNotNullParameter(requestHeaders, "requestHeaders");
        return true;
    }

    @Override
    public boolean onResponseHeaders(final int streamId, final List<Header> responseHeaders, final boolean inFinished) {
        Intrinsics.checkNotNullParameter(responseHeaders, "responseHeaders");
        return true;
    }

    @Override
    public void onReset(final int streamId, final ErrorCode errorCode) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
    }
}
