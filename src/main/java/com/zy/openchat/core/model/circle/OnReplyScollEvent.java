/*
 * Carries the int array passed in, storing the reference itself rather than a copy.
 */
package com.zy.openchat.core.model.circle;

public class OnReplyScollEvent {
    public int[] inputViewCoordinatesOnScreen;

    public OnReplyScollEvent(int[] inputViewCoordinatesOnScreen) {
        this.inputViewCoordinatesOnScreen = inputViewCoordinatesOnScreen;
    }
}
