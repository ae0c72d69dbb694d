/*
 * Finds a run of at least winLine cells, each consumed and holding the last placed cell's figure,
 * along each of the four lines through that cell. Every finder scans its line from one end, keeps
 * the current run in a list, clears it when a cell breaks the run, and stops once a long enough
 * run ends; it returns that run or null. The whole line is scanned, so a returned run need not
 * contain the last cell.
 */
package com.syvolin.model;

import com.syvolin.views.Cell;

import java.util.ArrayList;
import java.util.List;

public class WinChecker {

    public static List<Cell> findRowLine(Cell[][] cells, Cell lastCell, int winLine) {
        List<Cell> cellList = new ArrayList<>();
        Cell[] rowCells = cells[lastCell.getRow()];
        int winCount = 0;

        for (Cell cell : rowCells) {
            // With winLine 3 and a row X,X,_,X,X,X, the list clears at the blank and ends holding
            // the last three cells.
            if (cell != null && cell.isConsumed() && cell.getFigure() == lastCell.getFigure()) {
                cellList.add(cell);
                winCount++;
            } else {
                // Breaking here keeps a finished run from being cleared by the cell after it; a
                // run reaching the row's end is kept because the loop just ends.
                if (winCount >= winLine) {
                    break;
                }

                cellList.clear();
                winCount = 0;
            }
        }

        return winCount >= winLine ? cellList : null;
    }

    public static List<Cell> findColumnLine(Cell[][] cells, Cell lastCell, int winLine) {
        List<Cell> cellList = new ArrayList<>();
        // Column cells come from GameUtils ordered from row 0 down.
        Cell[] columnCells = GameUtils.getColumnCells(cells, lastCell);
        int winCount = 0;

        for (Cell cell : columnCells) {
            if (cell != null && cell.isConsumed() && cell.getFigure() == lastCell.getFigure()) {
                cellList.add(cell);
                winCount++;
            } else {
                if (winCount >= winLine) {
                    break;
                }

                cellList.clear();
                winCount = 0;
            }
        }

        return winCount >= winLine ? cellList : null;
    }

    public static List<Cell> findDiagonalLine(Cell[][] cells, Cell lastCell, int winLine) {
        // Steps back along the down-right diagonal to its start at row 0 or column 0: for row 3,
        // column 1 the minimum is 1, giving a start at row 2, column 0.
        int minRowColumn = Math.min(lastCell.getColumn(), lastCell.getRow());
        int column = lastCell.getColumn() - minRowColumn;
        int row = lastCell.getRow() - minRowColumn;
        int limit = cells[0].length;
        List<Cell> cellList = new ArrayList<>();
        int winCount = 0;

        for (int index = 0; index < limit; index++) {
            Cell cell = cells[row][column];

            if (cell != null && cell.isConsumed() && cell.getFigure() == lastCell.getFigure()) {
                cellList.add(cell);
                winCount++;
            } else {
                if (winCount >= winLine) {
                    break;
                }

                cellList.clear();
                winCount = 0;
            }

            // Moves down-right; the loop also stops when either index leaves the board, so
            // diagonals off the main one are shorter than limit.
            row++;
            column++;

            if (row >= limit || column >= limit) {
                break;
            }
        }

        return winCount >= winLine ? cellList : null;
    }

    public static List<Cell> findAntiDiagonalLine(Cell[][] cells, Cell lastCell, int winLine) {
        int size = cells[0].length;
        Cell bottomLeftCell = null;
        int row = lastCell.getRow();
        int col = lastCell.getColumn();

        // Walks down-left while the next step stays on the board, keeping the last cell reached:
        // from row 1, column 2 on a 4x4 board it visits (1,2), (2,1), (3,0) and stops there.
        do {
            bottomLeftCell = cells[row++][col--];

        } while (row < size && col >= 0);

        row = bottomLeftCell.getRow();
        col = bottomLeftCell.getColumn();
        List<Cell> cellList = new ArrayList<>();
        int winCount = 0;

        // Scans up-right from that start; index only caps the loop at row + 1 steps, while row and
        // col are what move.
        for (int index = row; index >= 0; index--) {
            Cell cell = cells[row][col];

            if (cell != null && cell.isConsumed() && cell.getFigure() == lastCell.getFigure()) {
                cellList.add(cell);
                winCount++;
            } else {
                if (winCount >= winLine) {
                    break;
                }

                cellList.clear();
                winCount = 0;
            }

            row--;
            col++;

            // Ends lines that reach the right edge before reaching row 0.
            if (col >= size) {
                break;
            }
        }

        return winCount >= winLine ? cellList : null;
    }

}
