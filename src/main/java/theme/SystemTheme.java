package theme;

/**
 * Whether the device asks for a dark UI: the system dark theme from Android 10 (API 29), the
 * battery saver before it. The "system default" app theme follows it.
 */
public interface SystemTheme {
    boolean isDarkMode();
}
