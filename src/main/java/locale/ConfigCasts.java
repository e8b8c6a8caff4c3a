package locale;

/**
 * Resolves the user's country from the device configuration.
 */
public interface ConfigCasts {
    /** The country code of the current locale, or null when it names no country. */
    String resolveCountry();
}
