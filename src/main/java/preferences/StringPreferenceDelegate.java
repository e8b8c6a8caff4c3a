/*
 * Implements StringPreferenceKeys by forwarding each of its fourteen getters to the UiPreferences
 * method of the same name, with no caching. The gesture trigger defaults in StringPreferenceKeys
 * cast these results to MutableObservableValue, so a read-only value from the store would make
 * those calls throw ClassCastException.
 */
package preferences;

import app.cancel.ObservableValue;

import app.prefs2.UiPreferences;

public final class StringPreferenceDelegate implements StringPreferenceKeys {

    /**
     * The single store behind every value; this reference is the only state kept here.
     */
    public final UiPreferences storage;

    public StringPreferenceDelegate(UiPreferences preferenceStorage) {
        this.storage = preferenceStorage;
    }

    @Override
    public ObservableValue<String> getAccentColor() {
        return storage.getAccentColor();
    }

    @Override
    public ObservableValue<String> getHomeScreen() {
        // The gesture code reads this as the two-finger swipe-up trigger.
        return storage.getHomeScreen();
    }

    @Override
    public ObservableValue<String> getDateFormat() {
        return storage.getDateFormat();
    }

    @Override
    public ObservableValue<String> getSortOrder() {
        return storage.getSortOrder();
    }

    @Override
    public ObservableValue<String> getBackgroundColor() {
        return storage.getBackgroundColor();
    }

    @Override
    public ObservableValue<String> getIconPack() {
        return storage.getIconPack();
    }

    @Override
    public ObservableValue<String> getFilterTag() {
        return storage.getFilterTag();
    }

    @Override
    public ObservableValue<String> getRegion() {
        return storage.getRegion();
    }

    @Override
    public ObservableValue<String> getProfileImage() {
        return storage.getProfileImage();
    }

    @Override
    public ObservableValue<String> getSupportEmail() {
        return storage.getSupportEmail();
    }

    @Override
    public ObservableValue<String> getBuildTag() {
        return storage.getBuildTag();
    }

    @Override
    public ObservableValue<String> getHelpUrl() {
        return storage.getHelpUrl();
    }

    @Override
    public ObservableValue<String> getLocale() {
        return storage.getLocale();
    }

    @Override
    public ObservableValue<String> getDefaultTab() {
        // Read as the single-finger swipe-up trigger, through swipeUpTriggerFlow and
        // stringPrefLowerX.
        return storage.getDefaultTab();
    }
}
