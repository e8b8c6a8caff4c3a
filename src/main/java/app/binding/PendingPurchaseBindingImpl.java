/*
 * Binds a PendingPurchaseState to the pending-purchase layout and routes the layout's clicks back
 * to it. In mDirtyFlags, bits 1, 2, 4, 8 and 16 mark the primaryVisible, title, message,
 * secondaryVisible and footer LiveData as changed, 32 marks a new view model and 64 a full
 * invalidation. onFieldChange, setViewModel and invalidateAll set bits and request a rebind.
 * executeBindings snapshots and clears the bits, re-registers the LiveData it reads and refreshes
 * only the views whose masks match. Three ClickHandler instances call onClick with ids 1 to 3, and
 * the id picks the view-model action.
 */
package app.binding;

import action.databinding.DataBindingAdapters;

import adapters.TextAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;

import com.telmeto.swirlwalls.R;
import com.google.android.material.button.MaterialButton;

import pending.PendingPurchaseState;

public class PendingPurchaseBindingImpl extends PendingPurchaseBinding implements ClickHandler.Listener {
   /**
    * Adds the view with id unhappy as slot 7 of the eight-entry bindings array that the
    * constructor reads.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;
   /**
    * Each listener carries its source id (primary 1, secondary 2, frame 3), so a single onClick
    * serves all three.
    */
   public final View.OnClickListener mboundView2;
   public final View.OnClickListener mboundView3;
   public final View.OnClickListener mboundView1;

   static {
      sViewsWithIds.put(R.id.unhappy, 7);
   }

