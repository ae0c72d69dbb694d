package com.syvolin.model;

/**
 * Fixed set of three name constants.
 */
public enum PlayerName {
    ANDREW, JENNIFER, JOHN
}
