/*
 * Lists the refresh and upgrade-click actions a wallpaper screen exposes.
 */
package app.ui.base;

public interface WallpaperActions {
	void onRefresh();

	void onUpgradeClick();

}
