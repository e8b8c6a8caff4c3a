/*
 * A zero-argument Kotlin function that returns the context's PackageManager when invoked.
 * PackageInfoLookup hands it to lazy so the fetch waits until first use.
 */
package app.wallpapers.support;

import android.content.Context;

public final class PackageManagerSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Context context;

    public PackageManagerSupplier(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object invoke() {
        return this.context.getPackageManager();
    }
}
