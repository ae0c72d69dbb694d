/*
 * Stand-in for the ad service's AdListener: play-services-ads is not served, and an ad service is
 * not rebuilt. onAdLoaded does nothing until overridden.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

}
