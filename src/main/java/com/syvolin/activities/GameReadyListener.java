/*
 * Starts the game once the board reports ready, then decides whether to load an ad and clears the
 * first-launch flag.
 */
package com.syvolin.activities;

import com.syvolin.game.ResetListener;
import com.syvolin.model.GameUtils;
import com.syvolin.model.Preferences;

class GameReadyListener implements ResetListener {
  final ActivityMain activity;

  GameReadyListener(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void onReset() {
    if (!activity.isPaused()) {
      activity.startGame();
      final boolean isFirstGame = activity.getIntent() != null && activity.getIntent().getExtras() != null
          ? activity.getIntent().getExtras().getBoolean("KEY_FIRST_GAME", false)
          : false;
      boolean isFirstLaunch = Preferences.getInstance().getBoolean("KEY_FIRST_LAUNCH", true);
      // No ad is shown on the first launch or in the first round from the menu. Otherwise four
      // randomBoolean calls must all be true, which is 1 in 16 at even odds each.
      if (!isFirstLaunch && !isFirstGame) {
        if (GameUtils.randomBoolean() && GameUtils.randomBoolean() && GameUtils.randomBoolean()
            && GameUtils.randomBoolean()) {
          activity.loadInterstitialAd();
        }
      }
      // setupGame has already read this flag, so the player still opens the first launch's round.
      if (isFirstLaunch) {
        Preferences.getInstance().putBoolean("KEY_FIRST_LAUNCH", false);
      }
    }
  }
}
