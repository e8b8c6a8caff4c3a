/*
 * Declares the item side of the container layout's binding: getItem reads mItem, which only
 * subclasses write, and each concrete binding supplies setItem, so how an item reaches the frame
 * is decided there.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.ContainerItem;

/**
 * Binding of the container layout: one frame sized to its item.
 */
public abstract class AbstractContainerBinding extends ViewDataBinding {
    protected ContainerItem mItem;

    protected AbstractContainerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public ContainerItem getItem() {
        return mItem;
    }

    public abstract void setItem(ContainerItem item);
}
