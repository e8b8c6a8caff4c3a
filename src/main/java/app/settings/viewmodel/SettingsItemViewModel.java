package app.settings.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import events.EventEmitter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.ItemViewModel;

/**
 * The model of one settings row (view_settings_item): title, summary, enabled state, an optional
 * switch, and the lock state of a locked feature. Sources set through the set*Source methods are
 * followed for the life of the row; a click toggles the switch (toggleOnClick), runs onClick, or,
 * while the feature is locked, runs lockedClick.
 */
public class SettingsItemViewModel extends ItemViewModel {
    public final MediatorLiveData<CharSequence> title = new MediatorLiveData<>();
    public final MediatorLiveData<CharSequence> summary = new MediatorLiveData<>();
    /** The binding's name for the summary; the same LiveData. */
    public final MediatorLiveData<CharSequence> subtitle = summary;
    public final MediatorLiveData<Boolean> enabled = new MediatorLiveData<>();
    public final MediatorLiveData<Boolean> checked = new MediatorLiveData<>();
    public final MutableLiveData<Boolean> hasSwitch = new MutableLiveData<>(false);
    public final MutableLiveData<Drawable> plusIcon = new MutableLiveData<>();
    /** Null while the row is not tied to a locked feature; otherwise true once it is unlocked. */
    public final MediatorLiveData<Boolean> unlocked = new MediatorLiveData<>();
    public final MediatorLiveData<String> lockedSummary = new MediatorLiveData<>();
    public final MediatorLiveData<String> unlockButtonLabel = new MediatorLiveData<>();
    /** Each user change of the switch, with the new state. */
    public final EventEmitter<Boolean> checkedChanges = new EventEmitter<>();
    /** Each user move of a slider, with the new value. */
    public final EventEmitter<Float> valueChanges = new EventEmitter<>();
    public final MediatorLiveData<Float> value = new MediatorLiveData<>();

    public Function0<Unit> onClick;
    public Function0<Unit> lockedClick;
    public Function0<Unit> unlockClick;
    public Function0<Unit> plusClick;
    public boolean toggleOnClick;
    /** The key of the row, when a screen can be opened scrolled to it. */
    public String key;

    private final List<Runnable> disposers = new ArrayList<>();

    public SettingsItemViewModel() {
        enabled.setValue(true);
    }

    public final void setTitle(CharSequence text) {
        title.setValue(text);
    }

    public final void setSummary(CharSequence text) {
        summary.setValue(text);
    }

    /** Follows a summary source (any CharSequence LiveData). */
    public final void setSummary(LiveData<? extends CharSequence> source) {
        setSummarySource(source);
    }

    public final void setSummarySource(LiveData<? extends CharSequence> source) {
        follow(summary, source);
    }

    public final void setTitleSource(LiveData<? extends CharSequence> source) {
        follow(title, source);
    }

    public final void setEnabledSource(LiveData<Boolean> source) {
        follow(enabled, source);
    }

    public final void setCheckedSource(LiveData<Boolean> source) {
        follow(checked, source);
    }

    public final void setHasSwitch(boolean value) {
        hasSwitch.setValue(value);
    }

    /** Follows a value source; numbers of any type are shown as Float. */
    public final void setValueSource(LiveData<? extends Number> source) {
        if (source == null) {
            return;
        }
        MediatorLiveData<Float> target = value;
        target.addSource(source, new Observer<Number>() {
            @Override
            public void onChanged(Number number) {
                target.setValue(number != null ? number.floatValue() : null);
            }
        });
        disposers.add(() -> target.removeSource(source));
    }

    /** The lock state of the row's feature: unlocked, the summary shown while locked, the button label. */
    public final void bindSwitch(LiveData<Boolean> unlockedSource, LiveData<String> lockedSummarySource,
                                 LiveData<String> unlockLabelSource) {
        follow(unlocked, unlockedSource);
        follow(lockedSummary, lockedSummarySource);
        follow(unlockButtonLabel, unlockLabelSource);
    }

    /** Follows the row's text: the summary source of a row that shows its current value. */
    public final void bindLiveData(LiveData<? extends CharSequence> source) {
        setSummarySource(source);
    }

    public final boolean isLocked() {
        return Boolean.FALSE.equals(unlocked.getValue());
    }

    /** A click on the row. */
    public void onClick(View view) {
        if (!Boolean.TRUE.equals(enabled.getValue())) {
            return;
        }
        if (isLocked()) {
            if (lockedClick != null) {
                lockedClick.invoke();
            }
            return;
        }
        if (toggleOnClick) {
            boolean newValue = !Boolean.TRUE.equals(checked.getValue());
            checked.setValue(newValue);
            checkedChanges.setValue(newValue);
        }
        if (onClick != null) {
            onClick.invoke();
        }
    }

    /** A click on the plus (unlock) button: unlocks a locked feature, else runs plusClick. */
    public void onPlusClick(View view) {
        if (isLocked() && unlockClick != null) {
            unlockClick.invoke();
        } else if (plusClick != null) {
            plusClick.invoke();
        }
    }

    /** A change of the switch made by the user. */
    public void onCheckedChanged(boolean isChecked) {
        if (Boolean.valueOf(isChecked).equals(checked.getValue())) {
            return;
        }
        checked.setValue(isChecked);
        checkedChanges.setValue(isChecked);
    }

    /** A move of the slider made by the user. */
    public void onValueChanged(float newValue) {
        value.setValue(newValue);
        valueChanges.setValue(newValue);
    }

    protected final <T> void follow(MediatorLiveData<T> target, LiveData<? extends T> source) {
        if (source == null) {
            return;
        }
        target.addSource(source, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                target.setValue(t);
            }
        });
        disposers.add(() -> target.removeSource(source));
    }

    @Override
    public void dispose() {
        for (Runnable disposer : disposers) {
            disposer.run();
        }
        disposers.clear();
    }
}
