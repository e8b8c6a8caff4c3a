/*
 * Takes the Drawable half of a (Drawable, Integer) icon pair. LauncherTriggerItem maps its
 * icon-loading result through the shared INSTANCE to get the LiveData that getIcon returns.
 */
package app.trigger;

import android.graphics.drawable.Drawable;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LauncherIconDrawableSelector extends Lambda implements Function1 {

    public static final LauncherIconDrawableSelector INSTANCE = new LauncherIconDrawableSelector();

    public LauncherIconDrawableSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Pair pair = (Pair) p1;
        // A null pair throws here, before getFirst is reached.
        Intrinsics.checkNotNullParameter(pair, "it");
        return (Drawable) pair.getFirst();
    }
}
