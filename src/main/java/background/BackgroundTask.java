/*
 * Lists background tasks, each paired with a fixed snake_case key string.
 */
package background;

public enum BackgroundTask {
  UpdatePreferenceValues("update_preference_values"),
  UpdateFirestoreWallpaper("update_firestore_wallpaper"),
  CheckExternalValue("check_external_value"),
  PostExternalValue("post_external_value");

  public final String key;

  BackgroundTask(String key) {
    this.key = key;
  }
}
