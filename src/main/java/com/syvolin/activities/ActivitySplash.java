/*
 * Shows the splash screen, then moves to the menu. onCreate posts SplashRunnable on the intro
 * image; after 650 ms it plays the X sound and swaps the image, and after another 1000 ms it opens
 * ActivityMenu and finishes this activity.
 */
package com.syvolin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvolin.game.FeedbackPlayer;

import pl.droidsonroids.gif.GifImageView;

import tictac.com.tictactoe.R;

public class ActivitySplash extends BaseActivity {
  FeedbackPlayer feedbackPlayer;
  private View logoView;

  final void openMenu() {
    final Intent intent = new Intent(this, ActivityMenu.class);
    startActivity(intent);
    finish();
  }

  @Override
  public void onBackPressed() {
    // NOP
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    feedbackPlayer = new FeedbackPlayer();
    feedbackPlayer.initialize(this);
    logoView = findViewById(R.id.logo);
    final GifImageView view = findViewById(R.id.intro);
    view.post(new SplashRunnable(this, view));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    feedbackPlayer.release();
  }
}
