/*
 * Persists each checked change of the next-wallpaper favorite switch into the matching preference
 * storage value, which it reaches through the initializer and the item.
 */
package app.settings.items;

import androidx.lifecycle.Observer;
import app.cancel.MutableObservableValue;

public final class NextWallpaperFavoriteListener<T> implements Observer {
    public final NextWallpaperFavoriteInit owner;

    public NextWallpaperFavoriteListener(NextWallpaperFavoriteInit $owner) {
        owner = $owner;
    }

    @Override
    public void onChanged(Object obj) {
        // A null value passes the cast and is handed on as is; only a non-Boolean value would fail
        // the cast.
        Boolean checked = (Boolean) obj;
        MutableObservableValue<Boolean> diskPrefSwitch =
                owner.parent.parent.preferenceStorage.getNextWallpaperFavoriteState();
        diskPrefSwitch.setValue(checked);
    }
}
