/*
 * Callback that BMI.notifyObservers calls, with no arguments, on each registered observer.
 */
package com.gartatia.bmicalculator.observer;

public interface BMIObserver {
    void update();
}
