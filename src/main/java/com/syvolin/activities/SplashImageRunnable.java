/*
 * Second splash step: plays the X figure sound, shows the intro drawable and schedules
 * SplashFinishRunnable 1000 ms later. A sound failure is logged and the splash continues.
 */
package com.syvolin.activities;

import android.os.Handler;

import com.syvolin.model.Figure;

import java.io.IOException;

import tictac.com.tictactoe.R;

class SplashImageRunnable implements Runnable {
  final SplashRunnable parent;

  SplashImageRunnable(SplashRunnable parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    if (!parent.splash.isPaused()) {
      try {
        parent.splash.feedbackPlayer.playFigureSound(Figure.X);
      } catch (IOException e) {
        e.printStackTrace();
      }
      parent.view.setImageResource(R.drawable.intro);
      new Handler().postDelayed(new SplashFinishRunnable(this), 1000L);
    }
  }
}
