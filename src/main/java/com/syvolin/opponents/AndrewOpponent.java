package com.syvolin.opponents;

import com.syvolin.ai.basic.MoveChooser;
import com.syvolin.model.PlayerName;
import com.syvolin.views.Cell;

/**
 * The weakest opponent: it only wins or blocks a line.
 */
public class AndrewOpponent extends ComputerOpponent {

    public AndrewOpponent() {
        super(PlayerName.ANDREW, "KEY_PLAYER_1", 25);
    }

    @Override
    Cell chooseWithMoveChooser(Cell[][] cells) {
        return MoveChooser.findBestMove(cells);
    }

}
