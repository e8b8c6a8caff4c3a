package app.view.util;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run at the end of an animation: clears the view's tag under tagId (the animation target it
 * recorded) and then runs the caller's end action, if any.
 */
public final class ClearTagAction implements Runnable {
    private final View view;
    private final int tagId;
    private final Function0<Unit> endAction;

    public ClearTagAction(View view, int tagId, Function0<Unit> endAction) {
        this.view = view;
        this.tagId = tagId;
        this.endAction = endAction;
    }

    @Override
    public void run() {
        view.setTag(tagId, null);
        if (endAction != null) {
            endAction.invoke();
        }
    }
}
