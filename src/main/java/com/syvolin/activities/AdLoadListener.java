/*
 * Shows the interstitial as soon as it loads, but only while ActivityMain is not marked paused and
 * the ad reports itself loaded.
 */
package com.syvolin.activities;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
  final ActivityMain activity;

  AdLoadListener(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void onAdLoaded() {
    if (!activity.isPaused()) {
      if (activity.interstitialAd.isLoaded()) {
        activity.interstitialAd.show();
      }
    }
  }
}
