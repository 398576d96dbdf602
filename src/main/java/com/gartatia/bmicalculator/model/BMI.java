/*
 * Holds a person's height, weight, gender and unit choice, computes body mass index from the
 * metric values, and keeps a list of observers. The setters change state without telling anyone,
 * so callers must call notifyObservers afterwards for the registered observers to run update.
 */
package com.gartatia.bmicalculator.model;

import com.gartatia.bmicalculator.observer.BMIObserver;

import java.util.LinkedList;
import java.util.List;

public class BMI {
    private Height height;
    private Weight weight;
    private Gender gender;
    private UnitType unitType;
    private List<BMIObserver> bmiObservers;

    public BMI(Height height, Weight weight, Gender gender, UnitType unitType) {
        this.height = height;
        this.weight = weight;
        this.gender = gender;
        this.unitType = unitType;
        this.bmiObservers = new LinkedList<>();
    }

    public void addBMIObserver(BMIObserver bmiObserver) {
        bmiObservers.add(bmiObserver);
    }

    public void removeBMIObserver(BMIObserver bmiObserver) {
        bmiObservers.remove(bmiObserver);
    }

    public float getBMI() {
        // Kilograms divided by metres squared, rounded to two decimals: 70 kg at 175 cm gives 70 /
        // 3.0625 = 22.857, which times 100 rounds to 2286, returning 22.86.
        return (float)(Math.round((weight.kg() / Math.pow(height.cm()/100.0, 2)) * 100.0) / 100.0);
    }

    public float getHeight() {
        return this.height.cm();
    }

    public float getWeight() {
        return this.weight.kg();
    }

    /**
     * Changes the Height object passed to the constructor in place, so any other holder of that
     * object sees the new value.
     */
    public void setHeight(float cm) {
        height.setMetric(cm);
    }

    public void setWeight(float kg) {
        weight.setMetric(kg);
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public void setUnitType(UnitType unitType) {
        this.unitType = unitType;
    }

    public void notifyObservers() {
        // Observers run in the order they were added, and one added twice runs twice.
        for(BMIObserver bmiObserver : bmiObservers) {
            bmiObserver.update();
        }
    }
}
