/*
 * Two gender values kept by BMI, which getBMI does not use.
 */
package com.gartatia.bmicalculator.model;

public enum Gender {
    MALE, FEMALE;
}
