package store;

import android.net.Uri;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/** The app store the app links to (Google Play): its app's package and its listing URLs. */
public class AppStoreDescriptor {

    @Inject
    public AppStoreDescriptor() {
    }

    /** Package of the store app, which opens the listing URLs directly. */
    public String getStoreApplicationId() {
        return "com.android.vending";
    }

    /** Listing URL of {@code applicationId}; a non-null referrer is passed as the install referrer. */
    public String getStoreUrl(String applicationId, String referrer) {
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        Uri.Builder builder = Uri.parse("https://play.google.com/store/apps/details").buildUpon()
                .appendQueryParameter("id", applicationId);
        if (referrer != null) {
            builder.appendQueryParameter("referrer", referrer);
        }
        return builder.build().toString();
    }
}
