/*
 * Data binding that sizes one FrameLayout to the width and height of a ContainerItem. setItem, or
 * setVariable with id 5, stores the item, sets dirty bit 0x1 and requests a rebind. invalidateAll
 * sets 0x2. executeBindings takes and clears the flags under the lock and, for either bit, copies
 * both dimensions into the container's layout params.
 */
package binding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.telmeto.swirlwalls.R
import model.ContainerItem

class ContainerBinding(
    bindingComponent: DataBindingComponent,
    root: View
) : AbstractContainerBinding(
    bindingComponent,
    root,
    0
) {
    /**
     * The FrameLayout mapped from index 0 under the root; its layout width and height follow the
     * item.
     */
    public val container: FrameLayout


    public override fun setItem(item: ContainerItem?): Unit {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // 5 is the id of the item variable, the same id setVariable checks.
        notifyPropertyChanged(5)
        requestRebind()
    }

    protected override fun executeBindings(): Unit {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // A null item leaves both at 0, so the container collapses to zero size; an item of 320 by
        // 200 gives layout params of 320 by 200.
        var itemWidth: Int = 0
        var itemHeight: Int = 0
        var item: ContainerItem? = this.mItem
        if ((dirtyFlags and 0x3L) != 0L) {

            if (item != null) {
                // read item.width
                itemWidth = item.width
                // read item.height
                itemHeight = item.height
            }
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            // size the container to the item's dimensions
            val layoutParams = this.container.layoutParams
            // Values are copied unchanged, so a negative value reaches the parent as one of its
            // special constants, such as MATCH_PARENT (-1).
            layoutParams.width = itemWidth
            layoutParams.height = itemHeight
            // Setting layoutParams again, even with the same object, makes the view request a new
            // layout; changing the fields alone would not.
            this.container.layoutParams = layoutParams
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
        // Any id other than 5 leaves the item unchanged and reports false.
        if (5 == variableId) {
            setItem(variable as ContainerItem?) 
        } else {
            variableSet = false
        }
            return variableSet
    }

    /**
     * Starts with every bit set, then init overwrites it with 0x2 through invalidateAll, so the
     * first pass always sizes the container.
     */
    private var mDirtyFlags: Long = -1L
    init {
        val bindings =
                ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)
        this.container = bindings[0] as FrameLayout
        this.container.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
