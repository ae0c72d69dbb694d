package com.syvolin.game;

/**
 * Concrete ValueHolder that adds nothing to the inherited int value.
 */
public class SecondaryValueHolder extends ValueHolder {

}
