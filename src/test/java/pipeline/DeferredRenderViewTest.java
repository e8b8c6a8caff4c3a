/*
 * Tests DeferredRenderView, which stands in for a render surface until attach: a recording surface
 * logs each call forwarded to it, and the tests compare that log before and after attaching.
 */
package pipeline;

import static org.junit.Assert.assertEquals;

import engine.FrameCallback;
import gl.RenderTask;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Work a renderer asks of its surface before the surface exists reaches it once attached. */
public class DeferredRenderViewTest {

    /** A surface that records what it is asked to do. */
    private static final class RecordingView implements RenderViewController {
        final List<String> calls = new ArrayList<>();

        @Override
        public void requestRender() {
            calls.add("render");
        }

        @Override
        public void queueEvent(RenderTask task) {
            // Runs the task at once, so its log entry lands in call order.
            task.run();
        }

        @Override
        public void setFrameCallback(FrameCallback callback) {
            calls.add("callback");
        }
    }

    @Test
    public void tasksQueuedBeforeAttachRunInOrderOnTheSurfaceThenTheFrameIsRequested() {
        DeferredRenderView deferred = new DeferredRenderView();
        RecordingView surface = new RecordingView();
        deferred.queueEvent(new RenderTask(() -> surface.calls.add("first"), false));
        deferred.requestRender();
        deferred.queueEvent(new RenderTask(() -> surface.calls.add("second"), true));
        // Nothing reaches the surface until attach.
        assertEquals(0, surface.calls.size());

        // On attach the queued tasks run first, then the render requested between them, so the log
        // reads first, second, render.
        deferred.attach(surface);

        List<String> expected = new ArrayList<>();
        expected.add("first");
        expected.add("second");
        expected.add("render");
        assertEquals(expected, surface.calls);
    }

    @Test
    public void afterAttachWorkGoesStraightToTheSurface() {
        DeferredRenderView deferred = new DeferredRenderView();
        RecordingView surface = new RecordingView();
        deferred.attach(surface);
        // Attaching with nothing pending forwards no call, not even a frame callback.
        assertEquals(0, surface.calls.size());

        deferred.queueEvent(new RenderTask(() -> surface.calls.add("task"), false));
        deferred.requestRender();
        // Once attached, each call is forwarded immediately in the order made.
        deferred.setFrameCallback(frameTimeNanos -> { });

        List<String> expected = new ArrayList<>();
        expected.add("task");
        expected.add("render");
        expected.add("callback");
        assertEquals(expected, surface.calls);
    }
}