   public PendingPurchaseBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
   }

   private PendingPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order is 0 root, 1 footer, 2 title, 3 message, 4 primary, 5 secondary, 6 frame, 7
      // unhappy. The 5 is the number of LiveData fields, registered under local ids 0 to 4.
      super(bindingComponent, root, 5, (FrameLayout)bindings[6], (ConstraintLayout)bindings[0], (TextView)bindings[2], (TextView)bindings[3], (MaterialButton)bindings[4], (MaterialButton)bindings[5], (TextView)bindings[1], (TextView)bindings[7]);
      // invalidateAll at the end replaces this value with 64, and every mask in executeBindings
      // includes 64, so the first pass binds everything.
      this.mDirtyFlags = -1L;
      this.frameLayout.setTag((Object)null);
      this.rootLayout.setTag((Object)null);
      this.footerText.setTag((Object)null);
      this.primaryButton.setTag((Object)null);
      this.secondaryButton.setTag((Object)null);
      this.titleText.setTag((Object)null);
      this.messageText.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.mboundView2 = new ClickHandler(this, 2);
      this.mboundView3 = new ClickHandler(this, 3);
      this.mboundView1 = new ClickHandler(this, 1);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Reading and clearing the flags under the same lock the setters use means a change arriving
      // during binding sets a fresh bit and triggers another pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      PendingPurchaseState viewModel = this.vieModel;
      boolean secondaryVisible;
      boolean primaryVisible;
      String message;
      String title;
      String footer;
      // 127 covers every bit, and each field mask combines its own bit with 32 and 64; for example
      // 98 = 64 + 32 + 2 for title, so a new view model or a full invalidation refreshes every
      // field while a title change alone refreshes only the title.
      if ((dirtyFlags & 127L) != 0L) {
         if ((dirtyFlags & 97L) != 0L) {
            LiveData primaryVisibleData;
            if (viewModel != null) {
               primaryVisibleData = viewModel.primaryVisible;
            } else {
               primaryVisibleData = null;
            }

            // Re-registering under local id 0 moves observation to the current view model's
            // LiveData, and passing null when there is no view model leaves the slot unobserved.
            this.updateLiveDataRegistration(0, primaryVisibleData);
            // safeUnbox turns a missing view model, LiveData or value into false, so setIsVisible
            // receives false until a TRUE value arrives.
            primaryVisible = ViewDataBinding.safeUnbox(primaryVisibleData != null ? (Boolean)primaryVisibleData.getValue() : null);
         } else {
            primaryVisible = false;
         }

         if ((dirtyFlags & 98L) != 0L) {
            LiveData titleData;
            if (viewModel != null) {
               titleData = viewModel.title;
            } else {
               titleData = null;
            }

            this.updateLiveDataRegistration(1, titleData);
            if (titleData != null) {
               title = (String)titleData.getValue();
            } else {
               title = null;
            }
         } else {
            title = null;
         }

         if ((dirtyFlags & 100L) != 0L) {
            LiveData messageData;
            if (viewModel != null) {
               messageData = viewModel.message;
            } else {
               messageData = null;
            }

            this.updateLiveDataRegistration(2, messageData);
            if (messageData != null) {
               message = (String)messageData.getValue();
            } else {
               message = null;
            }
         } else {
            message = null;
         }

         if ((dirtyFlags & 104L) != 0L) {
            LiveData secondaryVisibleData;
            if (viewModel != null) {
               secondaryVisibleData = viewModel.secondaryVisible;
            } else {
               secondaryVisibleData = null;
            }

            this.updateLiveDataRegistration(3, secondaryVisibleData);
            secondaryVisible = ViewDataBinding.safeUnbox(secondaryVisibleData != null ? (Boolean)secondaryVisibleData.getValue() : null);
         } else {
            secondaryVisible = false;
         }

         if ((dirtyFlags & 112L) != 0L) {
            LiveData footerData;
            if (viewModel != null) {
               footerData = viewModel.footer;
            } else {
               footerData = null;
            }

            this.updateLiveDataRegistration(4, footerData);
            if (footerData != null) {
               footer = (String)footerData.getValue();
            } else {
               footer = null;
            }
         } else {
            footer = null;
         }
      } else {
         secondaryVisible = false;
         message = null;
         footer = null;
         primaryVisible = false;
         title = null;
      }

      // Listeners are attached only on a full invalidation; they read vieModel at click time, so a
      // later setViewModel needs no re-attachment.
      if ((64L & dirtyFlags) != 0L) {
         this.frameLayout.setOnClickListener(this.mboundView3);
         this.primaryButton.setOnClickListener(this.mboundView1);
         this.secondaryButton.setOnClickListener(this.mboundView2);
      }

      // Example: a title change sets bit 2, so 2 & 98 is nonzero and only titleText is rewritten,
      // while 2 & 100 is zero and messageText is left alone even though message holds null here.
      if ((dirtyFlags & 98L) != 0L) {
         TextAdapters.setText(this.titleText, title);
      }

      if ((dirtyFlags & 100L) != 0L) {
         TextAdapters.setText(this.messageText, message);
      }

      if ((dirtyFlags & 97L) != 0L) {
         DataBindingAdapters.setIsVisible(this.primaryButton, primaryVisible);
      }

      if ((dirtyFlags & 104L) != 0L) {
         DataBindingAdapters.setIsVisible(this.secondaryButton, secondaryVisible);
      }

      if ((dirtyFlags & 112L) != 0L) {
         TextAdapters.setText(this.footerText, footer);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         boolean pending;
         if (this.mDirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }

         return pending;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigning 64 instead of OR-ing discards pending field bits, which changes nothing
         // because 64 is in every mask.
         this.mDirtyFlags = 64L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the registration slot from executeBindings (0 primaryVisible through 4
      // footer) and maps to bit 1 shifted left by that id. Only fieldId 0 counts as a change, and
      // returning true asks the base class to rebind.
      switch(localFieldId) {
      case 0:
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 1L;
            }
            return true;
         }
         return false;
      case 1:
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 2L;
            }
            return true;
         }
         return false;
      case 2:
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 4L;
            }
            return true;
         }
         return false;
      case 3:
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 8L;
            }
            return true;
         }
         return false;
      case 4:
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 16L;
            }
            return true;
         }
         return false;
      default:
         return false;
      }
   }

   public void onClick(int sourceId, View view) {
      PendingPurchaseState viewModel = this.vieModel;
      // Sources 1 and 2, the primary and secondary buttons, both resume the license check, and
      // source 3, the frame, closes the screen; with a null view model every click does nothing.
      if (sourceId != 1) {
         if (sourceId != 2) {
            if (sourceId == 3 && viewModel != null) {
               viewModel.onClosePendingPurchase();
            }
         } else if (viewModel != null) {
            viewModel.onResumeLicenseCheck();
         }
      } else if (viewModel != null) {
         viewModel.onResumeLicenseCheck();
      }

   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // 16 is the only variable id this binding accepts, for the view model; any other id is
      // reported as unhandled.
      if (16 == variableId) {
         this.setViewModel((PendingPurchaseState)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setViewModel(PendingPurchaseState viewModel) {
      this.vieModel = viewModel;
      synchronized(this) {
         // Bit 32 is part of every field mask, so the next pass re-reads and re-registers all five
         // LiveData of the new view model.
         this.mDirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(16);
      this.requestRebind();
   }
}
