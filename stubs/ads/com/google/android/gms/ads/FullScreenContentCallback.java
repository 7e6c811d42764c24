// Plain stand-in for the Google Mobile Ads SDK: no ad service is reached.
package com.google.android.gms.ads;

/** Callbacks for a shown full-screen ad. Never called here, since no ad is ever loaded. */
public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
