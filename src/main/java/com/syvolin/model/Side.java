package com.syvolin.model;

/**
 * Four board edges. GameUtils.oppositeSide pairs LEFT with RIGHT and TOP with BOTTOM.
 */
public enum Side {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
