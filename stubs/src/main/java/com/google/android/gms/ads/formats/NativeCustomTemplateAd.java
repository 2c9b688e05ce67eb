// Stand-in for the ad SDK (no ad service can be had here): a loaded native ad of a custom template, and its
// callbacks. With no fill, none is ever handed to the app.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public interface NativeCustomTemplateAd {
    CharSequence getText(String assetName);

    NativeAd.Image getImage(String assetName);

    String getCustomTemplateId();

    VideoController getVideoController();

    void recordImpression();

    void performClick(String assetName);

    interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }
}
