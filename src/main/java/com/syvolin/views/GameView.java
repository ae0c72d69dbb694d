/*
 * A square board view, centred vertically, that holds an N×N grid of Cell children, draws white
 * bars between them, turns touch releases on free cells into player moves, and paints a brush
 * stroke across winning cells. The sizes of the cells and bars come from the view's laid-out
 * width, so createCells only gives sensible results after layout. setNumberOfColumns must come
 * before createCells because it replaces the cell array. Each move updates the shared GameState
 * singleton and calls gameListener, so a listener must be set before the first move.
 */
package com.syvolin.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.syvolin.game.GameListener;
import com.syvolin.game.GameState;
import com.syvolin.game.ResetListener;
import com.syvolin.model.Controller;
import com.syvolin.model.GameUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tictac.com.tictactoe.R;

public class GameView extends FrameLayout {

    ResetListener globalEventListener;
    /**
     * Brush positions computed by drawWinLine and painted in dispatchDraw; null until a win line
     * exists.
     */
    private List<Point> points;
    private int cellSpacing;
    private int padding;
    private Rect gridRect = new Rect();
    private int cellCount;
    /**
     * Indexed [row][column]; slots stay null until createCells fills them.
     */
    private Cell[][] cells;
    private Paint paint;
    private int cellMargin;
    private Bitmap brushBitmap;
    private Cell lastUsedCell;
    private GameListener gameListener;
    /**
     * When true, touches fall through to default FrameLayout handling and no moves are made.
     */
    private boolean inputLocked;

