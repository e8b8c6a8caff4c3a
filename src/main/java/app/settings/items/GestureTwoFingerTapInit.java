/*
 * Configures the two-finger-tap gesture row. It sets the title from strings and the summary from
 * the item's live data, adds switch settings for the Gestures tier with the item's gesture
 * emitter, and attaches a tap action that holds this initializer. The steps and their order match
 * those of the Flick FX feature row.
 */
package app.settings.items;

import telmeto.feature.WallpaperTier;
import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import settingsview.SettingsItem;

public final class GestureTwoFingerTapInit extends Lambda implements Function1 {
    public final GestureTwoFingerTapItem parent;

    public GestureTwoFingerTapInit(GestureTwoFingerTapItem $receiver) {
        super(1);
        parent = $receiver;
    }

    @Override
    public Object invoke(Object obj) {
        SettingsItem $receiver = (SettingsItem) obj;
        String title = parent.parent.stringRepository.getString(
                R.string.settings_title_gesture_two_finger_tap);
        ViewExtensionsKt.setValueIfNew($receiver.title, title);
        $receiver.setSummarySource(parent.owner);
        // The emitter handed to addSwitchSettings is gestureData, not gestureStateData.
        parent.parent.addSwitchSettings($receiver, WallpaperTier.Gestures, parent.gestureData);
        $receiver.onClick = new TwoFingerTapAction(this);
        return Unit.INSTANCE;
    }
}
