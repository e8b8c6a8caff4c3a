/*
 * License store that keeps the current LicenseInfo in LiveData and asks a companion app for it.
 * getLicenseCode resolves a service by the flavor's intent action inside the configured
 * application package, then starts it with this instance's random request key. The reply comes
 * back through ExternalAppProcessListener, which calls setLicenseInfo. The constructor registers
 * that listener on the passed bus only when an action is configured. getLicenseCode returns 1 once
 * the start call succeeds, and 2 when there is no action, no matching service, or the start
 * throws.
 */
package license2;



import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ads.promo.PromoAdItem;
import app.view.util.ViewExtensionsKt;

import kotlin.collections.CollectionsKt;

import compat.ContextColors;

import companion.FlavorSettings;

import license.LicenseInfo;
import license.LicenseStore;

import logging.Logger;

import kotlin.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class LicenseRepository implements LicenseStore {
    public final Context context;
    public final FlavorSettings descriptor;
    public final MutableLiveData<LicenseInfo> licenseState;
    public final Lazy listener;
    /**
     * Random per instance; it is sent as the requestKey extra and compared against the key in each
     * reply.
     */
    public final String requestUuid;
    /**
     * Lazily holds the flavor's intent action, or null when it is unset or empty.
     */
    public final Lazy serviceIntentAction;

    @Override
    public void setLicenseInfo(LicenseInfo licenseState) {
        Logger.info("[AppBridge] setLicenseInfoState(%d)", licenseState.licenseState);
        ViewExtensionsKt.updateValueIfNew(this.licenseState, licenseState);
    }

    @Override
    public LiveData<LicenseInfo> getLicenseInfo() {
        return this.licenseState;
    }

    @Override
    public int getLicenseCode(boolean shouldProxyBlock) {
        String licenseServiceIntentAction = this.getLicenseServiceIntentAction();
        int started = 0;
        int failure = 2;
        // Without a configured action there is nothing to resolve, so this returns the failure
        // code 2.
        if (licenseServiceIntentAction == null) {
            Logger.warn("[AppBridge] No valid licenseServiceIntentAction, early exiting...");
            return 2;
        }
        Context context = this.context;
        Intent intent = new Intent(this.getLicenseServiceIntentAction());
        FlavorSettings descriptor = this.descriptor;
        // Restricting the package to descriptor.applicationId limits resolution to services in
        // that one app.
        Intent v2Intent = intent.setPackage(descriptor.applicationId);
        PackageManager packageManager = context.getPackageManager();
        ComponentName component = null;
        List<ResolveInfo> resolvedServices;
        ArrayList<ComponentName> components;
        if (packageManager != null && (resolvedServices = packageManager.queryIntentServices(v2Intent, 0)) != null) {
            // Keep only matches that carry service details
            ArrayList<ResolveInfo> withServiceInfo = new ArrayList<>();
            for (ResolveInfo resolveInfo : resolvedServices) {
                if (resolveInfo.serviceInfo != null) {
                    withServiceInfo.add(resolveInfo);
                }
            }
            // Presizes the list to the number of filtered matches.
            components = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(withServiceInfo, 10));
            for (ResolveInfo resolveInfo : withServiceInfo) {
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                components.add(new ComponentName(serviceInfo.packageName, serviceInfo.name));
            }
        } else {
            components = null;
        }
        // An empty result is folded into null, so a single check covers no manager, no query
        // result and no matches.
        if (components == null || components.isEmpty()) {
            components = null;
        }
        if (components != null) {
            // When several services match, the first one returned by the query is used.
            component = (ComponentName) CollectionsKt.first(components);
        }

        if (component == null) {
            Logger.warn("[AppBridge] Unable to locate LicenseService with Intent action %s, exiting...", this.descriptor.licenseServiceIntentAction);
            return 2;
        }
        Logger.info("[AppBridge] Calling startService(%s/%s)", component.getPackageName(), component.getClassName());
        // An explicit component intent; LicenseInfoService reads requestKey from it and echoes it
        // back.
        Intent serviceIntent = new Intent().setComponent(component).putExtra("requestKey", this.requestUuid);
        Context serviceContext = this.context;
        try {
            Object lock = ContextColors.lock;
            // Foreground start is required from API 26 on
            if (Build.VERSION.SDK_INT >= 26) {
                serviceContext.startForegroundService(serviceIntent);
            } else {
                serviceContext.startService(serviceIntent);
            }
            started = 1;
        } catch (SecurityException e) {
            Logger.error(e, e.getLocalizedMessage());
        } catch (IllegalStateException e) {
            Logger.error(e, e.getLocalizedMessage());
        }
        return started != 0 ? 1 : failure;
    }

    public final String getLicenseServiceIntentAction() {
        return (String) this.serviceIntentAction.getValue();
    }

    public LicenseRepository(Context context, FlavorSettings descriptor, PromoAdItem externalAppProcessBus) {
        super();
        this.context = context;
        this.descriptor = descriptor;
        this.licenseState = new MutableLiveData<>();
        String uuid = UUID.randomUUID().toString();
        this.requestUuid = uuid;
        // Computed on first use and then reused, so repeated getLicenseServiceIntentAction calls
        // resolve the same value.
        this.serviceIntentAction = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                FlavorSettings flavorSettings = LicenseRepository.this.descriptor;
                String action = null;
                // Yields null when the descriptor, its action, or an empty action string is found.
                if ((flavorSettings != null ? flavorSettings.licenseServiceIntentAction : null) != null) {
                    String candidate = flavorSettings.licenseServiceIntentAction;
                    if (candidate != null && candidate.length() > 0) {
                        action = LicenseRepository.this.descriptor.licenseServiceIntentAction;
                    }
                }
                return action;
            }
        });
        this.listener = kotlin.LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return new ExternalAppProcessListener(LicenseRepository.this);
            }
        });
        // The reply listener is registered only when an action exists; otherwise no reply could be
        // requested.
        if (this.getLicenseServiceIntentAction() != null) {
            ExternalAppProcessListener processListener = (ExternalAppProcessListener) this.listener.getValue();
            externalAppProcessBus.listeners.add(processListener);
        }
    }
}
