package theme;

import androidx.lifecycle.LiveData;

/**
 * Publishes the current ThemeDescriptor; it changes when the user picks another theme or the
 * system switches between light and dark.
 */
public interface ThemeDescriptorProvider {

    LiveData<ThemeDescriptor> getDescriptor();

    /** The same value as getDescriptor(), under the name MainActivity and the upgrade screens use. */
    default LiveData<ThemeDescriptor> themeDescriptor() {
        return getDescriptor();
    }

    /** The descriptor now, or null before the first one is resolved. */
    default ThemeDescriptor getCurrent() {
        return getDescriptor().getValue();
    }
}
