/*
 * Configures the render dim slider. It sets the title from strings, a maximum of 15 and the value
 * from the item's live data, adds switch settings for the EffectDim tier, and registers an
 * observer that stores each slider change. DimProgressListener turns slider positions into the
 * stored dim level.
 */
package app.settings.items;

import telmeto.feature.WallpaperTier;
import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import settingsview.SliderSettingsItem;

public final class RenderDimInit extends Lambda implements Function1 {
    public final RenderDimItem parent;

    public RenderDimInit(RenderDimItem $receiver) {
        super(1);
        parent = $receiver;
    }

    @Override
    public Object invoke(Object obj) {
        SliderSettingsItem $receiver = (SliderSettingsItem) obj;
        CharSequence charSequence = parent.parent.stringRepository.getCharSequence(
                R.string.settings_item_render_dim_title);
        ViewExtensionsKt.setValueIfNew($receiver.title, charSequence);
        // Positions go up to 15; DimProgressListener multiplies the rounded position by 13, so the
        // highest stored level is 195.
        $receiver.maxValue = 15;
        $receiver.setValueSource(parent.owner);
        RenderDimItem renderDimItem = parent;
        LockedSettingsItems lockedSettingsItems = renderDimItem.parent;
        // Switch behaviour is added to this slider item here, with the EffectDim tier and the dim
        // emitter.
        lockedSettingsItems.addSwitchSettings($receiver, WallpaperTier.EffectDim,
                renderDimItem.dimData);
        $receiver.valueChanges.addObserver(new DimProgressListener<>(this));
        return Unit.INSTANCE;
    }
}
