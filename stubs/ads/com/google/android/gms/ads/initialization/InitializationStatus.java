// Plain stand-in for the Google Mobile Ads SDK: no ad service is reached.
package com.google.android.gms.ads.initialization;

/** The status passed to {@link OnInitializationCompleteListener}; it holds nothing. */
public class InitializationStatus {
}
