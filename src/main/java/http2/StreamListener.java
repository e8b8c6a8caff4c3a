package http2;

import okio.BufferedSource;

import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;

/**
 * A listener for HTTP/2 stream events.
 */
public interface StreamListener extends okhttp3.internal.http2.PushObserver {
    /** Default listener that accepts every stream and skips incoming data. */
    StreamListener NO_OP = new NoOpStreamListener();

    /**
     * Handles incoming data for a stream.
     *
     * @param streamId the stream identifier.
     * @param source   the source to read the data from.
     * @param length   the number of bytes of data.
     */
    boolean onData(int streamId, BufferedSource source, int length, boolean inFinished) throws java.io.IOException;

    /**
     * Handles request headers for a stream.
     *
     * @param streamId the stream identifier.
     * @param requestHeaders the request headers.
     */
    boolean onRequestHeaders(int streamId, List<Header> requestHeaders);

    /**
     * Handles response headers for a stream.
     *
     * @param streamId       the stream identifier.
     * @param responseHeaders the response headers.
     */
    boolean onResponseHeaders(int streamId, List<Header> responseHeaders, boolean inFinished);

    /**
     * Handles a reset stream.
     *
     * @param streamId  the stream identifier.
     * @param errorCode the error code.
     */
    void onReset(int streamId, ErrorCode errorCode);

    /** OkHttp's name for {@link #onRequestHeaders}. */
    @Override
    default boolean onRequest(int streamId, List<Header> requestHeaders) {
        return onRequestHeaders(streamId, requestHeaders);
    }

    /** OkHttp's name for {@link #onResponseHeaders}. */
    @Override
    default boolean onHeaders(int streamId, List<Header> responseHeaders, boolean last) {
        return onResponseHeaders(streamId, responseHeaders, last);
    }
}
