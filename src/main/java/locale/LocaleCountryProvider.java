/*
 * Reports the device's current country from the Resources configuration, fetching Resources lazily
 * through ResourcesSupplier on first use. The country comes from the first configured locale, and
 * the result is null when that locale names no region.
 */
package locale;



import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

import kotlin.Lazy;

public final class LocaleCountryProvider implements ConfigCasts {

    public final Lazy resources;

    public LocaleCountryProvider(Context context) {
        this.resources = kotlin.LazyKt.lazy(new ResourcesSupplier(context));
    }

    @Override
    public String resolveCountry() {
        Resources resources = (Resources) this.resources.getValue();
        int sdkInt = Build.VERSION.SDK_INT;
        Configuration configuration = resources.getConfiguration();
        Locale locale;
        // LocaleList exists from API 24; older releases expose only the single deprecated locale
        // field.
        if (sdkInt >= 24) {
            LocaleList locales = configuration.getLocales();
            // Falls back to the default list when the configuration has no locales
            locale = (locales.size() <= 0 ? LocaleList.getDefault() : locales).get(0);
        } else {
            locale = configuration.locale;
        }
        String country = locale.getCountry();
        // Example: a locale of "en_GB" yields "GB", while a plain "en" yields "" and therefore
        // null.
        if (TextUtils.isEmpty(country)) {
            country = null;
        }
        return country;
    }
}
