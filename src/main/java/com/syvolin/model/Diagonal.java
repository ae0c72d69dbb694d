/*
 * Four diagonal directions, paired as opposites by GameUtils.oppositeDiagonal.
 */
package com.syvolin.model;

public enum Diagonal {
    LEFT_BOTTOM,
    RIGHT_TOP,

    LEFT_TOP,
    RIGHT_BOTTOM
}
