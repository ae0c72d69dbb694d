/*
 * Declares one no-argument callback, onMove, for code reacting to moves.
 */
package com.syvolin.game;

public interface GameListener {

    void onMove();

}
