/*
 * Stores a height in centimetres and converts to and from feet plus inches, using 2.54 cm per inch
 * and 12 inches per foot.
 */
package com.gartatia.bmicalculator.model;

public class Height {
    private float cm;

    public Height(float cm) {
        this.cm = cm;
    }

    private float toCM(float ft, float in) {
        return (12.0f * ft + in) * 2.54f;
    }

    // inches left over after the whole feet
    private float toIN(float cm) {
        // Example: 180 cm is 70.87 in, and 70 / 12 is 5 whole feet, leaving 70.87 - 60 = 10.87 in.
        float in = cm / 2.54f;
        return (in - ((int)in / 12) * 12.0f);
    }

    private float toFT(float cm) {
        float in = cm / 2.54f;
        return (int)in / 12;
    }

    public void setMetric(float cm) {
        this.cm = cm;
    }

    public void setImperial(float ft, float in) {
        this.cm = toCM(ft, in);
    }

    public float ft() {
        return toFT(cm);
    }

    public float in() {
        return toIN(cm);
    }

    public float cm() {
        return cm;
    }
}
