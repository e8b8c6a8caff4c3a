package telmeto;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import base.BaseService;
import logging.Logger;

/**
 * Declared in the ":livewallpaper" process. MainActivity starts it so that process (with its
 * MainApplication, graph and process receivers) is running before the wallpaper engine or a
 * POKE_LIVE_WALLPAPER broadcast needs it; the service itself stops at once.
 */
public final class ProcessStarterHelperService extends BaseService {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("[process] ProcessStarterHelperService started");
        stopSelf(startId);
        return Service.START_NOT_STICKY;
    }
}
