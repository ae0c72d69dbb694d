package com.syvolin;

import tictac.com.tictactoe.R;

/**
 * The styleable arrays that the views read, handed on from R.
 */
public final class StyleableResources {

    public static final int[] TextViewFont = R.styleable.TextViewFont;

    private StyleableResources() {
    }

}
