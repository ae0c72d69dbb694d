/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.syvolin.model;

public class Entity {

}
