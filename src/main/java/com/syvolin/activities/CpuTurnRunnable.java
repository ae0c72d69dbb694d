/*
 * Posted when the CPU starts a round; it waits 650 ms before CpuMoveRunnable runs.
 */
package com.syvolin.activities;

class CpuTurnRunnable implements Runnable {
  final ActivityMain activity;

  CpuTurnRunnable(ActivityMain activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.postShortDelayed(new CpuMoveRunnable(this));
  }
}
