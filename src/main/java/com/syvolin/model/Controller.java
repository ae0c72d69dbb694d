/*
 * Two move owners; GameState gives PLAYER the chosen figure and CPU the other.
 */
package com.syvolin.model;

public enum Controller {
    PLAYER,
    CPU
}
