/*
 * Makes the CPU's opening move. The opponent picks from the board's cells and records its choice,
 * then the board plays that cell as CPU; nothing happens while the activity is paused.
 */
package com.syvolin.activities;

import com.syvolin.model.Controller;
import com.syvolin.views.Cell;

class CpuMoveRunnable implements Runnable {
  final CpuTurnRunnable parent;

  CpuMoveRunnable(CpuTurnRunnable parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    if (!parent.activity.isPaused()) {
      final Cell cellToMove = parent.activity.opponent.chooseCell(parent.activity.gameView.getCells());
      parent.activity.opponent.recordCell(cellToMove);
      parent.activity.gameView.makeMove(cellToMove, Controller.CPU);
    }
  }
}
