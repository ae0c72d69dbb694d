/*
 * Last splash step: opens the menu and finishes the splash, unless it is marked paused.
 */
package com.syvolin.activities;

class SplashFinishRunnable implements Runnable {
  final SplashImageRunnable parent;

  SplashFinishRunnable(SplashImageRunnable parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    if (!parent.parent.splash.isPaused()) {
      parent.parent.splash.openMenu();
    }
  }
}
