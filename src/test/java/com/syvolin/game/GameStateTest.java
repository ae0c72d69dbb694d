/*
 * Checks GameState.findWinningCells on a real GameView whose grid is filled with a prepared board,
 * making moves through the view. Each move builds on the board left by the one before, so the
 * order of the steps matters.
 */
package com.syvolin.game;

import static com.syvolin.Boards.board;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syvolin.model.Controller;
import com.syvolin.model.Figure;
import com.syvolin.views.Cell;
import com.syvolin.views.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameStateTest {

    /**
     * The board's Cells are copied into the view's own rows, so the test and the view share the
     * same Cell objects. The copy runs board.length columns, so the board must be square.
     */
    private static GameView viewWith(Cell[][] board) {
        GameView view = new GameView(RuntimeEnvironment.getApplication());
        for (int row = 0; row < board.length; row++) {
            System.arraycopy(board[row], 0, view.getCells()[row], 0, board.length);
        }
        // A no-op listener is set, so any callback the view makes does nothing.
        view.setGameListener(() -> { });
        GameState.getInstance().setFigure(Figure.X);
        return view;
    }

    @Test
    public void winningCellsAreFoundInEveryDirectionThroughTheLastMove() {
        Cell[][] cells = board(".XO", "XO.", "...");
        GameView view = viewWith(cells);
        // O at [2][0] completes the anti-diagonal with [1][1] and [0][2]. The cells are listed
        // from bottom-left to top-right.
        view.makeMove(cells[2][0], Controller.CPU);
        assertEquals(Arrays.asList(cells[2][0], cells[1][1], cells[0][2]),
                GameState.getInstance().findWinningCells(view, 3));

        // X at [0][0] gives only two in a row and two in a column. The earlier O line is not
        // reported, so only lines through the last move are checked.
        view.makeMove(cells[0][0], Controller.PLAYER);
        assertNull(GameState.getInstance().findWinningCells(view, 3));
        view.makeMove(cells[2][1], Controller.PLAYER);
        assertNull(GameState.getInstance().findWinningCells(view, 3));
        // O at [2][2] meets X in row 2, a gap in column 2 and X on the main diagonal.
        view.makeMove(cells[2][2], Controller.CPU);
        assertNull(GameState.getInstance().findWinningCells(view, 3));
    }

}
