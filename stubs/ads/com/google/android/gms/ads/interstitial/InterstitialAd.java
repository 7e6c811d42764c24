// Plain stand-in for the Google Mobile Ads SDK: no ad service is reached.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A full-screen ad. No instance is ever made: {@link #load} answers at once with
 * {@code onAdFailedToLoad}, so callers keep a null ad and go on without one.
 */
public abstract class InterstitialAd {
    static final String NO_AD_MESSAGE = "No ad was loaded: ads are not available in this build.";

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        if (loadCallback != null) {
            loadCallback.onAdFailedToLoad(new LoadAdError(NO_AD_MESSAGE));
        }
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
