/*
 * Configures the Flick FX row for the case where the feature is offered. It sets the title from
 * strings and the summary from the item's live data, adds switch settings for the FlickFX tier,
 * and attaches a tap action. The tap action reaches back through this initializer to emit on the
 * item's dim emitter.
 */
package app.settings.items;

import telmeto.feature.WallpaperTier;
import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;

public final class FlickFxFeatureInit extends Lambda implements Function1 {
    public final FlickFxFeatureItem parent;

    public FlickFxFeatureInit(FlickFxFeatureItem $receiver) {
        super(1);
        parent = $receiver;
    }

    @Override
    public Object invoke(Object obj) {
        SettingsItem $receiver = (SettingsItem) obj;
        String title = parent.parent.stringRepository.getString(
                R.string.settings_item_flick_fx_title);
        ViewExtensionsKt.setValueIfNew($receiver.title, title);
        $receiver.setSummarySource(parent.owner);
        LockedSettingsItems lockedSettingsItems = parent.parent;
        // The shared LockedSettingsItems adds the switch behaviour to this row, given the FlickFX
        // tier and the item's feature emitter.
        lockedSettingsItems.addSwitchSettings($receiver, WallpaperTier.FlickFX,
                parent.featureData);
        $receiver.onClick = new FlickFxTapAction(this);
        return Unit.INSTANCE;
    }
}
