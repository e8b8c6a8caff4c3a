package app.settings.items;

import app.settings.GestureSettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Copies the item's sources and providers onto a new GestureSettingsViewModel. Each built row gets
 * its own model, sharing the same inputs.
 */
public final class SolmeNixInit extends Lambda implements Function1 {
    public final SolmeNixItem parent;

    public SolmeNixInit(SolmeNixItem $receiver) {
        super(1);
        parent = $receiver;
    }

    @Override
    public Object invoke(Object obj) {
        GestureSettingsViewModel $receiver = (GestureSettingsViewModel) obj;
        SolmeNixItem item = parent;
        // These are plain field stores, so their order has no effect. The model must be filled
        // before SolmeNixBinder wraps it.
        $receiver.gestureData = item.gestureData;
        $receiver.ownerData = item.ownerData;
        $receiver.stateData = item.stateData;
        $receiver.dataStore = item.dataStore;
        $receiver.meterSettings = item.meterSettings;
        $receiver.meterScope = item.meterScope;
        $receiver.meterStyle = item.meterStyle;
        $receiver.meterCallbacks = item.meterCallbacks;
        $receiver.enabledProvider = item.enabledProvider;
        $receiver.valueProvider = item.valueProvider;
        $receiver.minProvider = item.minProvider;
        $receiver.maxProvider = item.maxProvider;
        return Unit.INSTANCE;
    }
}
