/*
 * Metric or imperial choice kept by BMI; getBMI always computes in metric.
 */
package com.gartatia.bmicalculator.model;

public enum UnitType {
    METRIC, IMPERIAL;
}
