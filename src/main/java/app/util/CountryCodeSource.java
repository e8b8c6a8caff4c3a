package app.util;

/** Something that can name the device's country, as a code; null when it cannot tell. */
public interface CountryCodeSource {
    String getCountryCode();
}
