/*
 * Concrete ValueHolder that adds nothing to the inherited int value.
 */
package com.syvolin.game;

public class PrimaryValueHolder extends ValueHolder {

}
