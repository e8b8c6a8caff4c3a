// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which is not served here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    /** The status argument of the real SDK (InitializationStatus) is always null here. */
    void onInitializationComplete(Object initializationStatus);
}
