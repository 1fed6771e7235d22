/*
 * Holds one static method that takes no arguments and does nothing.
 */
package com.calculator.calculatorlock.ModVideo;

public abstract class NoOpHelper {

    public static void doNothing() {
    }
}
