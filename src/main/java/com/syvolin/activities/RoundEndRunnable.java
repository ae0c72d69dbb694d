/*
 * After a win or loss, starts the next round with the column count and level computed by
 * TurnCheckRunnable, unless the activity is paused.
 */
package com.syvolin.activities;

class RoundEndRunnable implements Runnable {
  final TurnCheckRunnable parent;
  final int columns;
  final int score;

  RoundEndRunnable(TurnCheckRunnable parent, int columns, int score) {
    this.parent = parent;
    this.columns = columns;
    this.score = score;
  }

  @Override
  public void run() {
    if (!parent.listener.activity.isPaused()) {
      parent.listener.activity.startLevel(columns, score);
    }
  }
}
