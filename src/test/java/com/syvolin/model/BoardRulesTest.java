/*
 * Tests WinChecker's line finders and GameUtils' cell pickers. Each finder takes a grid, a start
 * cell and a minimum length of 3. It returns the whole unbroken run of the start cell's figure in
 * that direction, or null when the run is shorter. Runs are listed from their top or left end, and
 * for anti-diagonals from the bottom-left. The pickers return a free cell in the grid, or null
 * when none qualifies.
 */
package com.syvolin.model;

import static com.syvolin.Boards.board;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.syvolin.views.Cell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {

    /**
     * Arrays.asList equality compares element by element, so a run in a different order fails.
     */
    private static void assertRun(List<Cell> run, Cell... expected) {
        assertEquals(Arrays.asList(expected), run);
    }

    @Test
    public void rowAndColumnRunsAreFoundAtTheEdgeAndWhole() {
        Cell[][] cells = board("..XXX", "X....", "X....", "XO...", "XXXXX");
        // Starting from the run's leftmost cell still finds it as it reaches the right edge.
        assertRun(WinChecker.findRowLine(cells, cells[0][2], 3), cells[0][2], cells[0][3], cells[0][4]);
        // Starting at the last cell returns the whole five-cell row, not just three cells.
        assertRun(WinChecker.findRowLine(cells, cells[4][4], 3),
                cells[4][0], cells[4][1], cells[4][2], cells[4][3], cells[4][4]);
        // [0][0] is free, so the column-0 run starts at row 1 and has four cells.
        assertRun(WinChecker.findColumnLine(cells, cells[1][0], 3),
                cells[1][0], cells[2][0], cells[3][0], cells[4][0]);
        // The O at [3][1] is alone in its column because [4][1] is X.
        assertNull(WinChecker.findColumnLine(cells, cells[3][1], 3));
    }

    @Test
    public void runsBrokenInTheMiddleAreNoLine() {
        Cell[][] cells = board("XXOXX", "X....", "O....", "X....", "X....");
        // Row 0 holds four X in total, but the O leaves only [0][3] and [0][4] joined to the start
        // cell.
        assertNull(WinChecker.findRowLine(cells, cells[0][4], 3));
        assertNull(WinChecker.findColumnLine(cells, cells[4][0], 3));
        Cell[][] diagonals = board("X...X", ".X.X.", "..O..", ".X.X.", "X...X");
        // Each diagonal has two X on each side of the O at the centre, so no run of three exists.
        assertNull(WinChecker.findDiagonalLine(diagonals, diagonals[4][4], 3));
        assertNull(WinChecker.findAntiDiagonalLine(diagonals, diagonals[0][4], 3));
    }

    @Test
    public void diagonalRunsAreFoundAwayFromTheMainDiagonals() {
        Cell[][] cells = board("...O.", "..O..", "XO...", ".X...", "..X..");
        // These X are off the main diagonal. [1][-1] and [5][3] fall outside the board, so the run
        // stops at three cells.
        assertRun(WinChecker.findDiagonalLine(cells, cells[4][2], 3), cells[2][0], cells[3][1], cells[4][2]);
        // Although it starts at the top end [0][3], the run is listed from [2][1]. [3][0] is free,
        // so the run ends there.
        assertRun(WinChecker.findAntiDiagonalLine(cells, cells[0][3], 3), cells[2][1], cells[1][2], cells[0][3]);
        Cell[][] edge = board("..X", ".X.", "X..");
        assertRun(WinChecker.findAntiDiagonalLine(edge, edge[1][1], 3), edge[2][0], edge[1][1], edge[0][2]);
        // Through [1][1] the main diagonal holds a single X.
        assertNull(WinChecker.findDiagonalLine(edge, edge[1][1], 3));
    }

    @Test
    public void emptyCellsAreTheFreeOnesInRowOrder() {
        Cell[][] cells = board("X.O", "OX.", "XOX");
        // The free cells come back in row-major order: [0][1], then [1][2].
        assertRun(GameUtils.getEmptyCells(cells), cells[0][1], cells[1][2]);
        Cell[][] oneFree = board("XOX", "OX.", "OXO");
        // With one free cell, the random pick has only one choice.
        assertSame(oneFree[1][2], GameUtils.randomEmptyCell(oneFree));
        assertNull(GameUtils.randomEmptyCell(board("XOX", "OXO", "OXO")));
    }

    @Test
    public void randomCornerTakesOnlyAFreeCorner() {
        Cell[][] cells = board("X..O", "....", "....", "O...");
        assertSame(cells[3][3], GameUtils.randomCornerCell(cells));
        // All four corners are taken, so the result is null even though edge cells are free.
        assertNull(GameUtils.randomCornerCell(board("X.O", "...", "O.X")));
    }

}
