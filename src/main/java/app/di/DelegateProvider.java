package app.di;

import adsupport.SecondaryAdManager;

import ads2.AdUnitRepository;

import callbacks.GlobalListener;

import gi.e_2;

import items.ItemsImpl;

import java.util.Objects;

import nm.a_2;

import remoteconfig.RemoteConfigImpl;

import source.SourceImpl;

import tracking.EventLoggerImpl;

import ui.UiImpl;

/**
 * Serves nine bindings chosen by switchId. The delegate slot is typed AdUnitRepository but holds
 * other types for ids 1 to 8.
 */
public final class DelegateProvider implements a_2<Object> {
    public final e_2 module;
    public final a_2<AdUnitRepository> delegate;
    public final int switchId;

    /**
     * Every id stores the same two values, so only switchId differs between instances.
     */
    public DelegateProvider(e_2 intrinsics, a_2 provider2, int i) {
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
        // Ids 0 to 7 each map to one case. Any other id, not only 8, returns the view-model
        // branch.
        switch (this.switchId) {
            case 0:
                e_2 intrinsics = this.module;
                AdUnitRepository obj = this.delegate.get();
                Objects.requireNonNull(intrinsics);
                return obj;
            case 1:
                e_2 intrinsics2 = this.module;
                Object obj2 = this.delegate.get();
                Objects.requireNonNull(intrinsics2);
                // The cast fails here if the delegate holds a type other than ItemsImpl. Ids 3, 5,
                // 6 and 7 follow the same rule.
                e_2.i((ItemsImpl) obj2, "impl");
                return obj2;
            case 2:
                e_2 intrinsics3 = this.module;
                // Ids 2, 4 and the default read through the wrapped delegate once for each get of
                // this provider.
                yl.a_2 a = bm.b_2.a(this.delegate);
                Objects.requireNonNull(intrinsics3);
                e_2.i((Object) a, "noOpListener");
                Object obj3 = a.get();
                e_2.h((Object) obj3, "noOpListener.get()");
                return (GlobalListener) obj3;
            case 3:
                e_2 intrinsics4 = this.module;
                Object obj4 = this.delegate.get();
                Objects.requireNonNull(intrinsics4);
                e_2.i((UiImpl) obj4, "impl");
                return obj4;
            case 4:
                e_2 intrinsics5 = this.module;
                yl.a_2 a2 = bm.b_2.a(this.delegate);
                Objects.requireNonNull(intrinsics5);
                e_2.i((Object) a2, "noOpAdManager");
                Object obj5 = a2.get();
                e_2.h((Object) obj5, "noOpAdManager.get()");
                return (SecondaryAdManager) obj5;
            case 5:
                e_2 intrinsics6 = this.module;
                Object obj6 = this.delegate.get();
                Objects.requireNonNull(intrinsics6);
                e_2.i((EventLoggerImpl) obj6, "impl");
                return obj6;
            case 6:
                e_2 intrinsics7 = this.module;
                Object obj7 = this.delegate.get();
                Objects.requireNonNull(intrinsics7);
                e_2.i((SourceImpl) obj7, "impl");
                return obj7;
            case 7:
                e_2 intrinsics8 = this.module;
                Object obj8 = this.delegate.get();
                Objects.requireNonNull(intrinsics8);
                e_2.i((RemoteConfigImpl) obj8, "impl");
                return obj8;
            default:
                e_2 intrinsics9 = this.module;
                yl.a_2 a3 = bm.b_2.a(this.delegate);
                Objects.requireNonNull(intrinsics9);
                e_2.i((Object) a3, "viewModelAdMob");
                Object obj9 = a3.get();
                e_2.h((Object) obj9, "viewModelAdMob.get()");
                return (androidx.lifecycle.k0_2) obj9;
        }
    }
}
