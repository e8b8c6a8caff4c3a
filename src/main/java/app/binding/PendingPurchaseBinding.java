/*
 * Declares the typed view holder for the pending-purchase screen. Its subclass maps the inflated
 * layout into the seven final view fields. Then setViewModel stores the PendingPurchaseState in
 * vieModel and schedules a rebind that pushes the view model's LiveData values into these views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pending.PendingPurchaseState;

public abstract class PendingPurchaseBinding extends ViewDataBinding {
   public final FrameLayout frameLayout;
   public final ConstraintLayout rootLayout;
   public final TextView titleText;
   public final TextView messageText;
   public final MaterialButton primaryButton;
   public final MaterialButton secondaryButton;
   public final TextView footerText;
   public PendingPurchaseState vieModel;

   /**
    * The subclass supplies views already cast from its mapped layout array, and localFieldCount
    * sets how many observable fields it can register.
    */
   public PendingPurchaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, ConstraintLayout rootLayout, TextView titleText, TextView messageText, MaterialButton primaryButton, MaterialButton secondaryButton, TextView footerText, TextView unhappyText) {
      super(bindingComponent, root, localFieldCount);
      this.frameLayout = frameLayout;
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.messageText = messageText;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.footerText = footerText;
   }

   public abstract void setViewModel(PendingPurchaseState viewModel);
}
