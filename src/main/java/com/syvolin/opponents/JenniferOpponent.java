package com.syvolin.opponents;

import com.syvolin.ai.basic.MoveChooser;
import com.syvolin.model.PlayerName;
import com.syvolin.views.Cell;

/**
 * Wins or blocks a line, and opens in a free corner.
 */
public class JenniferOpponent extends ComputerOpponent {

    public JenniferOpponent() {
        super(PlayerName.JENNIFER, "KEY_PLAYER_2", 50);
    }

    @Override
    Cell chooseWithMoveChooser(Cell[][] cells) {
        Cell cell = MoveChooser.findBestMove(cells);
        if (cell == null && !hasPlayed()) {
            cell = MoveChooser.randomCorner(cells);
        }
        return cell;
    }

}
