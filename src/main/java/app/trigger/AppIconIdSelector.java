/*
 * Takes the Integer half of an icon pair. AppTriggerItem maps its icon-loading result through the
 * shared INSTANCE, alongside the drawable selector.
 */
package app.trigger;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppIconIdSelector extends Lambda implements Function1 {

    public static final AppIconIdSelector INSTANCE = new AppIconIdSelector();

    public AppIconIdSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Pair pair = (Pair) p1;
        Intrinsics.checkNotNullParameter(pair, "it");
        return (Integer) pair.getSecond();
    }
}
