/*
 * Declares one no-argument callback, onReset, for code reacting to resets.
 */
package com.syvolin.game;

public interface ResetListener {
    void onReset();
}
