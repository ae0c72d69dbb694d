/*
 * Checks how MoveChooser ranks candidate moves on 3x3 boards built from row strings. Before each
 * test the player is set to X, so O is the computer's figure. Every test uses assertSame, so each
 * chooser must return the board's own Cell objects.
 */
package com.syvolin.ai.basic;

import static com.syvolin.Boards.board;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syvolin.game.GameState;
import com.syvolin.model.Figure;
import com.syvolin.views.Cell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The player plays X, so the computer's figure is O.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveChooserTest {

    @Before
    public void playerPlaysX() {
        // GameState is a shared singleton, so the figure is set again before every test rather
        // than relying on an earlier test's value.
        GameState.getInstance().setFigure(Figure.X);
    }

    @Test
    public void theWinningCellComesBeforeTheBlockingOne() {
        // O can complete row 0 at [0][2], and X can complete row 1 at [1][2].
        Cell[][] cells = board("OO.", "XX.", "...");
        assertSame(cells[0][2], MoveChooser.findWinningMove(cells));
        assertSame(cells[1][2], MoveChooser.findBlockingMove(cells));
        // findBestMove picks the winning cell [0][2] over the blocking one, so winning ranks
        // first.
        assertSame(cells[0][2], MoveChooser.findBestMove(cells));
        // X holds both ends of row 0, and O has no pair, so the best move is the middle gap
        // [0][1].
        Cell[][] gap = board("X.X", "...", "O..");
        assertSame(gap[0][1], MoveChooser.findBestMove(gap));
    }

    @Test
    public void noLineToCompleteGivesNull() {
        // No line holds two of one figure, so findBestMove gives null rather than some other free
        // cell.
        assertNull(MoveChooser.findBestMove(board("O..", "...", "..X")));
        // The X at [1][0] splits O's two corners, and every other line through an O holds only one
        // O.
        assertNull(MoveChooser.findWinningMove(board("OXO", "X..", "...")));
    }

    @Test
    public void aSafeMoveIsAFreeCellBesideTheComputersFigure() {
        Cell[][] cells = board("O..", ".X.", "...");
        Cell safe = MoveChooser.findSafeMove(cells);
        // The computer's O is at [0][0] and the X sits on its diagonal neighbour, so either free
        // orthogonal neighbour is accepted.
        assertTrue(Arrays.asList(cells[0][1], cells[1][0]).contains(safe));
        // Every neighbour of the O is an X, so the result is null even though other cells are
        // free.
        assertNull(MoveChooser.findSafeMove(board("OX.", "XX.", "...")));
    }

}
