/*
 * Drives the pending-purchase screen: it fills the title, message, icon and app-name LiveData, and
 * turns license-state and connectivity changes into close, dismiss and retry events. The
 * constructor consumes any pending package, has PackageParamsUseCase deliver app info into
 * appInfo, subscribes to network status and registers two forever observers. appName stays null
 * until appInfo delivers a Success, and applyPendingState writes the screen text only after that.
 * onCleared has to undo the subscription and both registrations, because observeForever ties them
 * to no lifecycle.
 */
package app.purchase;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.packages.PackageParamsUseCase;

import app.wallpapers.support.LauncherEntry;

import purchase.PendingPurchaseManager;

import com.telmeto.swirlwalls.R;

import events.MutableState;

import app.view.util.ViewExtensionsKt;

import watch.SubscriptionSet;


import license.LicenseInfo;

import app.license2.LicenseChecker;

import app.license.LicenseViewModel;

import messages.MessageUtils;

import app.solmenix.NetworkState;

import kotlin.Unit;

import resource.Resource;

import strings.StringRepository;

import messages.MessageBuilder;

import kotlin.jvm.functions.Function1;

public final class PendingPurchaseViewModel extends ViewModel {
   /**
    * Chooses how a license result is handled: when true, codes 4645 and 32423 emit events directly
    * and leave licenseResult null; when false, they record TRUE or FALSE instead.
    */
   public boolean awaitingLicense;
   public final PendingPurchaseManager pendingPurchaseManager;
   public final StringRepository stringRepository;
   public final NetworkState networkState;
   public final LicenseViewModel licenseStateRepository;
   public final LicenseChecker licenseCheckController;
   public final MutableLiveData<Resource<LauncherEntry>> appInfo;
   /**
    * Null until appInfo yields a Success; it gates applyPendingState, and the failure message
    * templates fall back to swirlWalls while it is null.
    */
   public String appName;
   public final MutableLiveData<Integer> iconResource;
   public final MutableLiveData<String> pendingTitle;
   public final MutableLiveData<String> pendingMessage;
   public final MutableLiveData<String> pendingAppName;
   public final MutableState<Unit> dismissEvent;
   public final MutableState<Unit> retryEvent;
   public final Observer<Resource<LauncherEntry>> appInfoObserver;
   public final SubscriptionSet disposables;
   public final MutableState<Unit> closeEvent;
   /**
    * Checked after every license update, including ones with other codes, so a stored TRUE emits
    * close and dismiss again on each later emission.
    */
   public Boolean licenseResult;
   public boolean skipFirstLicenseEmission;
   public final Observer<LicenseInfo> licenseObserver;

