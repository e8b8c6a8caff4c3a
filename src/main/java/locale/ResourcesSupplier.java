/*
 * Zero-argument function that returns the given Context's Resources; LocaleCountryProvider wraps
 * it in a lazy, so getResources is called only when first needed.
 */
package locale;

import kotlin.jvm.internal.Lambda;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ResourcesSupplier extends Lambda implements Function0 {

    public final Context context;

    public ResourcesSupplier(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object invoke() {
        return context.getResources();
    }
}
