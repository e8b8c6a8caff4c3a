/*
 * Watches the license status code for as long as the view model lives and raises a Unit event on
 * proStatus for two specific codes. Users already flagged as pro, and instant-app sessions, never
 * get the event. The observer is attached forever in the constructor, so onCleared must remove it.
 */
package telmeto.ui;

import action.databinding.BindingUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import instantapp.InstantAppManager;
import app.license.LicenseStatusSource;
import app.preference.AppState;
import flavor.FlavorConfig;

import kotlin.Unit;

/**
 * Emits on proStatus when the license status code is one of the handled codes.
 */
public final class ProStatusViewModel extends ViewModel {

    public final LicenseStatusSource licenseState;
    public final FlavorConfig flavorConfig;
    public final AppState appState;
    public final InstantAppManager instantAppManager;
    public final MediatorLiveData<Unit> proStatus;
    public final Observer<Integer> proStatusObserver;

    public ProStatusViewModel(LicenseStatusSource licenseState,
                              FlavorConfig flavorConfig,
                              AppState appState,
                              InstantAppManager instantAppManager) {
        this.licenseState = licenseState;
        this.flavorConfig = flavorConfig;
        this.appState = appState;
        this.instantAppManager = instantAppManager;
        this.proStatus = new MediatorLiveData<>();
        this.proStatusObserver = new Observer() {
            @Override
            public void onChanged(Object o) {
                Integer statusCode = (Integer) o;
                // Checked first on every change: a true pro flag or an instant-app session ends
                // the callback before the status code is looked at. The Boolean cast unboxes the
                // flag.
                if ((Boolean) appState.getProFlag().value() || instantAppManager.isInstantApp()) {
                    return;
                }
                // Reads the latest value from the source rather than from the callback argument. A
                // null code emits nothing.
                Integer sc = (Integer) licenseState.getStatusCode().getValue();
                if (sc != null) {
                    if (BindingUtils.isValid(sc)) {
                        // The Integer is unboxed here, so this compares values, not references.
                        // Both codes emit the same Unit, and any other valid code emits nothing.
                        if (sc == 4645) {
                            proStatus.setValue(Unit.INSTANCE);
                        } else if (sc == 27391) {
                            proStatus.setValue(Unit.INSTANCE);
                        }
                    }
                }

            }
        };
        // observeForever keeps this observer, and through it the view model, referenced by the
        // status LiveData until onCleared removes it.
        this.licenseState.getStatusCode().observeForever(proStatusObserver);
    }

    @Override
    public void onCleared() {
        this.licenseState.getStatusCode().removeObserver(proStatusObserver);
    }
}
