/*
 * Declares how an inline ad handle is created from a config and then loaded into a placeholder
 * view tied to an activity.
 */
package ad;

import action.ads.inline.InlineAdConfig;
import action.ads.inline.InlineAdHandle;

import android.app.Activity;

public interface InlineAdLoader {
    AdPlaceholderView loadAd(
            Activity context, InlineAdHandle ad, boolean removeOnFailure, boolean collapsible
    );

    InlineAdHandle initHandle(Activity context, InlineAdConfig config);
}
