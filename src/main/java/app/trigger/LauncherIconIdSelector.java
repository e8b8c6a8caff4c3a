/*
 * Takes the Integer half of an icon pair. LauncherTriggerItem maps its icon-loading result through
 * the shared INSTANCE, alongside the drawable selector.
 */
package app.trigger;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LauncherIconIdSelector extends Lambda implements Function1 {

    public static final LauncherIconIdSelector INSTANCE = new LauncherIconIdSelector();

    public LauncherIconIdSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Pair pair = (Pair) p1;
        Intrinsics.checkNotNullParameter(pair, "it");
        return (Integer) pair.getSecond();
    }
}
