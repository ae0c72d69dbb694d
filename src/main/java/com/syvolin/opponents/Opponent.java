package com.syvolin.opponents;

import com.syvolin.model.PlayerName;
import com.syvolin.views.Cell;

/**
 * A computer player. chooseCell never returns a taken cell, and returns null only when no cell is
 * free.
 */
public interface Opponent {

    Cell chooseCell(Cell[][] cells);

    void recordCell(Cell cell);

    PlayerName getPlayerName();

    String getKeyPrefix();

    void release();

}
