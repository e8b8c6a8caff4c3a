/*
 * One provider class serves ten bindings, chosen by switchId, from a single delegate provider and
 * a module object. Most cases return the delegate's value after a null check on it; cases 1 and 8
 * unwrap a per-call DoubleCheck.lazy; case 7 turns a Retrofit instance into a WallpaperApiService.
 * The module is only null-checked, but it is cast to Intrinsics for cases 0 to 8 and to AppHelper
 * otherwise, so it is stored as Object, and the two-argument constructor stores an AppHelper with
 * switchId 9 for that last branch.
 */
package app.di;

import telmeto.wallpapers.network.services.WallpaperApiService;
import telmeto.wallpapers.network.services.WallpaperApiServiceSwirlWalls;

import admanager.AdManager;

import ads.AdConfiguration;

import config.ConfigImpl;

import flavor.DefaultFlavorConfig;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import license2.LicenseRepository;

import manager.ManagerImpl;

import javax.inject.Provider;

import retrofit2.Retrofit;

import store.StoreImpl;

import tracking.TrackerImpl;

public final class ImplementationProvider implements Provider<Object> {
    /**
     * Typed Object because it holds an Intrinsics for cases 0 to 8 and an AppHelper for the
     * default case; a mismatched pairing throws ClassCastException in get.
     */
    public final Object module;
    /**
     * Declared as an AdConfiguration provider but holds whichever provider matches switchId; get
     * casts each value to the type its case expects.
     */
    public final Provider<AdConfiguration> delegate;
    /**
     * Chooses the binding; 0 to 8 have their own cases and any other value, including the 9 set by
     * the AppHelper constructor, takes the default.
     */
    public final int switchId;

    /**
     * All branches store the same two references. The default case in get casts module to
     * AppHelper, so that branch needs the two-argument constructor.
     */
    public ImplementationProvider(Intrinsics intrinsics, Provider provider2, int i) {
        this.switchId = i;
        switch (i) {
            case 1:
                this.module = intrinsics;
                this.delegate = provider2;
                return;
            case 2:
                this.module = intrinsics;
                this.delegate = provider2;
                return;
            case 3:
                this.module = intrinsics;
                this.delegate = provider2;
                return;
            case 4:
                this.module = intrinsics;
                this.delegate = provider2;
                return;
            case 5:
                this.module = intrinsics;
                this.delegate = provider2;
                return;
            case 6:
                this.module = intrinsics;
                this.delegate = provider2;
                return;
            case 7:
                this.module = intrinsics;
                this.delegate = provider2;
                return;
            case 8:
                this.module = intrinsics;
                this.delegate = provider2;
                return;
            default:
                this.module = intrinsics;
                this.delegate = provider2;
                return;
        }
    }

    @Override
    public Object get() {
        switch (this.switchId) {
            case 0:
                Intrinsics intrinsics = (Intrinsics) this.module;
                // Resolved before the module check, so one delegate call happens even when the
                // module is null.
                Object obj = this.delegate.get();
                Objects.requireNonNull(intrinsics);
                // Throws if the delegate returned null; the value is then returned unchanged.
                Intrinsics.checkNotNullParameter((AdConfiguration) obj, "impl");
                return obj;
            case 1:
                Intrinsics intrinsics2 = (Intrinsics) this.module;
                // A new Lazy is built per call and read at once below, so the delegate is
                // consulted on each get and the wrapper adds no caching of its own.
                dagger.Lazy a = dagger.internal.DoubleCheck.lazy(this.delegate);
                Objects.requireNonNull(intrinsics2);
                Intrinsics.checkNotNullParameter((Object) a, "adManagerNoOp");
                Object obj2 = a.get();
                Intrinsics.checkNotNullExpressionValue((Object) obj2, "adManagerNoOp.get()");
                return (AdManager) obj2;
            case 2:
                Intrinsics intrinsics3 = (Intrinsics) this.module;
                Object obj3 = this.delegate.get();
                Objects.requireNonNull(intrinsics3);
                Intrinsics.checkNotNullParameter((DefaultFlavorConfig) obj3, "impl");
                return obj3;
            case 3:
                Intrinsics intrinsics4 = (Intrinsics) this.module;
                Object obj4 = this.delegate.get();
                Objects.requireNonNull(intrinsics4);
                Intrinsics.checkNotNullParameter((StoreImpl) obj4, "impl");
                return obj4;
            case 4:
                Intrinsics intrinsics5 = (Intrinsics) this.module;
                Object obj5 = this.delegate.get();
                Objects.requireNonNull(intrinsics5);
                Intrinsics.checkNotNullParameter((ConfigImpl) obj5, "impl");
                return obj5;
            case 5:
                Intrinsics intrinsics6 = (Intrinsics) this.module;
                Object obj6 = this.delegate.get();
                Objects.requireNonNull(intrinsics6);
                Intrinsics.checkNotNullParameter((ManagerImpl) obj6, "impl");
                return obj6;
            case 6:
                Intrinsics intrinsics7 = (Intrinsics) this.module;
                Object obj7 = this.delegate.get();
                Objects.requireNonNull(intrinsics7);
                Intrinsics.checkNotNullParameter((TrackerImpl) obj7, "impl");
                return obj7;
            case 7:
                Intrinsics intrinsics8 = (Intrinsics) this.module;
                Object obj8 = this.delegate.get();
                Objects.requireNonNull(intrinsics8);
                // Rejects a null Retrofit before create is called on it.
                Intrinsics.checkNotNullParameter((Retrofit) obj8, "retrofit");
                // Retrofit.create returns a new proxy implementing the
                // WallpaperApiServiceSwirlWalls interface on each get call, so callers do not
                // share one instance through this binding.
                Object b = ((Retrofit) obj8).create(WallpaperApiServiceSwirlWalls.class);
                Intrinsics.checkNotNullExpressionValue((Object) b, "retrofit.create(Wallpape\u2026ceSwirlWalls::class.java)");
                // The proxy is returned as WallpaperApiService, so the SwirlWalls interface must
                // be assignable to it or this cast throws.
                return (WallpaperApiService) b;
            case 8:
                Intrinsics intrinsics9 = (Intrinsics) this.module;
                // Same per-call Lazy pattern as case 1, read immediately and then null-checked.
                dagger.Lazy a2 = dagger.internal.DoubleCheck.lazy(this.delegate);
                Objects.requireNonNull(intrinsics9);
                Intrinsics.checkNotNullParameter((Object) a2, "viewModelAdMob");
                Object obj9 = a2.get();
                Intrinsics.checkNotNullExpressionValue((Object) obj9, "viewModelAdMob.get()");
                return (androidx.lifecycle.k0_2) obj9;
            // Reached by switchId 9 from the AppHelper constructor and by any other value above 8
            // or below 0.
            default:
                // This cast requires module to be an AppHelper, which only the two-argument
                // constructor stores.
                AppHelper appHelper = (AppHelper) this.module;
                Object obj10 = this.delegate.get();
                Objects.requireNonNull(appHelper);
                Intrinsics.checkNotNullParameter((LicenseRepository) obj10, "impl");
                return obj10;
        }
    }

    /**
     * Fixes switchId at 9 so get takes the default branch and returns the delegate's
     * LicenseRepository after its null checks.
     */
    public ImplementationProvider(AppHelper appHelper, Provider provider2) {
        this.switchId = 9;
        this.module = appHelper;
        this.delegate = provider2;
    }
}
