/*
 * First splash step, posted on the intro view. It waits 650 ms, then runs SplashImageRunnable.
 */
package com.syvolin.activities;

import pl.droidsonroids.gif.GifImageView;

class SplashRunnable implements Runnable {
  final ActivitySplash splash;
  final GifImageView view;

  SplashRunnable(ActivitySplash splash, GifImageView view) {
    this.splash = splash;
    this.view = view;
  }

  @Override
  public void run() {
    splash.postShortDelayed(new SplashImageRunnable(this));
  }
}
