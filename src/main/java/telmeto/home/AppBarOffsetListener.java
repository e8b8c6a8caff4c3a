package telmeto.home;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Fades the app bar out as it scrolls away, so the tabs do not slide under the status bar at full
 * opacity.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        float visible = range > 0 ? 1f - Math.abs(verticalOffset) / (float) range : 1f;
        appBarLayout.setAlpha(Math.max(0f, Math.min(1f, visible)));
    }
}
