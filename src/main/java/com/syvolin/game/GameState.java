/*
 * Holds the state of one game in a single process-wide instance: the player's figure, who started,
 * whose turn it is, whether the game is over, and turn and move counters. Callers fill these
 * through setters, and reset marks the game finished and clears the rest. findWinningCells reads
 * the board and last used cell from a GameView and asks WinChecker for a winning line, trying row,
 * column, diagonal and anti-diagonal in that order.
 */
package com.syvolin.game;

import com.syvolin.model.Controller;
import com.syvolin.model.Figure;
import com.syvolin.model.WinChecker;
import com.syvolin.views.Cell;
import com.syvolin.views.GameView;

import java.util.List;

public class GameState {

    /**
     * getInstance creates this on its first call; being public, it can also be assigned directly.
     */
    public static GameState instance;

    private Figure figure;
    private Controller startPlayer;
    private Controller turnPlayer;
    private boolean finished;
    private int turnCount;
    private int moveCount;

    private GameState() {
    }

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }

        return instance;
    }

    public List<Cell> findWinningCells(GameView gameView, int winLine) {
        Cell[][] cells = gameView.getCells();
        Cell lastCell = gameView.getLastUsedCell();
        List<Cell> cellList = WinChecker.findRowLine(cells, lastCell, winLine);

        // Each WinChecker finder returns null when no run reaches winLine; the first non-null list
        // is kept, so a win on both a row and a column reports only the row.
        if (cellList == null || cellList.get(0) == null) {
            cellList = WinChecker.findColumnLine(cells, lastCell, winLine);

            if (cellList == null || cellList.get(0) == null) {
                cellList = WinChecker.findDiagonalLine(cells, lastCell, winLine);

                if (cellList == null || cellList.get(0) == null) {
                    cellList = WinChecker.findAntiDiagonalLine(cells, lastCell, winLine);

                    if (cellList == null || cellList.get(0) == null) {
                        cellList = null;
                    }
                }
            }
        }

        return cellList;
    }

    public void setTurnCount(int turnCount) {
        this.turnCount = turnCount;
    }

    public void setFigure(Figure figure) {
        this.figure = figure;
    }

    public void setStartPlayer(Controller startPlayer) {
        this.startPlayer = startPlayer;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * finished becomes true, not false, so a reset game reads as over until setFinished(false) is
     * called.
     */
    public void reset() {
        finished = true;
        figure = null;
        startPlayer = null;
        turnPlayer = null;
        turnCount = 0;
        moveCount = 0;
    }

    public void setTurnPlayer(Controller turnPlayer) {
        this.turnPlayer = turnPlayer;
    }

    public Figure getFigure() {
        return figure;
    }

    public Figure getFigureFor(Controller controller) {
        // The CPU gets the figure opposite the player's; while figure is null, getOpposingFigure
        // returns X.
        return controller == Controller.PLAYER ? getFigure() : getOpposingFigure();
    }

    public Figure getOpposingFigure() {
        return figure == Figure.X ? Figure.ZERO : Figure.X;
    }

    public Controller getTurnPlayer() {
        return turnPlayer;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getTurnCount() {
        return turnCount;
    }

    public int getMoveCount() {
        return moveCount;
    }

    /**
     * moveCount only grows here and returns to zero in reset; there is no setter.
     */
    public void incrementMoveCount() {
        moveCount++;
    }

}
