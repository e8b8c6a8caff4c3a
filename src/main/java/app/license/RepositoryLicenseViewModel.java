/*
 * Licence view model fed from two channels: a LicenseStore LiveData and a cached string store
 * holding the device id, a dot and a state code. Repository updates are applied directly, except
 * two codes that are written to the cache string store, whose observer parses such strings and
 * applies them. applyLicense is the one place that turns a LicenseInfo into the state, checked,
 * error and button flags, and a mediator recombines the two checked flags into validity. Loading
 * starts at construction or after unlock. refresh resets the state to -1 both in memory and in the
 * cache.
 */
package app.license;

import action.databinding.BindingUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cache.LicenseCache;

import device.state.ScreenStateSource;

import kotlin.jvm.internal.Intrinsics;

import license.LicenseInfo;
import license.LicenseStore;

import kotlin.Unit;
import kotlin.text.StringsKt;

import provider.LicenseProvider;



import store.ValueStore;

import app.util.DeviceIdProvider;

import app.view.util.ViewExtensionsKt;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class RepositoryLicenseViewModel implements LicenseViewModel {
   public final dagger.Lazy<LicenseCache> licenseCache;
   public final DeviceIdProvider deviceId;
   public final MutableLiveData<Boolean> deviceChecked;
   public final MutableLiveData<Boolean> errorVisible;
   public final LicenseProvider licenseProvider;
   public final MutableLiveData<Boolean> licenseChecked;
   public final MutableLiveData<LicenseInfo> licenseState;
   public final LicenseStore repository;
   /**
    * Codes for which licenseChecked becomes true; any other code makes it false.
    */
   public final List<Integer> validStates;
   public final MediatorLiveData<Boolean> validity;

   /**
    * Static helper shared by both observers in loadLicense. licenseState always takes the new
    * info, but for state 3422 the checked, error and button flags keep their earlier values.
    */
   public static final void applyLicense(RepositoryLicenseViewModel viewModel, LicenseInfo info) {
      viewModel.licenseState.setValue(info);
      int state = info.licenseState;
      if(state != 3422) {
         // For state -1, contains returns true, so licenseChecked becomes true and validity false.
         viewModel.licenseChecked.setValue(viewModel.validStates.contains(state));
         ViewExtensionsKt.updateValueIfNew(viewModel.errorVisible, info.licenseState == 27324);
         viewModel.deviceChecked.setValue(BindingUtils.isButtonEnabled(info.licenseState));
      }
   }

   public RepositoryLicenseViewModel(LicenseStore licenseRepository, dagger.Lazy<LicenseCache> licenseCache, DeviceIdProvider deviceId, LicenseProvider provider, ScreenStateSource deviceState) {
      Intrinsics.checkNotNullParameter(licenseRepository, "licenseRepository");
      Intrinsics.checkNotNullParameter(licenseCache, "licenseCache");
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(provider, "provider");
      Intrinsics.checkNotNullParameter(deviceState, "deviceState");
      this.repository = licenseRepository;
      this.licenseCache = licenseCache;
      this.deviceId = deviceId;
      this.licenseProvider = provider;
      // These values hold before any load: state 27391, both checked flags true and errorVisible
      // false, so validity starts out false.
      this.licenseState = new MutableLiveData<>(new LicenseInfo(27391));
      Boolean initial = Boolean.valueOf(true);
      this.deviceChecked = new MutableLiveData<>(initial);
      this.licenseChecked = new MutableLiveData<>(initial);
      MediatorLiveData<Boolean> mediator = new MediatorLiveData<>();
      mediator.addSource(this.deviceChecked, new Observer<Boolean>() {
         public void onChanged(Boolean value) {
            RepositoryLicenseViewModel.this.updateValidity();
         }
      });
      mediator.addSource(this.licenseChecked, new Observer<Boolean>() {
         public void onChanged(Boolean value) {
            RepositoryLicenseViewModel.this.updateValidity();
         }
      });
      this.validity = mediator;
      this.errorVisible = new MutableLiveData<>(Boolean.valueOf(false));
      // Assigned before loading starts below, because applyLicense reads this list from the first
      // callback on.
      this.validStates = kotlin.collections.CollectionsKt.listOf(new Integer[]{Integer.valueOf(27391), Integer.valueOf(27324), Integer.valueOf(32423), Integer.valueOf(-1)});
      if(deviceState.isSecure()) {
         this.loadLicense();
      } else {
         deviceState.onUnlock(new kotlin.jvm.functions.Function0<Unit>() {
            public Unit invoke() {
               RepositoryLicenseViewModel.this.loadLicense();
               return Unit.INSTANCE;
            }
         });
      }

   }

   /**
    * Inverse of the parse in loadLicense: id abc with state -1 gives abc.-1, which parses back to
    * -1.
    */
   public final String buildLicenseKey(int state) {
      return this.deviceId.getDeviceId() + "." + state;
   }

   public final void loadLicense() {
      // observeForever keeps this observer registered regardless of any lifecycle owner.
      this.repository.getLicenseInfo().observeForever(new Observer<LicenseInfo>() {
         public void onChanged(LicenseInfo info) {
            int state = info.licenseState;
            if(state != 4645 && state != 32423) {
               RepositoryLicenseViewModel.applyLicense(RepositoryLicenseViewModel.this, info);
            } else {
               // these states are written to the store instead of being applied directly
               RepositoryLicenseViewModel.this.licenseCache.get().getStore().set(RepositoryLicenseViewModel.this.buildLicenseKey(info.licenseState));
            }
         }
      });
      // Each cached value is parsed into a state code and passed through applyLicense, the same
      // path repository updates take.
      this.licenseCache.get().getStore().observe(null, false, new Function1<String, Unit>() {
         public Unit invoke(String value) {
            RepositoryLicenseViewModel viewModel = RepositoryLicenseViewModel.this;
            int state;
            // For id abc, the value abc.-1 leaves the substring -1, which parses to state -1. A
            // non-numeric suffix throws NumberFormatException.
            if(StringsKt.startsWith(value, viewModel.deviceId.getDeviceId(), false)) {
               // the stored value is the device id, a dot and the license state
               state = Integer.parseInt(value.substring(viewModel.deviceId.getDeviceId().length() + 1));
            } else {
               state = -1;
            }

            RepositoryLicenseViewModel.applyLicense(viewModel, new LicenseInfo(state));
            return Unit.INSTANCE;
         }
      });
      // Computes validity once from the current flags, even before any stored value has arrived.
      this.updateValidity();
   }

   public final void updateValidity() {
      MediatorLiveData<Boolean> target = this.validity;
      boolean valid;
      // Only an exact true/false pair counts; the initial true/true gives false.
      if(Intrinsics.areEqual(this.deviceChecked.getValue(), Boolean.valueOf(true)) && Intrinsics.areEqual(this.licenseChecked.getValue(), Boolean.valueOf(false))) {
         valid = true;
      } else {
         valid = false;
      }

      target.setValue(Boolean.valueOf(valid));
   }

   public LiveData<Boolean> getButtonEnabled() {
      return this.deviceChecked;
   }

   public LiveData<Boolean> getErrorVisible() {
      return this.licenseChecked;
   }

   public LiveData<LicenseInfo> getLicenseState() {
      return this.licenseState;
   }

   public LiveData<Boolean> getProcessing() {
      return this.errorVisible;
   }

   public int getRetryLimit(boolean flag) {
      // Delegates to the repository's code for the given flag.
      return this.repository.getLicenseCode(flag);
   }

   /**
    * Sets state -1, disables the button and clears errorVisible in memory at once, then writes the
    * matching key (for example abc.-1) to the cache store.
    */
   public void refresh() {
      this.licenseState.setValue(new LicenseInfo(-1));
      this.deviceChecked.setValue(Boolean.valueOf(false));
      this.errorVisible.setValue(Boolean.valueOf(false));
      this.licenseCache.get().getStore().set(this.buildLicenseKey(-1));
   }

   public void updateLicense(LicenseInfo info) {
      // Only forwards to the repository; no flag in this class changes directly here.
      this.repository.setLicenseInfo(info);
   }
}
