package http2;

import bytes.ByteSource;

import java.util.List;

/**
 * A listener for HTTP/2 stream events.
 */
public interface StreamListener {
    /** Default listener that accepts every stream and skips incoming data. */
    StreamListener NO_OP = new NoOpStreamListener();

    /**
     * Handles incoming data for a stream.
     *
     * @param streamId the stream identifier.
     * @param source   the source to read the data from.
     * @param length   the number of bytes of data.
     */
    boolean onData(int streamId, ByteSource source, int length, boolean inFinished);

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
}
