/*
 * Picks the cell for a computer move on a square grid of Cell objects using simple neighbor
 * patterns. findBestMove calls findMoveForFigure for GameState's opposing figure and, if that
 * finds nothing, for GameState's figure, each time looking for an unconsumed cell that makes three
 * in a row. Cells of the figure are visited in shuffled order, with a coin flip deciding whether
 * straight or diagonal lines are checked first. findSafeMove falls back to any unconsumed cell
 * beside an opposing-figure cell, and startCorner, centerCell and randomCorner give opening cells.
 * No fields are kept.
 */
package com.syvolin.ai.basic;

import com.syvolin.model.Diagonal;
import com.syvolin.model.Figure;
import com.syvolin.model.GameUtils;
import com.syvolin.model.Side;
import com.syvolin.game.GameState;
import com.syvolin.views.Cell;

import java.util.Collections;
import java.util.List;

public class MoveChooser {

    /**
     * Returns one of four corners, with each coordinate set to 0 or size-1 by its own coin flip.
     * Only the first row's length is read, so rows and columns must match.
     */
    public static Cell startCorner(Cell[][] grid) {
        int size = grid[0].length;
        int row = GameUtils.randomBoolean() ? 0 : size -1;
        int col = GameUtils.randomBoolean() ? 0 : size -1;

        return grid[row][col];
    }

    /**
     * Gives up with null after every cell of figure has been tried both ways. The shuffles and the
     * per-cell flip mean the same board can yield a different cell on each call.
     */
    public static Cell findMoveForFigure(Cell[][] grid, Figure figure) {
        List<Cell> figureCells = GameUtils.findCellsWithFigure(grid, figure);
        Collections.shuffle(figureCells);

        List<Side> sides = GameUtils.shuffledSides();
        List<Diagonal> diagonals = GameUtils.shuffledDiagonals();

        Cell result = null;
        for(Cell cell : figureCells) {
            if(GameUtils.randomBoolean()) {
                result = findLineMoveInDirections(grid, cell, sides);
                if(result != null) {
                    return result;
                } else {
                    result = neighborInDiagonals(grid, cell, diagonals);
                }

            } else {
                // look for subsequent diagonal same figure line
                result = neighborInDiagonals(grid, cell, diagonals);
                if(result != null) {
                    return result;
                } else {
                    result = findLineMoveInDirections(grid, cell, sides);
                }
            }

            // result now comes from the second check tried for this cell.
            if(result != null) return result;
        }

        return null;
    }

    /**
     * Finds the unconsumed cell one step in direction that lines up three with cell's figure. It
     * accepts two shapes: figure, gap, figure (the cell past the gap matches) and figure, figure,
     * gap (the cell opposite direction matches). For example, X at (1,0), direction RIGHT, (1,1)
     * unconsumed and X at (1,2) returns (1,1).
     */
    private static Cell findLineMove(Cell[][] grid, Cell cell, Side direction) {
        Cell result = null;
        Cell neighbor = neighborInDirection(grid, cell, direction);
        if(neighbor != null && !neighbor.isConsumed()) {
            Cell nextNeighbor = neighborInDirection(grid, neighbor, direction);
            if(nextNeighbor != null && nextNeighbor.isConsumed() && nextNeighbor.getFigure() == cell.getFigure()) {
                result = neighbor;
            } else {
                Cell previousNeighbor = neighborInDirection(grid, cell, GameUtils.oppositeSide(direction));
                if(previousNeighbor != null && previousNeighbor.isConsumed() && previousNeighbor.getFigure() == cell.getFigure()) {
                    result = neighbor;
                }
            }
        }

        return result;
    }


    /**
     * Same two shapes along a diagonal: X at (2,0), RIGHT_TOP, (1,1) unconsumed and X at (0,2)
     * returns (1,1).
     */
    private static Cell findDiagonalLineMove(Cell[][] grid, Cell cell, Diagonal diagonal) {
        Cell result = null;
        Cell neighbor = diagonalNeighbor(grid, cell, diagonal);
        if(neighbor != null && !neighbor.isConsumed()) {
            Cell secondNeighbor = diagonalNeighbor(grid, neighbor, diagonal);
            if(secondNeighbor != null && secondNeighbor.isConsumed() && secondNeighbor.getFigure() == cell.getFigure()) {
                result = neighbor;
            } else {
                Cell previousNeighbor = diagonalNeighbor(grid, cell, GameUtils.oppositeDiagonal(diagonal));
                if(previousNeighbor!= null && previousNeighbor.isConsumed() && previousNeighbor.getFigure() == cell.getFigure()) {
                    result = neighbor;
                }
            }
        }

        return result;
    }


    /**
     * Stops at the first direction that produces a cell; list order, shuffled by the caller,
     * breaks ties.
     */
    private static Cell findLineMoveInDirections(Cell[][] grid, Cell cell, List<Side> shuffledDirections) {
        Cell result = null;
        for(Side side : shuffledDirections) {
            Cell c = findLineMove(grid, cell, side);
            if(c != null) {
                result = c;
                break;
            }
        }

        return result;
    }


    /**
     * Row 1, column 1 is the middle of a 3x3 grid; the grid needs at least two rows and columns.
     */
    public static Cell centerCell(Cell[][] grid) {
       return grid[1][1];
    }

