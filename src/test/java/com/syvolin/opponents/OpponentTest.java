/*
 * Runs all three Opponent implementations on the same boards. A full board must give null, and a
 * chosen cell must never be one already consumed.
 */
package com.syvolin.opponents;

import static com.syvolin.Boards.board;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.syvolin.game.GameState;
import com.syvolin.model.Figure;
import com.syvolin.views.Cell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpponentTest {

    private static Opponent[] opponents() {
        // Each call builds new opponents, so cells recorded in one round do not carry into the
        // next.
        return new Opponent[]{new AndrewOpponent(), new JenniferOpponent(), new DefaultOpponent()};
    }

    @Test
    public void aFullBoardGivesNull() {
        GameState.getInstance().setFigure(Figure.X);
        for (Opponent opponent : opponents()) {
            assertNull(opponent.chooseCell(board("XOX", "OXO", "OXO")));
        }
    }

    @Test
    public void theChosenCellIsAlwaysFree() {
        GameState.getInstance().setFigure(Figure.X);
        // Twenty rounds check again any choice that may differ from one call to the next.
        for (int round = 0; round < 20; round++) {
            for (Opponent opponent : opponents()) {
                // The centre and every corner are taken, so no opening step can play them.
                Cell[][] cells = board("X.O", "OX.", "X.O");
                assertFalse(opponent.chooseCell(cells).isConsumed());
                Cell[][] oneFree = board("XOX", "OX.", "OXO");
                // A taken cell is recorded before choosing; the only free cell, [1][2], must still
                // be the one returned.
                opponent.recordCell(oneFree[1][0]);
                assertSame(oneFree[1][2], opponent.chooseCell(oneFree));
            }
        }
    }

}