   public PendingPurchaseViewModel(PendingPurchaseManager pendingPurchaseManager, StringRepository stringRepository, NetworkState networkState, LicenseViewModel licenseStateRepository, LicenseChecker licenseCheckController, PackageParamsUseCase getAppInfoFromApplicationInfoUseCase) {
      super();
      this.pendingPurchaseManager = pendingPurchaseManager;
      this.stringRepository = stringRepository;
      this.networkState = networkState;
      this.licenseStateRepository = licenseStateRepository;
      this.licenseCheckController = licenseCheckController;
      this.appInfo = new MutableLiveData<>();
      this.iconResource = new MutableLiveData<>();
      this.pendingTitle = new MutableLiveData<>();
      this.pendingMessage = new MutableLiveData<>();
      this.pendingAppName = new MutableLiveData<>();
      this.dismissEvent = new MutableState<>();
      this.retryEvent = new MutableState<>();
      this.appInfoObserver = new Observer() {
         @Override
         public void onChanged(Object value) {
            // Resources that are not Success are ignored, leaving appName and the screen text
            // unchanged.
            Resource resource = (Resource) value;
            if (resource instanceof Resource.Success) {
               PendingPurchaseViewModel viewModel = PendingPurchaseViewModel.this;
               LauncherEntry info = (LauncherEntry) ((Resource.Success) resource).data;
               String name;
               // A Success with no data or no name still sets appName, to swirlWalls, so the
               // screen text is written whenever app info succeeds.
               if (info == null || (name = info.getName()) == null) {
                  name = "swirlWalls";
               }

               viewModel.appName = name;
               PendingPurchaseViewModel.applyPendingState(PendingPurchaseViewModel.this);
            }
         }
      };
      this.disposables = new SubscriptionSet();
      this.closeEvent = new MutableState<>();
      // The first license state delivered on registration is ignored.
      this.skipFirstLicenseEmission = true;
      this.licenseObserver = new Observer() {
         @Override
         public void onChanged(Object value) {
            LicenseInfo info = (LicenseInfo) value;
            PendingPurchaseViewModel viewModel = PendingPurchaseViewModel.this;
            if (viewModel.skipFirstLicenseEmission) {
               viewModel.skipFirstLicenseEmission = false;
            } else {
               // Only codes 4645 and 32423 change licenseResult; any other code keeps the previous
               // value for the check below.
               int code = info.code;
               Boolean result = null;
               if (code != 4645) {
                  if (code == 32423) {
                     StringRepository repository = viewModel.stringRepository;
                     MessageBuilder failInfo = repository.getTemplate(R.string.license_check_fail_message_info);
                     String failAppName = viewModel.appName;
                     failInfo.put("app_name", failAppName == null ? "swirlWalls" : failAppName);
                     MessageUtils.format(failInfo);
                     MessageBuilder recommendation = repository.getTemplate(R.string.unlicensed_network_message_recommendation);
                     String recommendationAppName = viewModel.appName;
                     recommendation.put("app_name", recommendationAppName != null ? recommendationAppName : "swirlWalls");
                     MessageUtils.format(recommendation);
                     // For code 32423, while awaiting only closeEvent fires and licenseResult
                     // becomes null; otherwise it becomes FALSE, which the check below ignores.
                     if (viewModel.awaitingLicense) {
                        viewModel.emitCloseEvent();
                     } else {
                        result = Boolean.FALSE;
                     }

                     viewModel.licenseResult = result;
                  }
               } else {
                  // Example: with awaitingLicense false, code 4645 stores TRUE and the check below
                  // emits close then dismiss; with awaitingLicense true, the same two events fire
                  // here and licenseResult is set to null.
                  if (viewModel.awaitingLicense) {
                     MutableState<Unit> closeEvent = viewModel.closeEvent;
                     Unit unit = Unit.INSTANCE;
                     closeEvent.setValue(unit);
                     viewModel.dismissEvent.setValue(unit);
                  } else {
                     result = Boolean.TRUE;
                  }

                  viewModel.licenseResult = result;
               }

               if (Boolean.TRUE.equals(PendingPurchaseViewModel.this.licenseResult)) {
                  PendingPurchaseViewModel current = PendingPurchaseViewModel.this;
                  MutableState<Unit> closeEvent = current.closeEvent;
                  Unit unit = Unit.INSTANCE;
                  closeEvent.setValue(unit);
                  current.dismissEvent.setValue(unit);
               }
            }
         }
      };
      // Reads the manager's current pending package once at construction and consumes it if one is
      // set; nothing watches later values.
      String pendingPackage = (String) pendingPurchaseManager.getPendingPackage().getValue();
      if (pendingPackage != null) {
         pendingPurchaseManager.consume(pendingPackage);
      }

      // The use case fills appInfo; appInfo is observed only after this call, yet a value set here
      // is still delivered, because LiveData passes its current value to a newly added observer.
      getAppInfoFromApplicationInfoUseCase.invoke("com.telmeto.swirlwalls", this.appInfo);

      // Kotlin one-argument function for the network status stream; Lambda(1) declares that arity.
      final class ConnectionStateCallback extends Lambda implements Function1 {
         @Override
         public Object invoke(Object value) {
            // Every status reapplies the pending text, which does nothing until appName is set,
            // and status 1 also emits retryEvent.
            int state = ((Number) value).intValue();
            PendingPurchaseViewModel.applyPendingState(PendingPurchaseViewModel.this);
            if (state == 1) {
               PendingPurchaseViewModel.this.retryEvent.setValue(Unit.INSTANCE);
            }

            return Unit.INSTANCE;
         }

         public ConnectionStateCallback() {
            super(1);
         }
      }

      // The returned subscription goes into disposables so that onCleared can cancel it.
      this.disposables.add(networkState.status().subscribe(false, new ConnectionStateCallback()));
      this.appInfo.observeForever(this.appInfoObserver);
      // Registered last, after every field the observer reads is set; its first callback is
      // dropped by skipFirstLicenseEmission, whether that callback carries the current value or a
      // later change.
      licenseStateRepository.getLicenseState().observeForever(this.licenseObserver);
   }

   /**
    * Does nothing while appName is null, so network callbacks that arrive before app info write no
    * text.
    */
   public static final void applyPendingState(PendingPurchaseViewModel viewModel) {
      if (viewModel.appName != null) {
         ViewExtensionsKt.setValueIfNew(viewModel.iconResource, R.mipmap.ic_launcher);
         viewModel.pendingTitle.setValue(viewModel.stringRepository.getString(R.string.purchase_pending_title));
         viewModel.pendingMessage.setValue(viewModel.stringRepository.getString(R.string.purchase_pending_message_1));
         viewModel.pendingAppName.setValue(viewModel.appName);
      }

   }

   public final void emitCloseEvent() {
      this.closeEvent.setValue(Unit.INSTANCE);
   }

   @Override
   public void onCleared() {
      this.disposables.cancel();
      // removeObserver needs the identical observer objects, which is why both are kept in final
      // fields.
      this.appInfo.removeObserver(this.appInfoObserver);
      this.licenseStateRepository.getLicenseState().removeObserver(this.licenseObserver);
   }
}
