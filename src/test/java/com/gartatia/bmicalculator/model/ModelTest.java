/*
 * Checks the model's arithmetic on its own, with no Android involved: BMI rounding and its zero
 * case, splitting centimetres into whole feet and leftover inches, and pounds in both directions.
 */
package com.gartatia.bmicalculator.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ModelTest {

	@Test
	public void bmiIsKilogramsOverSquaredMetresToTwoDecimalsAndZeroWithoutValues() {
		assertEquals(22.86f, new BMI(new Height(175), new Weight(70), Gender.MALE, UnitType.METRIC).getBMI(), 0);
		assertEquals(0f, new BMI(new Height(0), new Weight(0), Gender.MALE, UnitType.METRIC).getBMI(), 0);
	}

	@Test
	public void heightSplitsIntoWholeFeetAndInchesLeftOverAndBack() {
		Height height = new Height(180);
		assertEquals(5f, height.ft(), 0);
		// 180 / 2.54 = 70.87 in; 60 of those make 5 whole feet, leaving 10.87.
		assertEquals(10.87f, height.in(), 0.01f);
		height.setImperial(5, 9);
		assertEquals(175.26f, height.cm(), 0.001f);
	}

	@Test
	public void weightConvertsBetweenKilogramsAndPounds() {
		Weight weight = new Weight(70);
		// 70 kg at about 2.2046 lb per kilogram is 154.32 lb.
		assertEquals(154.32f, weight.lb(), 0.01f);
		weight.setImperial(150);
		assertEquals(68.04f, weight.kg(), 0.01f);
	}

}
