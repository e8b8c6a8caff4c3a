/*
 * Exposes licence status to the UI as LiveData, filled from a cached string made of the device id,
 * a dot and a state code. The constructor reads the cache at once or defers the read to an unlock
 * callback from the screen-state source. Each cached value becomes a LicenseInfo and drives the
 * button and error flags. A mediator recomputes validity whenever either checked flag changes.
 * getRetryLimit answers a constant 2.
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

import kotlin.Unit;

import kotlin.text.StringsKt;

import provider.LicenseProvider;

import store.ValueStore;

import app.util.DeviceIdProvider;

import app.view.util.ViewExtensionsKt;

import kotlin.jvm.functions.Function1;

public final class DefaultLicenseViewModel implements LicenseViewModel {
   public final dagger.Lazy<LicenseCache> licenseCache;
   public final DeviceIdProvider deviceId;
   public final MutableLiveData<Boolean> deviceChecked;
   public final MutableLiveData<Boolean> errorVisible;
   public final LicenseProvider licenseProvider;
   public final MutableLiveData<Boolean> licenseChecked;
   public final MutableLiveData<LicenseInfo> licenseState;
   /**
    * Combined flag computed by updateValidity; as a MediatorLiveData it follows its two sources
    * only while something observes it.
    */
   public final MediatorLiveData<Boolean> validity;

   public DefaultLicenseViewModel(dagger.Lazy<LicenseCache> licenseCache, DeviceIdProvider deviceId, LicenseProvider provider, ScreenStateSource deviceState) {
      Intrinsics.checkNotNullParameter(licenseCache, "licenseCache");
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      Intrinsics.checkNotNullParameter(provider, "provider");
      Intrinsics.checkNotNullParameter(deviceState, "deviceState");
      this.licenseCache = licenseCache;
      this.deviceId = deviceId;
      this.licenseProvider = provider;
      this.licenseState = new MutableLiveData<>();
      this.deviceChecked = new MutableLiveData<>();
      this.licenseChecked = new MutableLiveData<>();
      MediatorLiveData<Boolean> mediator = new MediatorLiveData<>();
      mediator.addSource(this.deviceChecked, new Observer<Boolean>() {
         public void onChanged(Boolean value) {
            DefaultLicenseViewModel.this.updateValidity();
         }
      });
      mediator.addSource(this.licenseChecked, new Observer<Boolean>() {
         public void onChanged(Boolean value) {
            DefaultLicenseViewModel.this.updateValidity();
         }
      });
      this.validity = mediator;
      this.errorVisible = new MutableLiveData<>();
      // When isSecure reports false, the first read waits for the unlock callback, so every
      // LiveData here stays unset (null) until then.
      if(deviceState.isSecure()) {
         this.fetchLicense();
      } else {
         deviceState.onUnlock(new kotlin.jvm.functions.Function0<Unit>() {
            public Unit invoke() {
               DefaultLicenseViewModel.this.fetchLicense();
               return Unit.INSTANCE;
            }
         });
      }

   }

   public final void fetchLicense() {
      // The callback runs for each value the store reports. Each run overwrites licenseState and,
      // unless the state is 3422, also the button and error flags.
      this.licenseCache.get().getStore().observe(null, true, new Function1<String, Unit>() {
         public Unit invoke(String value) {
            DefaultLicenseViewModel viewModel = DefaultLicenseViewModel.this;
            int state;
            // A value that does not begin with this device's id yields state -1. For id abc and
            // value abc.7, the substring starts at index 4 and parses to 7. A non-numeric suffix
            // makes parseInt throw NumberFormatException.
            if(StringsKt.startsWith(value, viewModel.deviceId.getDeviceId(), false)) {
               // the stored value is the device id, a dot and the license state
               state = Integer.parseInt(value.substring(viewModel.deviceId.getDeviceId().length() + 1));
            } else {
               state = -1;
            }

            viewModel.licenseState.setValue(new LicenseInfo(state));
            // State 3422 updates only licenseState and leaves the earlier button and error values
            // in place.
            if(state != 3422) {
               viewModel.deviceChecked.setValue(BindingUtils.isButtonEnabled(state));
               ViewExtensionsKt.updateValueIfNew(viewModel.errorVisible, state == 27324);
            }

            return Unit.INSTANCE;
         }
      });
   }

   public final void updateValidity() {
      MediatorLiveData<Boolean> target = this.validity;
      boolean valid;
      // Intrinsics.areEqual treats a still-unset (null) flag as not matching. Validity stays false
      // until deviceChecked is true and licenseChecked is explicitly false.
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
      // Answers the licenseChecked flag; the errorVisible field is exposed through getProcessing
      // instead.
      return this.licenseChecked;
   }

   public LiveData<LicenseInfo> getLicenseState() {
      return this.licenseState;
   }

   public LiveData<Boolean> getProcessing() {
      return this.errorVisible;
   }

   public int getRetryLimit(boolean flag) {
      // Constant, whatever flag is passed.
      return 2;
   }

   public void refresh() {
   }

   public void updateLicense(LicenseInfo info) {
   }
}
