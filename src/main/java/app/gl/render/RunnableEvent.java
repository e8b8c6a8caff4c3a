package app.gl.render;

import app.graphics.TaskProvider;

/**
 * A task for the render thread: wraps a Runnable so it can be queued on the render surface
 * (queueEvent) or handed over as a TaskProvider.
 */
public final class RunnableEvent implements Runnable, TaskProvider {
    public final Runnable task;

    public RunnableEvent(Runnable task) {
        this.task = task;
    }

    @Override
    public Runnable getTask() {
        return task;
    }

    @Override
    public void run() {
        task.run();
    }
}
