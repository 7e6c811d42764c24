// Plain stand-in for the Google Mobile Ads SDK: no ad service is reached.
package com.google.android.gms.ads;

/** An error with a message; the stand-in only ever builds {@link LoadAdError}s. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
