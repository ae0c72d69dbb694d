package com.syvolin.views;

import java.util.Comparator;

/**
 * Orders cells by row, then column, so drawWinLine starts at the first winning cell. Equal cells
 * yield 1, and a later row yields 0.
 */
class CellComparator implements Comparator {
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

        if (cell1Row < cell2Row) {
            compare = cell1Column < cell2Column ? -1 : 1;
        } else if (cell1Row == cell2Row) {
            compare = cell1Column < cell2Column ? -1 : 1;
        } else {
            compare = 0;
        }
        return compare;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCells((Cell) lhs, (Cell) rhs);
    }
}
