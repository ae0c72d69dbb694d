/*
 * After a draw, restarts at the same board size and level, unless the activity is marked paused.
 */
package com.syvolin.activities;

class RestartRunnable implements Runnable {
  final TurnCheckRunnable parent;

  RestartRunnable(TurnCheckRunnable parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    if (!parent.listener.activity.isPaused()) {
      parent.listener.activity.startLevel(parent.listener.activity.gameView.getNumberOfColumns(),
          parent.listener.activity.level);
    }
  }
}
