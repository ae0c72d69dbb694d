/*
 * Chooses a cell for a computer move on a square grid of Cell objects by matching short local
 * patterns. findBestMove asks findMoveForFigure for an unconsumed cell that completes a three-cell
 * line, first for GameState's opposing figure and then for GameState's figure. That search walks
 * the figure's cells in shuffled order and checks straight and diagonal directions in a
 * coin-flipped order. findSafeMove instead takes any unconsumed neighbor of an opposing-figure
 * cell, and startCorner and randomCorner pick a corner. The class holds no state and reads the
 * figures from the GameState singleton.
 */
package com.syvolin.ai.advanced;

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
     * Row and column are each picked as 0 or size-1 independently, giving one of the four corners.
     * size is the first row's length and is used for rows too, so the grid must be square.
     */
    public static Cell startCorner(Cell[][] grid) {
        int size = grid[0].length;
        int row = GameUtils.randomBoolean() ? 0 : size -1;
        int col = GameUtils.randomBoolean() ? 0 : size -1;

        return grid[row][col];
    }

    /**
     * Returns null when no cell of figure has a completing gap next to it. Cells, sides and
     * diagonals are shuffled and the check order is flipped per cell, so repeated calls on one
     * board can return different cells.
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

            // Here result is the answer of whichever check ran second.
            if(result != null) return result;
        }

        return null;
    }

    /**
     * Returns the unconsumed neighbor in direction when it would form a line of three with two
     * cells of cell's figure. That holds when either the cell beyond it holds that figure (X _ X)
     * or the cell behind cell does (X X _). On a 3x3 board, X at (0,0) going RIGHT, with (0,1)
     * unconsumed and X at (0,2), returns (0,1).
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
     * Diagonal form of findLineMove: X at (0,0) with RIGHT_BOTTOM, (1,1) unconsumed and X at (2,2)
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
     * The first direction that yields a cell wins, so the caller's shuffle decides among several
     * candidates.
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


    public static Cell randomCorner(Cell[][] grid) {
        return GameUtils.randomCornerCell(grid);
    }



    /**
     * Null means the step leaves the board; the column count bounds rows too. Row 0 is the top
     * row, so TOP decrements the row.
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
     * Both coordinates move one step, and null is returned if either leaves the board; for
     * example, LEFT_TOP from (0,2) reaches row -1.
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
     * Returns null only when neither figure has a completing cell.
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
     * Returns an unconsumed cell orthogonally or diagonally next to an opposing-figure cell,
     * ignoring lines. At least one such figure cell must exist, because the first get sits outside
     * the try and throws on an empty list. Direction orders are shuffled once and reused for every
     * cell, while the straight-or-diagonal order is re-flipped each pass.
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

            // Every neighbor of this cell is consumed or off the board, so the search moves to the
            // next cell. Running off the end of the list is how the search gives up, returning
            // null.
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
     * Same search as findWinningMove, applied to GameState's figure rather than the opposing one.
     */
    public static Cell findBlockingMove(Cell[][] grid) {
        Figure playerFigure = GameState.getInstance().getFigure();
        return findMoveForFigure(grid, playerFigure);
    }




}
