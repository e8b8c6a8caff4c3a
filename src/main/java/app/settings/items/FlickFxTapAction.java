/*
 * Tap handler for the Flick FX feature row. Each invocation emits Unit on the dim emitter held by
 * FlickFxFeatureItem, which it reaches through the initializer that created it.
 */
package app.settings.items;

import events.EventEmitter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlickFxTapAction extends Lambda implements Function0 {
    public final FlickFxFeatureInit parent;

    public FlickFxTapAction(FlickFxFeatureInit $receiver) {
        super(0);
        parent = $receiver;
    }

    @Override
    public Object invoke() {
        EventEmitter dimData = parent.parent.dimData;
        Unit unit = Unit.INSTANCE;
        dimData.emit(unit);
        // Returns the same Unit it emitted, which satisfies the Function0 contract.
        return unit;
    }
}
