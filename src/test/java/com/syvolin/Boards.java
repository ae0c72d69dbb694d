package com.syvolin;

import com.syvolin.model.Figure;
import com.syvolin.views.Cell;

import org.robolectric.RuntimeEnvironment;

/**
 * Builds a square board of real cells from one string per row: X, O for ZERO, anything else free.
 */
public final class Boards {

    private Boards() {
    }

    public static Cell[][] board(String... rows) {
        Cell[][] cells = new Cell[rows.length][rows.length];
        for (int row = 0; row < rows.length; row++) {
            for (int column = 0; column < rows.length; column++) {
                Cell cell = new Cell(RuntimeEnvironment.getApplication());
                cell.setRow(row);
                cell.setColumn(column);
                char mark = rows[row].charAt(column);
                if (mark == 'X' || mark == 'O') {
                    cell.placeFigure(mark == 'X' ? Figure.X : Figure.ZERO);
                }
                cells[row][column] = cell;
            }
        }
        return cells;
    }

}
