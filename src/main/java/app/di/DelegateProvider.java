/*
 * One provider class serves nine bindings through a single stored delegate provider, with switchId
 * choosing what get returns. Cases 0, 1, 3, 5, 6 and 7 hand back the delegate's value as is,
 * null-checking that value in every one of them except case 0. Cases 2, 4 and the default wrap the
 * delegate in DoubleCheck.lazy, read it at once and cast the result to GlobalListener,
 * SecondaryAdManager or the androidx lifecycle type. The module is only null-checked and is never
 * otherwise used.
 */
package app.di;

import adsupport.SecondaryAdManager;

import ads2.AdUnitRepository;

import callbacks.GlobalListener;

import kotlin.jvm.internal.Intrinsics;

import items.ItemsImpl;

import java.util.Objects;

import javax.inject.Provider;

import remoteconfig.RemoteConfigImpl;

import source.SourceImpl;

import tracking.EventLoggerImpl;

import ui.UiImpl;

public final class DelegateProvider implements Provider<Object> {
    public final Intrinsics module;
    /**
     * Declared as an AdUnitRepository provider but holds whichever provider matches switchId; only
     * case 0 reads it as that type.
     */
    public final Provider<AdUnitRepository> delegate;
    /**
     * Fixed for the object's life; values 0 to 7 have dedicated cases and any other value, such as
     * 8, takes the default branch.
     */
    public final int switchId;

    /**
     * Every case stores the same two references, so construction differs only in the switchId it
     * records.
     */
    public DelegateProvider(Intrinsics intrinsics, Provider provider2, int i) {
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
                Intrinsics intrinsics = this.module;
                // The delegate is read before the module null check, so a null module still costs
                // one delegate call before the exception.
                AdUnitRepository obj = this.delegate.get();
                Objects.requireNonNull(intrinsics);
                return obj;
            case 1:
                Intrinsics intrinsics2 = this.module;
                Object obj2 = this.delegate.get();
                Objects.requireNonNull(intrinsics2);
                // The cast checks the runtime type and the call throws if the delegate returned
                // null; the original reference is what gets returned.
                Intrinsics.checkNotNullParameter((ItemsImpl) obj2, "impl");
                return obj2;
            case 2:
                Intrinsics intrinsics3 = this.module;
                // A new Lazy is made per get call and read immediately below, so the wrapper adds
                // no caching across calls beyond what the delegate itself does.
                dagger.Lazy a = dagger.internal.DoubleCheck.lazy(this.delegate);
                Objects.requireNonNull(intrinsics3);
                Intrinsics.checkNotNullParameter((Object) a, "noOpListener");
                Object obj3 = a.get();
                // Throws, with a message naming the expression, if the delegate produced null.
                Intrinsics.checkNotNullExpressionValue((Object) obj3, "noOpListener.get()");
                return (GlobalListener) obj3;
            case 3:
                Intrinsics intrinsics4 = this.module;
                Object obj4 = this.delegate.get();
                Objects.requireNonNull(intrinsics4);
                Intrinsics.checkNotNullParameter((UiImpl) obj4, "impl");
                return obj4;
            case 4:
                Intrinsics intrinsics5 = this.module;
                dagger.Lazy a2 = dagger.internal.DoubleCheck.lazy(this.delegate);
                Objects.requireNonNull(intrinsics5);
                Intrinsics.checkNotNullParameter((Object) a2, "noOpAdManager");
                Object obj5 = a2.get();
                Intrinsics.checkNotNullExpressionValue((Object) obj5, "noOpAdManager.get()");
                return (SecondaryAdManager) obj5;
            case 5:
                Intrinsics intrinsics6 = this.module;
                Object obj6 = this.delegate.get();
                Objects.requireNonNull(intrinsics6);
                Intrinsics.checkNotNullParameter((EventLoggerImpl) obj6, "impl");
                return obj6;
            case 6:
                Intrinsics intrinsics7 = this.module;
                Object obj7 = this.delegate.get();
                Objects.requireNonNull(intrinsics7);
                Intrinsics.checkNotNullParameter((SourceImpl) obj7, "impl");
                return obj7;
            case 7:
                Intrinsics intrinsics8 = this.module;
                Object obj8 = this.delegate.get();
                Objects.requireNonNull(intrinsics8);
                Intrinsics.checkNotNullParameter((RemoteConfigImpl) obj8, "impl");
                return obj8;
            // Reached by switchId 8 and by any other value outside 0 to 7.
            default:
                Intrinsics intrinsics9 = this.module;
                dagger.Lazy a3 = dagger.internal.DoubleCheck.lazy(this.delegate);
                Objects.requireNonNull(intrinsics9);
                Intrinsics.checkNotNullParameter((Object) a3, "viewModelAdMob");
                Object obj9 = a3.get();
                Intrinsics.checkNotNullExpressionValue((Object) obj9, "viewModelAdMob.get()");
                // The cast throws ClassCastException if the delegate returns any other type.
                return (androidx.lifecycle.k0_2) obj9;
        }
    }
}
