/*
 * Stores a weight in kilograms and converts from or to pounds at 2.20462 lb per kg, so 154 lb
 * becomes about 69.85 kg.
 */
package com.gartatia.bmicalculator.model;

public class Weight {
    private float kg;

    public Weight(float kg) {
        this.kg = kg;
    }

    private float toKG(float lb) {
        return lb / 2.20462f;
    }

    private float toLB(float kg) {
        return 2.20462f * kg;
    }

    public void setImperial(float lb) {
        this.kg = toKG(lb);
    }

    public void setMetric(float kg) {
        this.kg = kg;
    }

    public float kg() {
        return kg;
    }

    public float lb() {
        return toLB(kg);
    }
}
