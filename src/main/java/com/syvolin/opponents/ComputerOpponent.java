package com.syvolin.opponents;

import com.syvolin.model.GameUtils;
import com.syvolin.model.PlayerName;
import com.syvolin.views.Cell;

import java.util.ArrayList;
import java.util.List;

/**
 * The difficulty is the percentage of turns chosen with the MoveChooser steps of the subclass;
 * the other turns, and any step that finds no free cell, take a random free cell.
 */
abstract class ComputerOpponent implements Opponent {

    private final PlayerName playerName;
    private final String keyPrefix;
    private final int difficulty;
    private final List<Cell> playedCells = new ArrayList<>();

    ComputerOpponent(PlayerName playerName, String keyPrefix, int difficulty) {
        this.playerName = playerName;
        this.keyPrefix = keyPrefix;
        this.difficulty = difficulty;
    }

    /**
     * May return null or a taken cell; chooseCell then plays a random free cell.
     */
    abstract Cell chooseWithMoveChooser(Cell[][] cells);

    final boolean hasPlayed() {
        return !playedCells.isEmpty();
    }

    @Override
    public Cell chooseCell(Cell[][] cells) {
        Cell cell = null;
        if (GameUtils.randomInt(1, 100) <= difficulty) {
            cell = chooseWithMoveChooser(cells);
        }
        return cell == null || cell.isConsumed() ? GameUtils.randomEmptyCell(cells) : cell;
    }

    @Override
    public void recordCell(Cell cell) {
        if (cell != null) {
            playedCells.add(cell);
        }
    }

    @Override
    public PlayerName getPlayerName() {
        return playerName;
    }

    @Override
    public String getKeyPrefix() {
        return keyPrefix;
    }

    @Override
    public void release() {
        playedCells.clear();
    }

}
