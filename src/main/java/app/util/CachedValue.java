package app.util;

// ===== app/util/CachedValue.java =====
public final class CachedValue implements CountryCodeSource {

    public String value = null;

    // The arguments are ignored; the value stays null.
    public CachedValue(String initialValue, int mask) {}

    /**
     * Returns null unless some caller assigns the public field.
     */
    @Override
    public String getCountryCode() {
        return value;
    }
}
