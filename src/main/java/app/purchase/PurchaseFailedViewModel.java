/*
 * Supplies the fixed text for the failed-purchase screen. The constructor asks the pending
 * purchase manager to refresh, then sets the title, message and app name once from string
 * resources. Nothing in this class changes those values afterwards.
 */
package app.purchase;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import purchase.PendingPurchaseManager;

import com.telmeto.swirlwalls.R;

import events.MutableState;

import app.navargs.BuyLicenseUpsellNavigationArguments;

import kotlin.Unit;

import strings.StringRepository;

public final class PurchaseFailedViewModel extends ViewModel {
   public final MutableLiveData<String> title;
   public final MutableLiveData<String> message;
   public final MutableLiveData<String> appName;
   public final MutableState<Unit> dismissEvent;
   public final MutableState<BuyLicenseUpsellNavigationArguments> navigationEvent;

   public PurchaseFailedViewModel(PendingPurchaseManager pendingPurchaseManager, StringRepository stringRepository) {
      super();
      this.title = new MutableLiveData<>();
      this.message = new MutableLiveData<>();
      this.appName = new MutableLiveData<>();
      this.dismissEvent = new MutableState<>();
      this.navigationEvent = new MutableState<>();
      // Called before any LiveData is filled, and the strings set below do not depend on its
      // outcome.
      pendingPurchaseManager.refresh();
      this.title.setValue(stringRepository.getString(R.string.pending_purchase_failed_title));
      this.message.setValue(stringRepository.getString(R.string.pending_purchase_failed_message_1));
      this.appName.setValue(stringRepository.getString(R.string.app_name));
   }

   @Override
   public void onCleared() {
   }
}
