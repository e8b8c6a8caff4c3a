/*
 * Declares fourteen string values and exposes them again as writable gesture trigger values under
 * two sets of names. Each TriggerFlow default casts one getter to MutableObservableValue, and each
 * stringPref default just calls one TriggerFlow, so both names reach the same object.
 * Implementations must return a MutableObservableValue for every getter, or the casts fail at
 * runtime.
 */
package preferences;

import app.cancel.MutableObservableValue;
import app.cancel.ObservableValue;

public interface StringPreferenceKeys {

    /**
     * The order of these declarations is not the gesture order; only the default methods below
     * decide which getter holds which gesture.
     */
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

    // The fourteen values above are the gesture trigger settings (the stored JSON of each gesture's
    // trigger; see ObservablePreferences). The gesture code reads them under the names below:
    // <gesture>TriggerFlow() by setting name, stringPref*() in GestureType order. Every store hands
    // out writable values (MutableObservableValue), so the trigger can be written back through them.

    default MutableObservableValue<String> pinchInTriggerFlow() {
        // The pinch-in trigger is stored behind getDateFormat. Only the MutableObservableValue
        // class is checked at runtime; the String element type is an unchecked cast, so a wrong
        // element type would fail later, at the point of use.
        return (MutableObservableValue<String>) getDateFormat();
    }

    default MutableObservableValue<String> pinchOutTriggerFlow() {
        // The pinch-out trigger is stored behind getSupportEmail.
        return (MutableObservableValue<String>) getSupportEmail();
    }

    default MutableObservableValue<String> swipeDownMultiTriggerFlow() {
        return (MutableObservableValue<String>) getIconPack();
    }

    default MutableObservableValue<String> swipeDownThreeFingersTriggerFlow() {
        return (MutableObservableValue<String>) getBackgroundColor();
    }

    default MutableObservableValue<String> swipeDownTwoFingersTriggerFlow() {
        // The two-finger swipe-down trigger is stored behind getLocale.
        return (MutableObservableValue<String>) getLocale();
    }

    default MutableObservableValue<String> swipeDownTriggerFlow() {
        // The single-finger swipe-down trigger is stored behind getAccentColor.
        return (MutableObservableValue<String>) getAccentColor();
    }

    default MutableObservableValue<String> swipeUpMultiTriggerFlow() {
        return (MutableObservableValue<String>) getProfileImage();
    }

    default MutableObservableValue<String> swipeUpThreeFingersTriggerFlow() {
        return (MutableObservableValue<String>) getFilterTag();
    }

    default MutableObservableValue<String> swipeUpTwoFingersTriggerFlow() {
        // The two-finger swipe-up trigger is stored behind getHomeScreen.
        return (MutableObservableValue<String>) getHomeScreen();
    }

    default MutableObservableValue<String> swipeUpTriggerFlow() {
        // The single-finger swipe-up trigger is stored behind getDefaultTab.
        return (MutableObservableValue<String>) getDefaultTab();
    }

    default MutableObservableValue<String> doubleTapTriggerFlow() {
        // The double-tap trigger is stored behind getRegion.
        return (MutableObservableValue<String>) getRegion();
    }

    default MutableObservableValue<String> twoFingerTapTriggerFlow() {
        // The two-finger tap trigger is stored behind getSortOrder.
        return (MutableObservableValue<String>) getSortOrder();
    }

    default MutableObservableValue<String> threeFingerTapTriggerFlow() {
        return (MutableObservableValue<String>) getBuildTag();
    }

    default MutableObservableValue<String> fourFingerTapTriggerFlow() {
        // The four-finger tap trigger is stored behind getHelpUrl.
        return (MutableObservableValue<String>) getHelpUrl();
    }

    /**
     * The aliases call a TriggerFlow instead of casting again, so pointing a TriggerFlow at
     * another getter moves its alias along with it.
     */
    default MutableObservableValue<String> stringPrefW() {
        return pinchInTriggerFlow();
    }

    default MutableObservableValue<String> stringPrefLowerN() {
        return pinchOutTriggerFlow();
    }

    default MutableObservableValue<String> stringPrefH() {
        return swipeDownMultiTriggerFlow();
    }

    default MutableObservableValue<String> stringPrefG() {
        return swipeDownThreeFingersTriggerFlow();
    }

    default MutableObservableValue<String> stringPrefLowerB() {
        return swipeDownTwoFingersTriggerFlow();
    }

    default MutableObservableValue<String> stringPrefF() {
        return swipeDownTriggerFlow();
    }

    default MutableObservableValue<String> stringPrefLowerL() {
        return swipeUpMultiTriggerFlow();
    }

    default MutableObservableValue<String> stringPrefJ() {
        return swipeUpThreeFingersTriggerFlow();
    }

    default MutableObservableValue<String> stringPrefN() {
        return swipeUpTwoFingersTriggerFlow();
    }

    default MutableObservableValue<String> stringPrefLowerX() {
        return swipeUpTriggerFlow();
    }

    default MutableObservableValue<String> stringPrefLowerG() {
        return doubleTapTriggerFlow();
    }

    default MutableObservableValue<String> stringPrefI() {
        return twoFingerTapTriggerFlow();
    }

    default MutableObservableValue<String> stringPrefLowerQ() {
        return threeFingerTapTriggerFlow();
    }

    default MutableObservableValue<String> stringPrefLowerZ() {
        return fourFingerTapTriggerFlow();
    }
}
