/*
 * A board cell view that shows a randomly chosen image for the figure placed on it. A cell can be
 * filled only once: the first placeFigure call marks it consumed and stores the figure, and later
 * calls are ignored. The view that lays out the board assigns the row and column.
 */
package com.syvolin.views;

import android.content.Context;

import com.syvolin.model.Figure;
import com.syvolin.model.GameUtils;

import pl.droidsonroids.gif.GifImageView;

import tictac.com.tictactoe.R;

public class Cell extends GifImageView {

    /**
     * @see GameUtils#randomInt(int, int)
     */
    private int[] zeroImageIds = new int[]{R.drawable.zero_1, R.drawable.zero_2, R.drawable.zero_3};
    private int[] crossImageIds = new int[]{R.drawable.x_1, R.drawable.x_2, R.drawable.x_3};

    private boolean consumed;
    private Figure figure;
    private int row;
    private int column;
    private int cellIndex;

    public Cell(Context context) {
        super(context);
        this.init();
    }

    /**
     * Any figure other than ZERO, null included, gets a cross image. The random value, counted
     * from 1, is shifted down by one to index the array.
     */
    private int pickImageId(Figure figure) {
        int[] images = figure == Figure.ZERO ? zeroImageIds : crossImageIds;
        return images[GameUtils.randomInt(1, images.length) - 1];
    }

    private void init() {
    }

    /**
     * The consumed check makes a second placement on the same cell a no-op, so the first figure
     * and image stay.
     */
    public void placeFigure(Figure figure) {
        if (!consumed) {
            consumed = true;
            setImageResource(pickImageId(figure));
            this.figure = figure;
        }
    }

    public boolean isConsumed() {
        return consumed;
    }

    public int getColumn() {
        return column;
    }

    public Figure getFigure() {
        return figure;
    }

    public int getRow() {
        return row;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void updateCellIndex() {
        cellIndex = row + column;
    }

    /**
     * A cell with no figure yet prints "figure: null".
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("row: " + row)
                .append(", col: " + column)
                .append(", isConsumed: " + consumed)
                .append(", figure: " + (figure != null ? figure.toString() : null));

        return stringBuilder.toString();
    }

}
