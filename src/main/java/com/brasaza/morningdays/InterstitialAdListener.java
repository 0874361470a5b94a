package com.brasaza.morningdays;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * Listener of a screen's interstitial: asks the ad for one and shows it once it has loaded.
 */
public class InterstitialAdListener extends AdListener {

    private PublisherInterstitialAd interstitialAd;

    public InterstitialAdListener(PublisherInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    /**
     * Each call sends a fresh request. Showing happens only in onAdLoaded.
     */
    public void loadInterstitial() {
        interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    @Override
    public void onAdLoaded() {
        // Shows as soon as a load completes, so every successful loadInterstitial puts an ad on
        // screen.
        interstitialAd.show();
    }
}
