// Plain stand-in for the Google Mobile Ads SDK: no ad service is reached.
package com.google.android.gms.ads;

/** An empty ad request; it carries nothing because nothing is ever requested. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
