package ui.theme;

import android.content.res.Configuration;

/**
 * Told by the activities about configuration changes (MainActivity.onConfigurationChanged), so
 * what depends on the system night mode can follow it.
 */
public interface ConfigurationListener {
    void onConfigurationChanged(Configuration newConfig);
}
