package locale;

/** Country of the device locale, or null when the locale names none. */
public interface LocaleRepository {
    String getCountry();
}
