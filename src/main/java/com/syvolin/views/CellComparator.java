/*
 * A sorting comparator for board cells, keyed only on their row and column values.
 */
package com.syvolin.views;

import java.util.Comparator;

/**
 * Orders cells by row, then column, so drawWinLine starts at the first winning cell.
 */
class CellComparator implements Comparator<Cell> {
    final GameView gameView;

    CellComparator(GameView view) {
        gameView = view;
    }

    public int compareCells(Cell cell, Cell cell2) {
        int compare;
        int cell1Row = cell.getRow();
        int cell1Column = cell.getColumn();
        int cell2Row = cell2.getRow();
        int cell2Column = cell2.getColumn();

        // The row decides first, and only equal rows fall back to the column. For example, (0,2)
        // sorts before (1,0), and (1,0) sorts before (1,1).
        if (cell1Row < cell2Row) {
            compare = -1;
        } else if (cell1Row == cell2Row) {
            compare = Integer.compare(cell1Column, cell2Column);
        } else {
            compare = 1;
        }
        return compare;
    }

    @Override
    public int compare(Cell lhs, Cell rhs) {
        return compareCells(lhs, rhs);
    }
}
