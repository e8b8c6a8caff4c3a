package time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

/**
 * The app's clock. initialize() anchors the wall time to the elapsed-realtime clock; from then on
 * getMillis() advances with elapsed time, so setting the device clock does not move it. A time or
 * time-zone change re-anchors it and is announced through getUpdates().
 */
public final class TimeImpl extends TimestampProvider {

    private final MutableLiveData<Unit> updates = new MutableLiveData<>();

    private long anchorWallMillis;

    private long anchorElapsedMillis;

    private boolean anchored;

    @Override
    public synchronized void initialize(Context context) {
        if (anchored) {
            return;
        }
        anchor();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                anchor();
                updates.postValue(Unit.INSTANCE);
            }
        }, filter);
    }

    private synchronized void anchor() {
        anchorWallMillis = System.currentTimeMillis();
        anchorElapsedMillis = SystemClock.elapsedRealtime();
        anchored = true;
    }

    @Override
    public LiveData<Unit> getUpdates() {
        return updates;
    }

    @Override
    public synchronized long getMillis() {
        if (!anchored) {
            return System.currentTimeMillis();
        }
        return anchorWallMillis + (SystemClock.elapsedRealtime() - anchorElapsedMillis);
    }

    @Override
    public synchronized boolean hasValue() {
        return anchored;
    }

    @Override
    public long getElapsedMillis() {
        return SystemClock.elapsedRealtime();
    }
}
