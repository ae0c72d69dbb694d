/*
 * Reacts to each move: input is locked, the sound for the moved figure plays, and 650 ms later
 * TurnCheckRunnable decides what comes next. A failed sound is logged and play goes on.
 */
package com.syvolin.activities;

import com.syvolin.game.GameListener;

import java.io.IOException;

class MainGameListener implements GameListener {
  final ActivityMain activity;

  MainGameListener(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void onMove() {
    activity.gameView.lockInput();
    try {
      activity.feedbackPlayer.playFigureSound(activity.gameView.getLastUsedCell().getFigure());
    } catch (IOException e) {
      e.printStackTrace();
    }
    activity.postShortDelayed(new TurnCheckRunnable(this));
  }

  /**
   * This is empty; TurnCheckRunnable calls it when the opponent returns no cell.
   */
  public void onReset() {
  }
}
