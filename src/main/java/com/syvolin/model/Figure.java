package com.syvolin.model;

/**
 * The two marks a cell can hold; FeedbackPlayer plays one sound per mark.
 */
public enum Figure {
    X,
    ZERO
}
