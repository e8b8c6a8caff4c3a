/*
 * Holds the preview layout's views, which mapBindings collects into an array indexed by the slots
 * in sViewsWithIds, and drives them from six LiveData values of the view model. setViewModel marks
 * bit 1 and requests a rebind; executeBindings then registers those LiveData as observed fields 0
 * to 5 and copies their current values into the views. onFieldChange marks later changes so the
 * next pass redraws. The click listeners are installed once and look up the listener or the
 * settings editor when tapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import telmeto.wallpaperui.preview.PreviewTapLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.telmeto.swirlwalls.R;

import android.widget.LinearLayout;

import telmeto.wallpaperui.preview.PreviewActionListener;
import telmeto.wallpaperui.preview.PreviewSettingsEditor;
import telmeto.wallpaperui.preview.WallpaperPreviewViewModel;
import telmeto.widget.customscrollview.SelectionRecyclerView;

/**
 * Binding of fragment_wallpaper_preview: the wallpaper renderer's container, scrims, toolbar and
 * the bottom sheet with the remix title, thumbnails and buttons. The view model's title, favourite,
 * licence, loading and settings state drive the sheet; the buttons go to the listener and the
 * settings editor.
 */
public class FragmentWallpaperPreviewBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 15 are used,
     * and slot 0 is not read here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.render_container, 1);
        sViewsWithIds.put(R.id.top_scrim, 2);
        sViewsWithIds.put(R.id.bottom_scrim, 3);
        sViewsWithIds.put(R.id.status_bar_background, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.settings_button, 6);
        sViewsWithIds.put(R.id.preview_info_container, 7);
        sViewsWithIds.put(R.id.preview_info_contents, 8);
        sViewsWithIds.put(R.id.preview_title, 9);
        sViewsWithIds.put(R.id.preview_progress, 10);
        sViewsWithIds.put(R.id.favorite_button, 11);
        sViewsWithIds.put(R.id.preview_thumbnails, 12);
        sViewsWithIds.put(R.id.upgrade_button, 13);
        sViewsWithIds.put(R.id.micro_feature_meter, 14);
        sViewsWithIds.put(R.id.set_wallpaper_button, 15);
    }

    public final PreviewTapLayout renderContainer;
    public final ImageView topScrim;
    public final ImageView bottomScrim;
    public final View statusBarBackground;
    public final Toolbar toolbar;
    public final ImageButton settingsButton;
    public final FrameLayout previewInfoContainer;
    public final LinearLayout previewInfoContents;
    public final TextView previewTitle;
    public final ProgressBar previewProgress;
    public final CheckBox favoriteButton;
    public final SelectionRecyclerView previewThumbnails;
    public final MaterialButton upgradeButton;
    public final MaterialButton microFeatureMeter;
    public final MaterialButton setWallpaperButton;

    private WallpaperPreviewViewModel mViewModel;
    private PreviewActionListener mListener;
    private PreviewSettingsEditor mSettingsEditor;
    private long mDirtyFlags = -1L;

    public FragmentWallpaperPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the array size, one more than the highest slot, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentWallpaperPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable local fields, matching registration ids 0 to 5 in executeBindings and the
        // bound checked in onFieldChange.
        super(bindingComponent, root, 6);
        this.renderContainer = (PreviewTapLayout) bindings[1];
        this.topScrim = (ImageView) bindings[2];
        this.bottomScrim = (ImageView) bindings[3];
        this.statusBarBackground = (View) bindings[4];
        this.toolbar = (Toolbar) bindings[5];
        this.settingsButton = (ImageButton) bindings[6];
        this.previewInfoContainer = (FrameLayout) bindings[7];
        this.previewInfoContents = (LinearLayout) bindings[8];
        this.previewTitle = (TextView) bindings[9];
        this.previewProgress = (ProgressBar) bindings[10];
        this.favoriteButton = (CheckBox) bindings[11];
        this.previewThumbnails = (SelectionRecyclerView) bindings[12];
        this.upgradeButton = (MaterialButton) bindings[13];
        this.microFeatureMeter = (MaterialButton) bindings[14];
        this.setWallpaperButton = (MaterialButton) bindings[15];
        // The listeners are set here rather than in executeBindings and read mListener at tap
        // time, so a listener set later works without a rebind, and a tap before one is set does
        // nothing.
        this.setWallpaperButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onApplyClicked();
            }
        });
        this.favoriteButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onFavoriteClicked();
            }
        });
        this.upgradeButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onUpgradeClicked();
            }
        });
        this.microFeatureMeter.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMicroSolmeNixClicked();
            }
        });
        this.previewTitle.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDetailsClicked();
            }
        });
        // The settings button goes to mSettingsEditor in the same way.
        this.settingsButton.setOnClickListener(v -> {
            if (mSettingsEditor != null) {
                mSettingsEditor.onEditSettings();
            }
        });
        invalidateAll();
    }

    /** The view model whose state the sheet shows. */
    public void setViewModel(WallpaperPreviewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public WallpaperPreviewViewModel getViewModel() {
        return mViewModel;
    }

    /** Gets the taps on the sheet's buttons. */
    public void setListener(PreviewActionListener listener) {
        // Nothing that is bound reads the listener, so setting it marks nothing dirty.
        this.mListener = listener;
    }

    public PreviewActionListener getListener() {
        return mListener;
    }

    /** Gets the tap on the settings button. */
    public void setSettingsEditor(PreviewSettingsEditor settingsEditor) {
        this.mSettingsEditor = settingsEditor;
    }

    public PreviewSettingsEditor getSettingsEditor() {
        return mSettingsEditor;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable can be set by id here; the view model, listener and editor go in only
        // through their setters.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, whether from setViewModel, invalidateAll or an observed
        // change.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets a bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WallpaperPreviewViewModel vm = mViewModel;
        // With no view model all six are null: the title is cleared, the checkbox is unchecked,
        // and every optional view is GONE.
        LiveData<String> title = vm != null ? vm.getTitle() : null;
        LiveData<Boolean> favorite = vm != null ? vm.isFavorite() : null;
        LiveData<Boolean> licensed = vm != null ? vm.isLicensed() : null;
        LiveData<Boolean> loading = vm != null ? vm.isLoading() : null;
        LiveData<Boolean> showSettings = vm != null ? vm.getShowSettings() : null;
        LiveData<Boolean> microMeter = vm != null ? vm.getShowMicroSolmeNix() : null;
        // Registrations change only when bit 1 is set. A change in an observed LiveData only sets
        // a higher bit, so the views redraw without registering again.
        if ((dirtyFlags & 1L) != 0L) {
            // Registering under the same id replaces whatever was observed there, so a new view
            // model's LiveData takes the old one's place.
            updateLiveDataRegistration(0, title);
            updateLiveDataRegistration(1, favorite);
            updateLiveDataRegistration(2, licensed);
            updateLiveDataRegistration(3, loading);
            updateLiveDataRegistration(4, showSettings);
            updateLiveDataRegistration(5, microMeter);
        }
        // Every pass sets all six views from their current values, whichever bits were dirty.
        previewTitle.setText(title != null ? title.getValue() : null);
        // safeUnbox turns a null value into false, so a favourite state that is not yet known
        // shows as unchecked.
        favoriteButton.setChecked(favorite != null && safeUnbox(favorite.getValue()));
        // The test is inverted: with a view model present, a licensed value of null or false shows
        // the upgrade button, and only true hides it. With no view model the button is hidden.
        upgradeButton.setVisibility(licensed != null && !safeUnbox(licensed.getValue()) ? View.VISIBLE : View.GONE);
        // The progress bar, settings button and micro meter show only when their value is true.
        previewProgress.setVisibility(loading != null && safeUnbox(loading.getValue()) ? View.VISIBLE : View.GONE);
        settingsButton.setVisibility(showSettings != null && safeUnbox(showSettings.getValue()) ? View.VISIBLE : View.GONE);
        microFeatureMeter.setVisibility(microMeter != null && safeUnbox(microMeter.getValue()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any of the six LiveData fields changing marks the sheet dirty, so it is redrawn from the
        // values they hold.
        if (localFieldId < 0 || localFieldId >= 6) {
            return false;
        }
        synchronized (this) {
            // Field k sets bit 2<<k, leaving bit 1 for the view model. Example: loading is field 3
            // and sets bit 16, and field 5 sets bit 64. Returning true lets the framework schedule
            // a rebind.
            mDirtyFlags |= 2L << localFieldId;
        }
        return true;
    }
}
