/*
 * Static helpers over the board grid and for small random choices. Board helpers walk the Cell[][]
 * row by row, treat a cell as empty when isConsumed is false, and return new lists. The random
 * pickers return null when nothing is free. Helpers that size or index by cells[0].length assume a
 * square grid.
 */
package com.syvolin.model;

import android.content.res.Resources;

import com.syvolin.views.Cell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GameUtils {

    /**
     * Scales by the system display density; at density 2.0, 8dp gives 16px.
     */
    public static final float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Inclusive on both ends: randomInt(0, 3) computes nextInt(4) + 0, giving 0 to 3. max must not
     * be below min, or nextInt gets a bound of zero or less and throws.
     */
    public static final int randomInt(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    public static Side oppositeSide(Side side) {
        // Any value other than LEFT, TOP or RIGHT, including null, maps to TOP.
        return side == Side.LEFT ? Side.RIGHT : side == Side.TOP ?
                Side.BOTTOM : side == Side.RIGHT ? Side.LEFT : Side.TOP;
    }

    public static Diagonal oppositeDiagonal(Diagonal diagonal) {
        // The last branch catches everything else, so both RIGHT_BOTTOM and null give LEFT_TOP.
        return diagonal == Diagonal.LEFT_BOTTOM ? Diagonal.RIGHT_TOP :
                diagonal == Diagonal.LEFT_TOP ? Diagonal.RIGHT_BOTTOM : diagonal == Diagonal.RIGHT_TOP ?
                Diagonal.LEFT_BOTTOM : Diagonal.LEFT_TOP;
    }

    public static Cell randomEmptyCell(Cell[][] cells) {
        List<Cell> cellList = getEmptyCells(cells);
        int size = cellList.size();
        Cell cell;

        // One and zero free cells skip randomInt; with 3 free cells the index comes from
        // randomInt(0, 2).
        if (size == 1) {
            cell = cellList.get(0);
        } else if (size == 0) {
            cell = null;
        } else {
            cell = cellList.get(randomInt(0, cellList.size() - 1));
        }

        return cell;
    }

    public static List<Cell> findCellsWithFigure(Cell[][] cells, Figure figure) {
        List<Cell> cellList = new ArrayList<>();

        for (Cell[] cellRow : cells) {
            for (Cell cell : cellRow) {
                // Passing a null figure collects every cell whose getFigure returns null.
                if (cell.getFigure() == figure) {
                    cellList.add(cell);
                }
            }
        }

        return cellList;
    }

    public static final boolean randomBoolean() {
        return new Random().nextBoolean();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    public static Cell[] getColumnCells(Cell[][] cells, Cell cell) {
        // Sized by row length, so the grid must be square; each row adds its cell whose column
        // matches, from row 0 down.
        Cell[] columnCells = new Cell[cells[0].length];
        int index = 0;

        for (Cell[] cellRow : cells) {
            for (Cell rowCell : cellRow) {
                if (rowCell.getColumn() == cell.getColumn()) {
                    columnCells[index++] = rowCell;
                }
            }
        }

        return columnCells;
    }

    public static List<Side> shuffledSides() {
        List<Side> sidesList = new ArrayList<>();

        for (Side side : Side.values()) {
            sidesList.add(side);
        }
        // Each call returns a new list of the four sides in random order.
        Collections.shuffle(sidesList);

        return sidesList;
    }

    public static List<Cell> getEmptyCells(Cell[][] cells) {
        List<Cell> cellList = new ArrayList<>();

        for (Cell[] rowCells : cells) {
            for (Cell cell : rowCells) {
                if (!cell.isConsumed()) {
                    cellList.add(cell);
                }
            }
        }

        return cellList;
    }

    public static List<Diagonal> shuffledDiagonals() {
        List<Diagonal> diagonalList = new ArrayList<>();

        for (Diagonal diagonal : Diagonal.values()) {
            diagonalList.add(diagonal);
        }
        Collections.shuffle(diagonalList);

        return diagonalList;
    }

    /**
     * Checks the four corners in fixed order and picks one free corner at random, or null when all
     * are taken. On a 1x1 board all four corners are the same cell, so a free one is listed four
     * times.
     */
    public static Cell randomCornerCell(Cell[][] cells) {
        Cell cell = null;
        int boardSize = cells[0].length;
        Cell cell0_0 = cells[0][0];
        Cell cell0_n = cells[0][boardSize - 1];
        Cell cellN_0 = cells[boardSize - 1][0];
        Cell cellN_N = cells[boardSize - 1][boardSize - 1];
        List<Cell> emptyCells = new ArrayList<>();

        if (!cell0_0.isConsumed()) {
            emptyCells.add(cell0_0);
        }

        if (!cell0_n.isConsumed()) {
            emptyCells.add(cell0_n);
        }

        if (!cellN_0.isConsumed()) {
            emptyCells.add(cellN_0);
        }

        if (!cellN_N.isConsumed()) {
            emptyCells.add(cellN_N);
        }

        int size = emptyCells.size();

        if (size == 1) {
            cell = emptyCells.get(0);
        } else if (size == 0) {
            cell = null;
        } else {
            cell = emptyCells.get(randomInt(0, emptyCells.size() - 1));
        }

        return cell;
    }

}
