/*
 * Exposes a kill-switch title and message, read from string resources once in the constructor. The
 * repository is not stored after construction, and messageEvent starts empty.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import events.MutableState;

import kotlin.jvm.internal.Intrinsics;

import strings.StringRepository;

public final class TitleViewModel extends ViewModel {

    public final MutableState<String> messageEvent = new MutableState<>();
    public final MutableLiveData<String> titleLive = new MutableLiveData<>();
    public final MutableLiveData<String> messageLive = new MutableLiveData<>();

    public TitleViewModel(StringRepository stringRepository) {
        Intrinsics.checkNotNullParameter(stringRepository, "stringRepository");
        titleLive.setValue(stringRepository.getString(com.telmeto.swirlwalls.R.string.app_kill_switch_title));
        messageLive.setValue(stringRepository.getString(com.telmeto.swirlwalls.R.string.app_kill_switch_message));
    }

}
