/*
 * Binds one settings row to a SettingsItemViewModel. The view model's subtitle, enabled, plus-icon
 * and title LiveData are observed through four observer slots, and each change sets a bit in
 * dirtyFlags. executeBindings later reads and clears those bits and updates only the affected
 * views. setVariable and onFieldChange only mark bits and request a rebind, leaving every view
 * write to executeBindings. Row clicks go through the reusable ClickHandler to the view model's
 * onClick, and action-icon clicks go through ClickCallback to onPlusClick.
 */
package app.settings.binding;

import action.settings.SettingsBindingAdapterKt;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.settings.callback.ClickCallback;
import app.settings.viewmodel.SettingsItemViewModel;

import com.telmeto.swirlwalls.R;

public class SettingsItemBindingImpl extends SettingsItemBinding implements ClickCallback.Listener {
    /**
     * Maps two view ids to array slots 5 and 6 so mapBindings can place those views among the
     * seven slots it fills.
     */
    public static final SparseIntArray viewIdMap;
    public final View.OnClickListener plusClickListener;
    public final ConstraintLayout root;
    public ClickHandler clickHandler;
    // Bits 0-3: subtitle, enabled, plus icon and title LiveData; bit 4: view model; bit 5: full rebind.
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.settings_item_config_icon, 5);
        viewIdMap.put(R.id.settings_item_plus_button, 6);
    }

    public SettingsItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the layout once and returns the views in a seven-slot array, which the
        // private constructor then hands out.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    // The views are mapped once and handed over so the super constructor can use them.
    private SettingsItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 4 is the number of LiveData observer slots (0 to 3) used in executeBindings; slot 3
        // becomes actionIcon, slot 1 plusButton, slot 4 titleText and slot 2 subtitleText.
        super(dataBindingComponent, view, 4, (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[2]);
        // All bits are set until invalidateAll below narrows them to the full-rebind bit.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.root = constraintLayout;
        // The mapped views' tags are cleared, while the root view gets this binding under
        // R.id.dataBinding so the binding can be found from the view.
        constraintLayout.setTag((Object) null);
        this.actionIcon.setTag((Object) null);
        this.plusButton.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Source id 1 comes back as sourceId in onClick(int, View); this is the only callback the
        // binding creates.
        this.plusClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        Drawable drawable;
        CharSequence charSequence;
        CharSequence charSequence2;
        ClickHandler clickHandler2;
        boolean z = false;
        // The flags are copied and reset under the lock, so a change that arrives while the views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingsItemViewModel settingsItemViewModel2 = this.viewModel;
        // 63 covers all six bits, and each inner mask adds bits 16 and 32 to one LiveData bit. A
        // new view model or a full rebind therefore recomputes every value, while a single
        // LiveData change recomputes only its own: if the enabled LiveData changes, j is 2 and
        // only the 50 branch runs.
        if ((63 & j) != 0) {
            if ((j & 49) != 0) {
                LiveData liveData3;
                if (settingsItemViewModel2 != null) {
                    liveData3 = settingsItemViewModel2.subtitle;
                } else {
                    liveData3 = null;
                }
                // Registering under slot 0 ties later changes of this LiveData to onFieldChange(0,
                // ...); passing null when there is no view model drops the earlier registration.
                updateLiveDataRegistration(0, liveData3);
                if (liveData3 != null) {
                    charSequence = (CharSequence) liveData3.getValue();
                } else {
                    charSequence = null;
                }
            } else {
                charSequence = null;
            }
            if ((j & 50) != 0) {
                LiveData<Boolean> liveData2;
                if (settingsItemViewModel2 != null) {
                    liveData2 = settingsItemViewModel2.enabled;
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(1, liveData2);
                // safeUnbox turns a missing Boolean into false, so a row without a view model or
                // value binds as disabled.
                z = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
            }
            // The handler object is created once and reused, with only its view model swapped;
            // with no view model the row gets a null listener.
            if ((j & 48) != 0 && settingsItemViewModel2 != null) {
                clickHandler2 = this.clickHandler;
                if (clickHandler2 == null) {
                    clickHandler2 = new ClickHandler();
                    this.clickHandler = clickHandler2;
                }
                clickHandler2.viewModel = settingsItemViewModel2;
            } else {
                clickHandler2 = null;
            }
            if ((j & 52) != 0) {
                LiveData liveData;
                if (settingsItemViewModel2 != null) {
                    liveData = settingsItemViewModel2.plusIcon;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    drawable = (Drawable) liveData.getValue();
                } else {
                    drawable = null;
                }
            } else {
                drawable = null;
            }
            if ((j & 56) != 0) {
                LiveData liveData4;
                if (settingsItemViewModel2 != null) {
                    liveData4 = settingsItemViewModel2.title;
                } else {
                    liveData4 = null;
                }
                updateLiveDataRegistration(3, liveData4);
                if (liveData4 != null) {
                    charSequence2 = (CharSequence) liveData4.getValue();
                } else {
                    charSequence2 = null;
                }
            } else {
                charSequence2 = null;
            }
        } else {
            charSequence = null;
            clickHandler2 = null;
            charSequence2 = null;
            drawable = null;
        }
        // Only on a new view model or a full rebind: the row click listener is replaced, the
        // action icon's image is cleared and passed through bindIcon with null, and the plus
        // button's background and tint are cleared.
        if ((j & 48) != 0) {
            this.root.setOnClickListener(clickHandler2);
            ImageView imageView = this.actionIcon;
            imageView.setImageDrawable((Drawable) null);
            SettingsBindingAdapterKt.bindIcon(imageView, (Drawable) null);
            ImageView imageView2 = this.plusButton;
            imageView2.setBackground((Drawable) null);
            imageView2.setImageTintList((ColorStateList) null);
        }
        if ((j & 50) != 0) {
            SettingsBindingAdapterKt.bindEnabled(this.root, z);
        }
        // The action-icon listener never changes, so it is attached only on the full-rebind bit
        // that invalidateAll sets.
        if ((32 & j) != 0) {
            this.actionIcon.setOnClickListener(this.plusClickListener);
        }
        if ((j & 52) != 0) {
            this.plusButton.setImageDrawable(drawable);
        }
        if ((j & 56) != 0) {
            // The title goes through both the standard text adapter and bindTitle, in that order.
            TextViewBindingAdapter.setText(this.titleText, charSequence2);
            SettingsBindingAdapterKt.bindTitle(this.titleText, charSequence2);
        }
        if ((j & 49) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, charSequence);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // i is the observer slot from updateLiveDataRegistration and picks the bit: slot 0 sets 1,
        // slot 1 sets 2, slot 2 sets 4 and slot 3 sets 8. Only field id 0, a change of the whole
        // LiveData value, counts, and returning true asks for a rebind.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return false;
                    }
                    if (i2 != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                } else if (i2 != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
            } else if (i2 != 0) {
                return false;
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        } else if (i2 != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 12 is handled; false tells the caller no field here takes that
        // variable.
        if (12 != variableId) {
            return false;
        }
        this.viewModel = (SettingsItemViewModel) variable;
        synchronized (this) {
            // Bit 16 makes executeBindings recompute every value and re-register all four LiveData
            // against the new view model.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(12);
        requestRebind();
        return true;
    }

    /**
     * Row click listener whose view model executeBindings sets before attaching it, and only when
     * a view model exists.
     */
    public static class ClickHandler implements View.OnClickListener {
        public SettingsItemViewModel viewModel;

        @Override
        public void onClick(View view) {
            this.viewModel.onClick(view);
        }
    }

    @Override
    public void onClick(int sourceId, View view) {
        // sourceId is not checked, since plusClickListener is the only source.
        if (this.viewModel != null) this.viewModel.onPlusClick(view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one from a LiveData change that is not yet
            // bound.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is part of every mask in executeBindings, so the next pass rebinds all views and
            // re-registers all observers.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }
}
