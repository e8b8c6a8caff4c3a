/*
 * Holds one constant: a read-only list of 29 lower-case two-letter country codes.
 */
package locale;

import java.util.List;



public final class CountryCodes {

    /**
     * Lower-case ISO 3166-1 alpha-2 country codes.
     */
    public static final List<String> COUNTRY_CODES = kotlin.collections.CollectionsKt.listOf(new String[]{
            "as", "au", "ai", "bm", "cc", "cx", "ck", "fk", "gb", "gi",
            "gg", "gu", "je", "im", "io", "ky", "hm", "ms", "nf",
            "nz", "pn", "pr", "sh", "sg", "sb", "tc", "um", "us", "vg"
    });
}
