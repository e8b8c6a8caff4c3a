/*
 * Tap handler for the unsupported Flick FX row. Each call emits Unit on FlickFxItem.flickData,
 * reached through the initializer that attached it.
 */
package app.settings.items;

import events.EventEmitter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlickFxUnsupportedAction extends Lambda implements Function0 {
    public final FlickFxTitleInit parent;

    public FlickFxUnsupportedAction(FlickFxTitleInit $receiver) {
        super(0);
        parent = $receiver;
    }

    @Override
    public Object invoke() {
        EventEmitter flickData = parent.parent.flickData;
        Unit unit = Unit.INSTANCE;
        // The emitter carries no payload, so listeners learn only that a tap happened.
        flickData.emit(unit);
        return unit;
    }
}
