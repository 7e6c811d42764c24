// Plain stand-in for the Google Mobile Ads SDK: no ad service is reached.
package com.google.android.gms.ads;

/** The error handed to a load callback; every load in this stand-in ends with one. */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
