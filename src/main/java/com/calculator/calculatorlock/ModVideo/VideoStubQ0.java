/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.calculator.calculatorlock.ModVideo;

public abstract class VideoStubQ0 {
}
