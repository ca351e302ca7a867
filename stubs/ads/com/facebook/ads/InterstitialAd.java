// Stand-in for the ad network's SDK, which no registry here serves. There is no ad service here,
// so no ad ever loads: loadAd tells the listener of an error and isAdLoaded stays false.
package com.facebook.ads;

import android.content.Context;

/**
 * The placement id is ignored, and show() does nothing, unlike the SDK, which displays a loaded
 * ad.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener mListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    /**
     * onError is called at once, on the caller's thread, where the SDK would report back after a
     * network request.
     */
    public void loadAd() {
        if (mListener != null)
            mListener.onError(this, new AdError());
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
