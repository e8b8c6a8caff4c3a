/*
 * Binds the feature meter screen to SolmeNixViewModel. The title and message LiveData are observed
 * as local fields 0 and 1. Each pass writes them to solmeNixTitle and solmeNixInfo and hides the
 * title when its value is null. The watch-ad button's label is fixed at construction. Its listener
 * asks the current model for a reward ad, using the model's own feature, feature mode and
 * navigation root with the feature meter screen placement. Toolbar, navigation icon, contents and
 * the confetti view are only looked up here; the screen drives them.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.telmeto.swirlwalls.R;

import nl.dionsegijn.konfetti.KonfettiView;

import telmeto.feature.SolmeNixViewModel;
import telmeto.navigation.AdPlacement;

/**
 * Binding of fragment_feature_meter (the feature meter screen): the title and message follow the
 * view model's texts; the watch-ad button asks it for a reward ad for the screen's feature.
 */
public class FragmentFeatureMeterBinding extends ViewDataBinding {
    public final FrameLayout root;
    public final LinearLayout contents;
    public final Toolbar toolbar;
    public final ImageView navigationIcon;
    public final TextView solmeNixTitle;
    public final TextView solmeNixInfo;
    public final MaterialButton watchRewardAdButton;
    public final KonfettiView confetti;
    protected SolmeNixViewModel mVm;
    /**
     * Bits 0-1 are the local fields, bit 2 a new model and bit 3 invalidateAll; all of them are
     * set initially.
     */
    private long mDirtyFlags = -1L;

    public FragmentFeatureMeterBinding(DataBindingComponent bindingComponent, View root) {
        // Local fields: 0 is the title text, 1 is the message text.
        super(bindingComponent, root, 2);
        this.root = (FrameLayout) root;
        this.contents = root.findViewById(R.id.contents);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.navigationIcon = root.findViewById(R.id.navigationIcon);
        this.solmeNixTitle = root.findViewById(R.id.solmeNixTitle);
        this.solmeNixInfo = root.findViewById(R.id.solmeNixInfo);
        this.watchRewardAdButton = root.findViewById(R.id.watchRewardAdButton);
        this.confetti = root.findViewById(R.id.confetti);
        // The button label is a fixed string, not bound to the model.
        this.watchRewardAdButton.setText(R.string.watch_ad);
        this.watchRewardAdButton.setOnClickListener(v -> {
            SolmeNixViewModel viewModel = mVm;
            if (viewModel != null) {
                // Feature, mode and navigation root are read from the model at click time. They
                // therefore match the model set at that moment, not the one present when the
                // listener was attached.
                viewModel.requestRewardAd(viewModel.getFeature(), viewModel.getFeatureMode(),
                        AdPlacement.FEATURE_METER_SCREEN, viewModel.getNavigationRoot());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentFeatureMeterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_feature_meter, root, attachToRoot);
    }

    public static FragmentFeatureMeterBinding bind(View view) {
        return androidx.databinding.DataBindingUtil.bind(view);
    }

    public SolmeNixViewModel getVm() {
        return mVm;
    }

    public void setVm(SolmeNixViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            // 4L is bit 2, which lies in the 15L mask, so swapping models rebinds the title and
            // message views.
            mDirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is ignored; anything other than null or a SolmeNixViewModel is refused.
        if (value == null || value instanceof SolmeNixViewModel) {
            setVm((SolmeNixViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SolmeNixViewModel viewModel = mVm;
        LiveData<String> titleText = viewModel != null ? viewModel.getTitleText() : null;
        LiveData<String> messageText = viewModel != null ? viewModel.getMessageText() : null;
        // Registered on every pass, so the observers switch along with the model even when the
        // texts are not rewritten.
        updateLiveDataRegistration(0, titleText);
        updateLiveDataRegistration(1, messageText);
        // 15L spans bits 0-3, and every flag this class sets falls inside it. Any dirty pass
        // therefore rewrites the title text, its visibility and the message.
        if ((dirtyFlags & 15L) != 0L) {
            String title = titleText != null ? titleText.getValue() : null;
            solmeNixTitle.setText(title);
            // A null title collapses the view with GONE so it takes no space. An empty string is
            // still non-null and stays VISIBLE.
            solmeNixTitle.setVisibility(title != null ? View.VISIBLE : View.GONE);
            solmeNixInfo.setText(messageText != null ? messageText.getValue() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a title change arrives as id 0, sets 1L and returns true, so the library
        // requests a rebind; other ids are ignored.
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
