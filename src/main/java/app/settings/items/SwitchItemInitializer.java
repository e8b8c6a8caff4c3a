package app.settings.items;

import com.telmeto.swirlwalls.R;

import app.view.util.ViewExtensionsKt;
import gesture.GestureType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import settingsui.SettingsItemBuilder;
import telmeto.feature.WallpaperTier;

/**
 * Fills the four-finger tap row: its title, the current trigger label as summary, the Gestures
 * lock, and a click that asks for the trigger picker of the gesture (like the three-finger row).
 */
public final class SwitchItemInitializer extends Lambda<Unit> implements Function1<SettingsItemBuilder, Unit> {
    public final SwitchItemFactory owner;

    public SwitchItemInitializer(SwitchItemFactory owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(SettingsItemBuilder builder) {
        ViewExtensionsKt.updateValue(builder.title, owner.owner.stringRepository.getString(R.string.settings_title_gesture_four_finger_tap));
        builder.bindLiveData(owner.stateLiveData);
        owner.owner.addSwitchSettings(builder, WallpaperTier.Gestures, owner.changeEvent);
        builder.onClick = new Function0Click(owner);
        return Unit.INSTANCE;
    }

    private static final class Function0Click extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
        private final SwitchItemFactory factory;

        Function0Click(SwitchItemFactory factory) {
            super(0);
            this.factory = factory;
        }

        @Override
        public Unit invoke() {
            factory.clickEvent.setValue(GestureType.GESTURE_FOUR_FINGER_TAP);
            return Unit.INSTANCE;
        }
    }
}
