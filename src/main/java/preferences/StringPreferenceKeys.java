package preferences;

import app.cancel.ObservableValue;

/**
 * String preferences, each exposed as an ObservableValue.
 */
public interface StringPreferenceKeys {

    ObservableValue<String> getRegion();

    ObservableValue<String> getAccentColor();

    ObservableValue<String> getIconPack();

    ObservableValue<String> getDateFormat();

    ObservableValue<String> getBackgroundColor();

    ObservableValue<String> getFilterTag();

    ObservableValue<String> getSortOrder();

    ObservableValue<String> getProfileImage();

    ObservableValue<String> getHomeScreen();

    ObservableValue<String> getSupportEmail();

    ObservableValue<String> getBuildTag();

    ObservableValue<String> getHelpUrl();

    ObservableValue<String> getLocale();

    ObservableValue<String> getDefaultTab();
}
