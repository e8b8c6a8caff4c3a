package dto;

import java.util.List;
import java.util.Map;

/**
 * The user's document in Firestore, users/{uid}: the favourite wallpaper ids and the current
 * wallpaper id of each device, keyed by the device model.
 */
public class UserFirestore {
    public List<String> favoriteWallpaperIds;
    public Map<String, String> currentWallpaperIds;

    public UserFirestore() {
    }

    public List<String> getFavoriteWallpaperIds() {
        return favoriteWallpaperIds;
    }

    public Map<String, String> getCurrentWallpaperIds() {
        return currentWallpaperIds;
    }
}
