package app.settings.items;

import telmeto.feature.WallpaperTier;
import androidx.lifecycle.LiveData;
import app.view.util.ViewExtensionsKt;
import com.telmeto.swirlwalls.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import settingsitems.PostDragRotationItem;
import settingsui.SliderProgressObserver;
import settingsui.SliderSettingsBuilder;

/**
 * Fills in the post-drag rotation slider: slider values 8..24 (stored intensity
 * 0.4..1.2, x20) in whole steps, locked with the animation tier like the spin speed slider.
 */
public final class SliderOwner extends Lambda<Unit> implements Function1<SliderSettingsBuilder, Unit> {
    public final PostDragRotationItem item;

    public SliderOwner(PostDragRotationItem item) {
        super(1);
        this.item = item;
    }

    @Override
    public Unit invoke(final SliderSettingsBuilder $this$create) {
        Intrinsics.checkNotNullParameter($this$create, "$receiver");
        ViewExtensionsKt.updateValue($this$create.title, item.parent.stringRepository.getCharSequence(R.string.settings_item_post_drag_rotation_intensity));
        $this$create.max = Float.valueOf(24.0F);
        $this$create.min = Float.valueOf(8.0F);
        // Whole slider steps (0.05 of intensity each), so the default 16 (0.8) is on a step.
        $this$create.step = Float.valueOf(1.0F);
        $this$create.labelFormatter = new SliderLabelFormatter(this);
        item.parent.addSwitchSettings($this$create, WallpaperTier.AnimateWallpaper, item.changeEvent);
        LiveData progress = item.progressData;
        $this$create.progress.addSource(progress, new SliderProgressObserver<>($this$create));
        $this$create.progress.observeForever(new PostDragRotationListener<>(this));
        return Unit.INSTANCE;
    }
}
