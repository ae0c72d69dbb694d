/*
 * Decides the outcome after each move: a win ends the round, a full board is a draw, and otherwise
 * play passes to the other side. Results go into the opponent's Preferences counters, and the next
 * round is scheduled through startLevel.
 */
package com.syvolin.activities;

import java.io.IOException;
import java.util.List;

import com.syvolin.game.GameState;
import com.syvolin.model.Controller;
import com.syvolin.model.Figure;
import com.syvolin.model.GameUtils;
import com.syvolin.model.Preferences;
import com.syvolin.views.Cell;

import tictac.com.tictactoe.R;

class TurnCheckRunnable implements Runnable {
  final MainGameListener listener;

  TurnCheckRunnable(MainGameListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    if (!listener.activity.isPaused()) {
      final List<Cell> winningCells = GameState.getInstance().findWinningCells(listener.activity.gameView, 3);
      // A win needs a non-null list whose first cell is also non-null.
      final boolean isWinningMatch = winningCells != null && winningCells.get(0) != null;
      if (isWinningMatch) {
        listener.activity.feedbackPlayer.vibrate(250);
        listener.activity.gameView.drawWinLine(winningCells);
        try {
          listener.activity.feedbackPlayer.playFigureSound(Figure.ZERO);
        } catch (IOException e) {
          e.printStackTrace();
        }
        int nextNumberOfColumns = 3;
        int nextScore = 1;
        // If GameState still names the CPU as turn player, the round counts as lost. The board and
        // level fall back to 3 and 1, and the count under the KEY_GAMES_WIN key rises.
        if (GameState.getInstance().getTurnPlayer() == Controller.CPU) {
          listener.activity.showToast(R.string.You_lose);
          final String gamesWinKey = listener.activity.opponent.getKeyPrefix() + "KEY_GAMES_WIN";
          final int gamesWin = Preferences.getInstance().getInt(gamesWinKey, 0);
          Preferences.getInstance().putInt(gamesWinKey, gamesWin + 1);
        } else {
          listener.activity.showToast(R.string.You_win);
          // A player win grows both the board and the level by one; for example, 4 columns at
          // level 2 become 5 columns at level 3.
          nextNumberOfColumns = listener.activity.gameView.getNumberOfColumns() + 1;
          nextScore = listener.activity.level + 1;
          final String gamesLostKey = listener.activity.opponent.getKeyPrefix() + "KEY_GAMES_LOST";
          final int gamesLost = Preferences.getInstance().getInt(gamesLostKey, 0);
          Preferences.getInstance().putInt(gamesLostKey, gamesLost + 1);
        }
        // Caps the board at 5 columns: a value of 5 or 6 becomes 5, while 4 passes because 4 + 1
        // is not above 5.
        if (nextNumberOfColumns + 1 > 5) {
          nextNumberOfColumns = 5;
        }
        listener.activity.postLongDelayed(new RoundEndRunnable(this, nextNumberOfColumns, nextScore));
      } else {
        // With no win and no empty cell the round is a draw, and the same size and level restart
        // after 650 ms.
        if (GameUtils.isEmpty(GameUtils.getEmptyCells(listener.activity.gameView.getCells()))) {
          listener.activity.showToast(R.string.Draw_game);
          listener.activity.postShortDelayed(new RestartRunnable(this));
        } else {
          // After the player's move the CPU answers at once, while input is still locked from
          // onMove. A null choice calls the empty onReset instead.
          if (GameState.getInstance().getTurnPlayer() == Controller.PLAYER) {
            final Cell cellToMove =
                listener.activity.opponent.chooseCell(listener.activity.gameView.getCells());
            listener.activity.opponent.recordCell(cellToMove);
            if (cellToMove == null) {
              listener.onReset();
            } else {
              listener.activity.gameView.lockInput();
              listener.activity.gameView.makeMove(cellToMove, Controller.CPU);
            }
          } else {
            // After the CPU's move, input is unlocked for the player.
            listener.activity.gameView.unlockInput();
          }
        }
      }
    }
  }
}
