package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.SpacerItem;

/**
 * Binding of the action-bar spacer layout: one view whose height follows the action bar.
 */
public abstract class AbstractActionBarSpacerBinding extends ViewDataBinding {
    protected SpacerItem mItem;

    protected AbstractActionBarSpacerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public SpacerItem getItem() {
        return mItem;
    }

    public abstract void setItem(SpacerItem item);
}
