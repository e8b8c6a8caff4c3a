/*
 * Holds the bindable state of one gesture settings item: LiveData for title, subtitle, detail and
 * status text, and callbacks for click, long click, confirm and dismiss. Every field is public and
 * mutable except isActive, which is final and always true.
 */
package app.settings;

import androidx.lifecycle.LiveData;

import solmenix.SolmeNixSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import resources.ResourceProvider;

import strings.StringRepository;

import ui.ItemViewModel;

public final class GestureSettingsViewModel extends ItemViewModel {
    public final boolean isActive = true;
    public kotlinx.coroutines.CoroutineScope eventSender;
    public SolmeNixSource preferenceStore;
    public ResourceProvider permissionChecker;
    public StringRepository wallpaperPreferences;
    public Function0<Unit> confirmAction;
    public Function0<Unit> dismissAction;

    public Function0<Unit> longClickAction;
    public LiveData<String> subtitleText;
    public LiveData<String> titleText;
    public LiveData<String> detailText;
    public LiveData<String> statusText;
    public Function0<Unit> clickAction;
}