    public GameView(Context context) {
        super(context);
        init(null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Returns the cell whose bounds contain the point, but only if it is still free. A hit on a
     * consumed cell returns null at once without checking the remaining cells.
     */
    private Cell findCellAt(float x, float y) {
        Cell clickedCell = null;
        if (cells != null) {
            for (Cell[] cellRow : cells) {
                for (Cell cell : cellRow) {
                    int left = cell.getLeft();
                    int right = cell.getRight();
                    int top = cell.getTop();
                    int bottom = cell.getBottom();
                    if (left <= x && x <= right && top <= y && y <= bottom) {
                        if (!cell.isConsumed()) {
                            clickedCell = cell;
                        }
                        return clickedCell;
                    }
                }
            }
        }
        return null;
    }

    private void drawGrid(Canvas canvas) {
        // Offset that centres the square board vertically; for a 1080x1500 view, dy =
        // (1500-1080)/2 = 210.
        int dy = (getHeight() - getWidth()) / 2;
        int cellSize = getCellSize();
        int x = padding + cellSize;
        int i = 0;
        // Draws cellCount-1 vertical bars, each cellSpacing wide, placed right after each cell
        // column and spanning the board's height, which equals its width minus the padding.
        while (i < cellCount - 1) {
            gridRect.left = x;
            gridRect.top = padding + dy;
            gridRect.right = x + cellSpacing;
            gridRect.bottom = (gridRect.top + getWidth()) - (padding * 2);
            canvas.drawRect(gridRect, paint);
            x += cellSpacing + cellSize;
            i++;
        }
        int y = padding + dy + cellSize;
        int i2 = 0;
        // Draws the matching horizontal bars, one after each cell row.
        while (i2 < cellCount - 1) {
            gridRect.left = padding;
            gridRect.top = y;
            gridRect.right = getWidth() - padding;
            gridRect.bottom = gridRect.top + cellSpacing;
            canvas.drawRect(gridRect, paint);
            y += cellSpacing + cellSize;
            i2++;
        }
    }

    private void init(AttributeSet attrs) {
        // A FrameLayout skips onDraw by default, and without this line the grid would never be
        // drawn.
        setWillNotDraw(false);

        // Defaults for a 3×3 board with 5dp spacing, padding and margin.
        cellCount = 3;
        cellSpacing = (int) GameUtils.dpToPx(5.0f);
        padding = (int) GameUtils.dpToPx(5.0f);
        cellMargin = (int) GameUtils.dpToPx(5.0f);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        cells = new Cell[cellCount][cellCount];
        brushBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.brush);

        // Cells depend on the measured size, so their creation is tied to a layout listener that
        // receives this view.
        getViewTreeObserver().addOnGlobalLayoutListener(new GameViewLayoutListener(this));
    }

    /**
     * Places cells row by row from the top-left of the square. Each cell is cellSize minus a
     * margin on both sides and is offset by that margin, so the bars drawn at padding+cellSize
     * stay visible between cells.
     */
    final void createCells() {
        int cellSize = getCellSize();
        int dy = (getHeight() - getWidth()) / 2;
        int y = dy + padding;
        int x = padding;

        for (int i = 0; i < cellCount; i++) {
            for (int j = 0; j < cellCount; j++) {
                Cell cell = new Cell(getContext());

                LayoutParams cellLp = new LayoutParams(cellSize - (cellMargin * 2),
                        cellSize - (cellMargin * 2));
                cellLp.leftMargin = cellMargin + x;
                cellLp.topMargin = cellMargin + y;
                cellLp.gravity = Gravity.TOP;

                cell.setLayoutParams(cellLp);
                x += cellSize + cellSpacing;

                addView(cell);
                cells[i][j] = cell;

                cell.setRow(i);
                cell.setColumn(j);
                cell.updateCellIndex();
            }

            // x returns to the left edge for each new row, while y moves down by one cell plus one
            // bar.
            x = padding;
            y += cellSize + cellSpacing;
        }
    }

    /**
     * Divides the width left after both paddings and all bars evenly among the cells. For example,
     * width 1000, padding 10, spacing 10 and 3 cells gives (1000-20-20)/3 = 320. Integer division
     * drops any remainder.
     */
    private int getCellSize() {
        return ((getWidth() - (padding * 2)) - ((cellCount - 1) * cellSpacing)) /
                cellCount;
    }

    public void lockInput() {
        inputLocked = true;
    }

    public void setGameListener(GameListener gameListener) {

        this.gameListener = gameListener;
    }

    /**
     * Marks the game unfinished and records the mover and cell before placing the figure. The
     * listener is notified before the move count is incremented, so onMove sees the count from
     * before this move.
     */
    public void makeMove(Cell cell, Controller mover) {
        GameState state = GameState.getInstance();
        state.setFinished(false);

        state.setTurnPlayer(mover);
        lastUsedCell = cell;

        cell.placeFigure(state.getFigureFor(mover));
        gameListener.onMove();
        state.incrementMoveCount();
    }

    /**
     * Sorting makes the first and last cells the ends of the line. The stroke runs between their
     * centres as points spaced step pixels apart. For a display density of 3, step is 1.5px.
     */
    public void drawWinLine(List<Cell> wonCells) {

        // step between brush points, never below or at zero
        float step = getResources().getDisplayMetrics().density / 2.0f;
        if (step <= 0) {
            step = 1;
        }

        Collections.sort(wonCells, new CellComparator(this));
        Cell c1 = wonCells.get(0);
        Cell c2 = wonCells.get(wonCells.size() - 1);
        float startX = c1.getLeft() + (c1.getWidth() / 2);
        float finishX = c2.getLeft() + (c1.getWidth() / 2);
        float startY = c1.getTop() + (c1.getHeight() / 2);
        float finishY = c2.getTop() + (c2.getHeight() / 2);

        float deltaX = finishX - startX;
        float deltaY = finishY - startY;
        // True when the end lies above the start, so y decreases.
        boolean finishAbove = deltaY < 0;
        // Uses the larger signed delta. For a horizontal row with deltaX 600, deltaY 0 and step
        // 1.5, that gives 400 iterations. For an anti-diagonal, deltaX is negative, so deltaY is
        // used.
        int steps = (int) ((deltaX > deltaY ? deltaX : deltaY) / step);

        points = new ArrayList<>();

        // Each iteration records the current position and then moves each axis one step toward the
        // finish. The loop breaks once both axes have arrived, so the arrival position itself is
        // not added.
        for (int i = 0; i < steps; i++) {
            Point point = new Point(startX, startY);
            boolean xReached;
            // x steps toward the finish, leftward along an anti-diagonal.
            if (deltaX < 0 ? startX > finishX : startX < finishX) {
                xReached = false;
                startX += deltaX < 0 ? -step : step;
            } else {
                xReached = true;
            }
            boolean yReached;
            if (finishAbove) {
                if (startY > finishY) {
                    startY -= step;
                    yReached = false;
                } else {
                    yReached = true;
                }
            } else if (startY < finishY) {
                startY += step;
                yReached = false;
            } else {
                yReached = true;
            }
            if (xReached && yReached) {
                break;
            }
            points.add(point);
        }
        postInvalidate();    // trigger the onDraw method

    }

    public void unlockInput() {

        inputLocked = false;
    }

    /**
     * Drawing after the children puts the brush stamps over the cell images. Each bitmap has its
     * left edge at the point's x and is centred vertically on the point's y.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (points != null) {
            float yDelta = brushBitmap.getHeight() / 2;
            for (Point point : points) {
                canvas.drawBitmap(brushBitmap, point.x, point.y - yDelta, null);
            }

        }
    }

    public Cell[][] getCells() {
        return cells;
    }

    public Cell getLastUsedCell() {
        return lastUsedCell;
    }

    public int getNumberOfColumns() {
        return cellCount;
    }

    /**
     * Drops both listeners, so the view no longer holds them once it leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        gameListener = null;

        globalEventListener = null;

    }

    /**
     * Skips drawing until layout has given the view a size, because the grid geometry derives from
     * the width and height.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() != 0 && getHeight() != 0) {
            super.onDraw(canvas);

            drawGrid(canvas);

        }
    }

    /**
     * Only an ACTION_UP over a free cell makes a move, and that case returns false. Other unlocked
     * events return true, which is what lets the view receive the UP after the DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean touchHandled = true;
        if (inputLocked) {
            touchHandled = super.onTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            Cell cellAt = findCellAt(event.getX(), event.getY());
            if (cellAt != null) {
                makeMove(cellAt, Controller.PLAYER);
                touchHandled = false;
            }
        }
        return touchHandled;
    }

    /**
     * Replaces the cell array, so it must run before createCells. Boards of 5 or more columns get
     * 2.5dp spacing and margin. Smaller counts keep the current values rather than resetting them
     * to 5dp.
     */
    public void setNumberOfColumns(int columns) {
        cellCount = columns;
        cells = new Cell[cellCount][cellCount];

        if (cellCount >= 5) {
            cellSpacing = (int) GameUtils.dpToPx(2.5f);
            cellMargin = (int) GameUtils.dpToPx(2.5f);
        }

    }

    /**
     * Stored only; it is cleared again on detach.
     */
    public void setOnGlobalEventReadyListener(ResetListener globalEventListener) {
        this.globalEventListener = globalEventListener;
    }
}
