package app.ads.listener;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.factory.AdFormat;

import fullscreen.FullScreenAdShowCallbacks;

/** The full-screen ad listener that republishes every "ad shown" as an event, with its format. */
public class FullScreenAdShowListener extends FullScreenAdShowCallbacks {
    public final MutableLiveData<AdFormat> showEvents = new MutableLiveData<>();

    public LiveData<AdFormat> showEvents() {
        return this.showEvents;
    }

    @Override
    public void onAdShown(AdFormat format) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.showEvents.setValue(format);
        } else {
            this.showEvents.postValue(format);
        }
    }
}
