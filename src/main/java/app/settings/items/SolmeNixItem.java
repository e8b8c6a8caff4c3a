/*
 * Builds the feature meter row. The constructor captures live data, a source, a coroutine scope, a
 * string repository, a resource provider and four function providers. On each call a new
 * GestureSettingsViewModel is filled through SolmeNixInit and wrapped in SolmeNixBinder. The item
 * holds no LockedSettingsItems reference, so everything the model needs arrives through the
 * constructor. Separate invocations return separate models and binders that share the same
 * captured objects.
 */
package app.settings.items;

import androidx.lifecycle.LiveData;
import app.settings.SolmeNixBinder;
import app.settings.GestureSettingsViewModel;
import com.telmeto.swirlwalls.R;
import solmenix.SolmeNixSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import resources.ResourceProvider;
import strings.StringRepository;

public final class SolmeNixItem extends Lambda implements Function0 {
    public final LiveData gestureData;
    public final LiveData ownerData;
    public final LiveData stateData;
    public final LiveData dataStore;
    public final LiveData stateFlow;
    public final SolmeNixSource meterSettings;
    /**
     * Stored in the model as its eventSender.
     */
    public final CoroutineScope meterScope;
    /**
     * Stored in the model as its wallpaperPreferences.
     */
    public final StringRepository meterStyle;
    public final ResourceProvider meterCallbacks;
    /**
     * These four providers are stored, not called, when the model is filled.
     */
    public final Function0 enabledProvider;
    public final Function0 valueProvider;
    public final Function0 minProvider;
    public final Function0 maxProvider;

    public SolmeNixItem(LiveData gestureData, LiveData ownerData, LiveData stateData, LiveData dataStore, LiveData stateFlow, SolmeNixSource meterSettings, CoroutineScope meterScope, StringRepository meterStyle, ResourceProvider meterCallbacks, Function0 enabledProvider, Function0 valueProvider, Function0 minProvider, Function0 maxProvider) {
        super(0);
        this.gestureData = gestureData;
        this.ownerData = ownerData;
        this.stateData = stateData;
        this.dataStore = dataStore;
        this.stateFlow = stateFlow;
        this.meterSettings = meterSettings;
        this.meterScope = meterScope;
        this.meterStyle = meterStyle;
        this.meterCallbacks = meterCallbacks;
        this.enabledProvider = enabledProvider;
        this.valueProvider = valueProvider;
        this.minProvider = minProvider;
        this.maxProvider = maxProvider;
    }

    @Override
    public Object invoke() {
        GestureSettingsViewModel obj = new GestureSettingsViewModel();
        SolmeNixInit $receiver = new SolmeNixInit(this);
        // The model is fully populated before the binder receives it.
        $receiver.invoke(obj);
        // Uses SolmeNixBinder with the feature meter layout, not the generic item binder.
        return new SolmeNixBinder(obj, R.layout.view_settings_item_feature_meter);
    }
}
