/*
 * Builds the prioritize-dark-remix switch row through the shared LockedSettingsItems helper,
 * seeding it with the stored preference and a label. The row is tied to the dark theme auto-switch
 * tier and given the dim emitter.
 */
package app.settings.items;

import telmeto.feature.WallpaperTier;
import com.telmeto.swirlwalls.R;
import events.EventEmitter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrioritizeDarkRemixItem extends Lambda implements Function0 {
    public final LockedSettingsItems parent;
    public final EventEmitter dimData;

    public PrioritizeDarkRemixItem(LockedSettingsItems $receiver, EventEmitter dimData) {
        super(0);
        parent = $receiver;
        this.dimData = dimData;
    }

    @Override
    public Object invoke() {
        LockedSettingsItems lockedSettingsItems = parent;
        // The preference is read on each call, so a newly built row reflects the value stored at
        // that moment.
        return lockedSettingsItems.createSwitchSettings(
                lockedSettingsItems.preferenceStorage.isPrioritizeDarkRemix(),
                parent.stringRepository.getCharSequence(R.string.settings_prioritize_dark_remix),
                WallpaperTier.AutoSwitchWallpaperDarkTheme, dimData);
    }
}
