/*
 * Data binding for a layout with one bound view, whose height comes from a SpacerItem. setItem, or
 * setVariable with id 9, stores the item, sets dirty bit 0x1 and requests a rebind. invalidateAll
 * sets bit 0x2 instead. executeBindings reads and clears the flags under the lock, and either bit
 * makes it set the view height to the theme's actionBarSize plus the item's height.
 */
package binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.telmeto.swirlwalls.R
import model.SpacerItem
import app.utils.resolveThemeDimension

class ActionBarSpacerBinding(
    bindingComponent: DataBindingComponent,
    root: View
) : AbstractActionBarSpacerBinding(
    bindingComponent,
    root,
    0
) {
    /**
     * The single view returned by mapBindings at index 0; its layout height is the only thing this
     * binding writes.
     */
    public val view: View


    public override fun setItem(item: SpacerItem?): Unit {
        this.mItem = item
        synchronized(this) {
            // ORed in under the lock so the bit cannot be lost between executeBindings reading the
            // flags and clearing them.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(9)
        requestRebind()
    }

    protected override fun executeBindings(): Unit {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // With a null item the extra height stays 0, so the view is exactly the action bar size;
        // an item height of 24 with a resolved action bar size of 56 gives 80.
        var height: Int = 0
        var item: SpacerItem? = this.mItem
        if ((dirtyFlags and 0x3L) != 0L) {

            if (item != null) {
                // read item.height
                height = item.height
            }
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            // theme's action bar size plus the item's extra height
            val layoutParams = this.view.layoutParams
            layoutParams.height = resolveThemeDimension(this.view.context, R.attr.actionBarSize) + height
            this.view.layoutParams = layoutParams
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun invalidateAll(): Unit {
        synchronized(this) {
            // Assigned rather than ORed; executeBindings treats 0x2 the same as 0x1, so this alone
            // forces a full rebind.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    protected override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int)
            : Boolean {
        return false
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        // Only id 9, the item, is accepted; any other id changes nothing and returns false.
        if (9 == variableId) {
            setItem(variable as SpacerItem?) 
        } else {
            variableSet = false
        }
            return variableSet
    }

    /**
     * Every bit is set at declaration, and init then replaces this with 0x2 through invalidateAll,
     * so the first executeBindings always applies the height.
     */
    private var mDirtyFlags: Long = -1L
    init {
        val bindings =
                ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)
        this.view = bindings[0] as View
        this.view.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
