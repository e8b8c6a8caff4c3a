package binder;

import androidx.databinding.ViewDataBinding;

import ui.ItemViewModel;

/**
 * One entry of a data-bound list: the row model and the layout it is shown with. The adapter
 * inflates the layout through DataBindingUtil and calls bind with the binding of that layout; the
 * default binding puts the model into the layout's viewModel variable.
 */
public class DataBinder {
    /** Variable id of "viewModel" in the row layouts (see SettingsItemBindingImpl.setVariable). */
    public static final int VIEW_MODEL_VARIABLE = 12;

    public final ItemViewModel data;
    public final int viewType;

    public DataBinder(ItemViewModel data, int viewType) {
        this.data = data;
        this.viewType = viewType;
    }

    public final ItemViewModel getData() {
        return data;
    }

    public final int getViewType() {
        return viewType;
    }

    /** The layout resource the row is inflated from. */
    public final int getLayoutRes() {
        return viewType;
    }

    public void bind(ViewDataBinding binding) {
        binding.setVariable(VIEW_MODEL_VARIABLE, data);
    }

    public void unbind() {
    }

    /** Called when the list is torn down. */
    public void dispose() {
        unbind();
        if (data != null) {
            data.dispose();
        }
    }
}
