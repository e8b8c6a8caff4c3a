/*
 * Zero-argument function that returns Boolean.TRUE on every call; AnimatedLayerAnimationController
 * uses its shared INSTANCE as the opposite-rotation default.
 */
package animation;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AlwaysTrueSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public static final AlwaysTrueSupplier INSTANCE = new AlwaysTrueSupplier();

    public AlwaysTrueSupplier() {
        super(0);
    }

    @Override
    public Boolean invoke() {
        return Boolean.TRUE;
    }
}
