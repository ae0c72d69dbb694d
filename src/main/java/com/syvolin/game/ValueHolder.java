/*
 * Abstract holder of one int that can be set but has no getter here.
 */
package com.syvolin.game;

public abstract class ValueHolder {

	private int value;

	public void setValue(int value) {
		this.value = value;
	}

}
