/*
 * Builds the post-drag rotation slider row when invoked as a zero-argument function. Each call
 * makes a new SliderSettingsBuilder, has SliderOwner fill it from this object's fields, and
 * returns it in a SliderSettingsItem with the slider row layout.
 */
package settingsitems;

import androidx.lifecycle.LiveData;
import app.settings.items.LockedSettingsItems;
import app.settings.items.SliderOwner;
import com.telmeto.swirlwalls.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import settingsui.SliderSettingsBuilder;
import settingsui.SliderSettingsItem;
import state.MutableState;

/**
 * Builds the post-drag rotation intensity slider row. converter turns a slider value into its
 * label; progressData is the stored intensity in slider steps (x20).
 */
public final class PostDragRotationItem extends Lambda<SliderSettingsItem> implements Function0<SliderSettingsItem> {
    public final LockedSettingsItems parent;

    public final Function1 converter;

    public final MutableState changeEvent;

    public final LiveData progressData;

    public PostDragRotationItem(LockedSettingsItems parent, Function1 converter, MutableState changeEvent, LiveData progressData) {
        // Arity 0, matching Function0.
        super(0);
        this.parent = parent;
        this.converter = converter;
        this.changeEvent = changeEvent;
        this.progressData = progressData;
    }

    @Override
    public SliderSettingsItem invoke() {
        final SliderSettingsBuilder builder = new SliderSettingsBuilder();
        SliderOwner dataInitializer = new SliderOwner(this);
        // The initializer was just created, so this null check always passes.
        Intrinsics.checkNotNullParameter(dataInitializer, "dataInitializer");
        // The builder is filled before the row object is made from it.
        dataInitializer.invoke(builder);
        // A new row is made on each invoke; nothing is cached.
        return new SliderSettingsItem(builder, R.layout.view_settings_item_slider);
    }
}
