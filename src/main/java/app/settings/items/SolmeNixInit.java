/*
 * Copies the values captured by SolmeNixItem into a GestureSettingsViewModel, storing each one in
 * one model field. The four live data values go into the text fields. Next come the source, the
 * scope, the string repository and the resource provider, then the four function providers.
 */
package app.settings.items;

import app.settings.GestureSettingsViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SolmeNixInit extends Lambda implements Function1 {
    public final SolmeNixItem parent;

    public SolmeNixInit(SolmeNixItem $receiver) {
        super(1);
        parent = $receiver;
    }

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException for anything other than a GestureSettingsViewModel.
        GestureSettingsViewModel $receiver = (GestureSettingsViewModel) obj;
        SolmeNixItem item = parent;
        // These are plain field stores, so their order has no effect. The model must be filled
        // before SolmeNixBinder wraps it.
        $receiver.titleText = item.gestureData;
        $receiver.subtitleText = item.ownerData;
        $receiver.statusText = item.stateData;
        $receiver.detailText = item.dataStore;
        $receiver.preferenceStore = item.meterSettings;
        $receiver.eventSender = item.meterScope;
        $receiver.wallpaperPreferences = item.meterStyle;
        $receiver.permissionChecker = item.meterCallbacks;
        // The four Function0 providers are stored in the model's action fields and are not invoked
        // here.
        $receiver.clickAction = item.enabledProvider;
        $receiver.confirmAction = item.valueProvider;
        $receiver.dismissAction = item.minProvider;
        $receiver.longClickAction = item.maxProvider;
        return Unit.INSTANCE;
    }
}