    /**
     * Null when the step would leave the board. Rows are bounded by the column count, which
     * assumes a square grid. TOP lowers the row index, so row 0 is the top edge.
     */
    private static Cell neighborInDirection(Cell[][] grid, Cell cell, Side direction) {
        Cell neighbor = null;

        int size = grid[0].length;
        int row = cell.getRow();
        int col = cell.getColumn();

        switch (direction) {
            case TOP: {
                row--;
                if(row >= 0) {
                    neighbor = grid[row][col];
                }
                break;
            }
            case RIGHT: {
                col++;
                if(col < size) {
                    neighbor = grid[row][col];
                }
                break;
            }
            case BOTTOM: {
                row++;
                if(row < size) {
                    neighbor = grid[row][col];
                }
                break;
            }
            case LEFT: {
                col--;
                if(col >= 0) {
                    neighbor = grid[row][col];
                }
                break;
            }
        }

        return neighbor;
    }


    /**
     * Moves row and column one step together and returns null if either leaves the board, so from
     * corner (0,0) only RIGHT_BOTTOM gives a cell.
     */
    private static Cell diagonalNeighbor(Cell[][] grid, Cell cell, Diagonal diagonal) {
        Cell neighbor = null;

        int size = grid[0].length;
        int row = cell.getRow();
        int col = cell.getColumn();

        switch (diagonal) {
            case LEFT_TOP: {
                col--;
                row--;
                if(col >= 0 && row >= 0) {
                    neighbor = grid[row][col];
                }
                break;
            }
            case RIGHT_TOP: {
                col++;
                row--;
                if(col < size && row >= 0) {
                    neighbor = grid[row][col];
                }
                break;
            }
            case RIGHT_BOTTOM: {
                col++;
                row++;
                if(col < size && row < size) {
                    neighbor = grid[row][col];
                }
                break;
            }
            case LEFT_BOTTOM: {
                col--;
                row++;
                if(col >= 0 && row < size) {
                    neighbor = grid[row][col];
                }
                break;
            }
        }

        return neighbor;
    }

    /**
     * The first diagonal in list order with a completing cell wins; null if none.
     */
    private static Cell neighborInDiagonals(Cell[][] grid, Cell cell, List<Diagonal> diagonals) {
        Cell result = null;
        for(Diagonal diagonal : diagonals) {
            Cell c = findDiagonalLineMove(grid, cell, diagonal);
            if(c != null) {
                result = c;
                break;
            }
        }

        return result;
    }

    /**
     * The corner choice is left to GameUtils.randomCornerCell.
     */
    public static Cell randomCorner(Cell[][] grid) {
        return GameUtils.randomCornerCell(grid);
    }


    /**
     * Null only when neither figure has a completing cell.
     */
    public static Cell findBestMove(Cell[][] grid) {
        Cell result = findWinningMove(grid);
        if(result == null) {
            result = findBlockingMove(grid);
        }
        return result;
    }

    public static Cell findWinningMove(Cell[][] grid) {
        Figure opposingFigure = GameState.getInstance().getOpposingFigure();
        return findMoveForFigure(grid, opposingFigure);
    }

    /**
     * Ignores lines and returns any unconsumed cell touching an opposing-figure cell, or null once
     * every such cell is surrounded. The list must not be empty, because get(0) runs before the
     * try and would throw. Side and diagonal orders are shuffled once for all cells; only the
     * straight-or-diagonal choice is re-drawn per cell.
     */
    public static Cell findSafeMove(Cell[][] grid) {
        Figure opposingFigure = GameState.getInstance().getOpposingFigure();
        List<Cell> figureCells = GameUtils.findCellsWithFigure(grid, opposingFigure);
        Collections.shuffle(figureCells);

        Cell result = null;
        int c = 0;
        Cell cell = figureCells.get(c);
        c++;

        List<Side> sides = GameUtils.shuffledSides();
        List<Diagonal> diagonals = GameUtils.shuffledDiagonals();
        // Each pass inspects one figure cell; the loop exits as soon as result is an unconsumed
        // cell.
        while(result == null || result.isConsumed()) {
            if(GameUtils.randomBoolean()) {
                for(Side side : sides) {
                    result = neighborInDirection(grid, cell, side);
                    if(result != null && !result.isConsumed()) break;
                }
                if(result == null || result.isConsumed()) {
                    for(Diagonal diagonal : diagonals) {
                        result = diagonalNeighbor(grid, cell, diagonal);
                        if(result != null && !result.isConsumed()) break;
                    }
                }
            } else {
                for(Diagonal diagonal : diagonals) {
                    result = diagonalNeighbor(grid, cell, diagonal);
                    if(result != null && !result.isConsumed()) break;
                }
                if(result == null || result.isConsumed()) {
                    for(Side side : sides) {
                        result = neighborInDirection(grid, cell, side);
                        if(result != null && !result.isConsumed()) break;
                    }
                }
            }

            // This cell has no unconsumed neighbor, so the search advances to the next one. The
            // IndexOutOfBoundsException past the end is the exit path that yields null.
            if(result == null || result.isConsumed()) {
                try {
                    cell = figureCells.get(c);
                    c++;
                } catch (IndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                    result = null;
                    break;
                }
            }
        }

        return result;

    }


    /**
     * Looks for a cell completing a line of GameState's figure, with the same randomized search as
     * findWinningMove.
     */
    public static Cell findBlockingMove(Cell[][] grid) {
        Figure playerFigure = GameState.getInstance().getFigure();
        return findMoveForFigure(grid, playerFigure);
    }

}
