package com.syvolin.opponents;

import com.syvolin.ai.basic.MoveChooser;
import com.syvolin.model.PlayerName;
import com.syvolin.views.Cell;

/**
 * The strongest opponent, played as JOHN: wins or blocks a line, opens in the centre of a 3 x 3
 * board or in a corner, and then plays beside its own figure.
 */
public class DefaultOpponent extends ComputerOpponent {

    public DefaultOpponent() {
        super(PlayerName.JOHN, "KEY_PLAYER_3", 75);
    }

    @Override
    Cell chooseWithMoveChooser(Cell[][] cells) {
        Cell cell = MoveChooser.findBestMove(cells);
        if (cell == null && !hasPlayed()) {
            cell = cells.length == 3 ? MoveChooser.centerCell(cells) : MoveChooser.startCorner(cells);
        } else if (cell == null) {
            cell = MoveChooser.findSafeMove(cells);
        }
        return cell;
    }

}
