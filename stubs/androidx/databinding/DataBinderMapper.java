// Stand-in for the androidx.databinding runtime (DataBinderMapper), which is not on Maven Central.
package androidx.databinding;

import android.view.View;

/** Builds the binding class that belongs to a layout. */
public abstract class DataBinderMapper {
    /** The binding for a layout whose root is view, or null when the layout has no binding. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout with a merge root, or null. */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
}
