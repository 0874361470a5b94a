// Stand-in for Google Play Services ads' interstitial: an ad service, not rebuilt here. It serves
// no ad, so a load never completes and there is nothing to show.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Ignores the request; the library's fetches an ad and tells the listener.
     */
    public void loadAd(PublisherAdRequest request) {
    }

    public void show() {
    }
}
