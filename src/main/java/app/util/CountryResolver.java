/*
 * Resolves a country code by trying three sources in order: the label provider's label, then its
 * description, then the locale repository's country, lowercased.
 */
package app.util;

import app.solmenix.SolmeNixLabelsKt;
import app.labels.LabelProvider;

import locale.LocaleRepository;

// ===== app/util/CountryResolver.java =====
public final class CountryResolver implements CountryCodeSource {

    public final LocaleRepository localeRepository;
    public final LabelProvider telephonyManager;

    public CountryResolver(LocaleRepository localeRepository,
                           LabelProvider telephonyManager) {
        this.localeRepository = localeRepository;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public String getCountryCode() {
        // The first two values are returned exactly as given, and only the locale fallback is
        // lowercased, e.g. "US" becomes "us". A null locale country yields null.
        String label = telephonyManager.getLabel();
        if (!SolmeNixLabelsKt.isNullOrEmpty(label)) {
            return label;
        }
        String description = telephonyManager.getDescription();
        if (!SolmeNixLabelsKt.isNullOrEmpty(description)) {
            return description;
        }
        String country = localeRepository.getCountry();
        return country != null ? country.toLowerCase() : null;
    }
}
