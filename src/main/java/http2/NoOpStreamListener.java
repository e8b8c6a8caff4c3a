package http2;

import bytes.BufferedByteSource;
import bytes.ByteSource;
import runtime.Intrinsics;

import java.util.List;

/**
 * A stream listener that accepts every stream and skips incoming data.
 */
public final class NoOpStreamListener implements StreamListener {
    /**
     * Skipping moves the source past this frame's payload rather than leaving it unread. A source
     * that is not a BufferedByteSource fails the cast.
     */
    @Override
    public boolean onData(final int streamId, final ByteSource source, final int length, final boolean inFinished) {
        Intrinsics.checkNotNullParameter(source, "source");
        ((BufferedByteSource) source).skip(length);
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
