/*
 * Binds the My walls list screen to a FeedBaseViewModel for the loading indicator and to a
 * separate refresh listener for the swipe gesture, both replaceable at any time. Each setter
 * raises its own dirty bit (2 for the view model, 4 for the listener) and requests a rebind, while
 * a change of the observed feed-state LiveData raises bit 1 through onFieldChange. executeBindings
 * consumes the bits and touches only the swipe layout; the list, toolbar and other views are
 * exposed for the caller to drive.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.telmeto.swirlwalls.R;

import app.list.items.FeedState;
import telmeto.feed.FeedBaseViewModel;

/**
 * Binding of fragment_my_wallpaper_items, the "My walls" screen: toolbar, list of the user's
 * favourite and unlocked wallpapers, and the upgrade button at the bottom. The view model's feed
 * state drives the refresh indicator.
 */
public class MyWallpaperItemsBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.my_wallpaper_items, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.fab, 5);
        sViewsWithIds.put(R.id.check_license, 6);
        sViewsWithIds.put(R.id.upgrade_button, 7);
    }

    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView myWallpaperItems;
    public final AppBarLayout appBar;
    public final MaterialToolbar toolbar;
    public final FrameLayout fab;
    public final FrameLayout checkLicense;
    public final MaterialButton upgradeButton;

    private FeedBaseViewModel mVm;
    private SwipeRefreshLayout.OnRefreshListener mHandler;
    private long mDirtyFlags = -1L;

    public MyWallpaperItemsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MyWallpaperItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local field id is reserved, matching the one LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        this.myWallpaperItems = (RecyclerView) bindings[2];
        this.appBar = (AppBarLayout) bindings[3];
        this.toolbar = (MaterialToolbar) bindings[4];
        this.fab = (FrameLayout) bindings[5];
        this.checkLicense = (FrameLayout) bindings[6];
        this.upgradeButton = (MaterialButton) bindings[7];
        this.upgradeButton.setOnClickListener(v -> {
            FeedBaseViewModel vm = mVm;
            // The view model is read when tapped, not when the listener is created, so later setVm
            // calls take effect without rewiring.
            if (vm != null) {
                vm.onUpgradeClicked();
            }
        });
        invalidateAll();
    }

    /** The view model whose feed state shows the refresh indicator. */
    public void setVm(FeedBaseViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    public FeedBaseViewModel getVm() {
        return mVm;
    }

    /** Gets the swipe-to-refresh gesture. */
    public void setHandler(SwipeRefreshLayout.OnRefreshListener handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    public SwipeRefreshLayout.OnRefreshListener getHandler() {
        return mHandler;
    }

    /** The view model whose feed the screen shows (same as {@link #setVm}). */
    public void setViewModel(FeedBaseViewModel viewModel) {
        setVm(viewModel);
    }

    /** The feed view model as refresh listener; one that is no refresh listener disables the swipe. */
    public void setFeedViewModel(FeedBaseViewModel feedModel) {
        // Example: passing null or a view model that does not implement OnRefreshListener stores
        // null, which executeBindings turns into a disabled swipe.
        setHandler(feedModel instanceof SwipeRefreshLayout.OnRefreshListener ? (SwipeRefreshLayout.OnRefreshListener) feedModel : null);
    }

    public FeedBaseViewModel getViewModel() {
        return mVm;
    }

    public FeedBaseViewModel getFeedViewModel() {
        // Yields null when the stored listener is not a FeedBaseViewModel, even though a listener
        // is set.
        return mHandler instanceof FeedBaseViewModel ? (FeedBaseViewModel) mHandler : null;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Raises bits 1, 2 and 4 at once so every part of executeBindings runs on the next
            // pass.
            mDirtyFlags = 7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are snapshotted and cleared under the lock; changes signalled after this
            // point raise fresh bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FeedBaseViewModel vm = mVm;
        LiveData<FeedState> feedState = vm != null ? vm.feedState() : null;
        // 3 covers a feed-state change and a new view model; the registration is swapped to the
        // current view model's LiveData, or dropped when it is null.
        if ((dirtyFlags & 3L) != 0L) {
            updateLiveDataRegistration(0, feedState);
        }
        FeedState state = feedState != null ? feedState.getValue() : null;
        // Not guarded by any bit, so the indicator is recomputed on every pass; no view model or a
        // null value leaves it off.
        swipeRefresh.setRefreshing(state != null && state.getLoading());
        if ((dirtyFlags & 4L) != 0L) {
            swipeRefresh.setOnRefreshListener(mHandler);
            swipeRefresh.setEnabled(mHandler != null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is ever registered, so other ids return false and request nothing.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
