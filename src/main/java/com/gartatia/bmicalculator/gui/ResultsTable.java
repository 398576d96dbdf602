/*
 * Shows the four BMI category rows and keeps them in step with a shared BMI model. initializeGUI
 * creates, initializes and adds the rows in fixed order, from underweight to heavily overweight,
 * and initializeActions then registers the table as a BMI observer so model changes call update.
 * popolateContent runs update once so the rows match the model straight away. update highlights
 * one row for the current value, or none when the BMI is zero, and picks each row's logo from the
 * model's gender.
 */
package com.gartatia.bmicalculator.gui;

import android.app.Activity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.gartatia.bmicalculator.R;
import com.gartatia.bmicalculator.model.BMI;
import com.gartatia.bmicalculator.model.Gender;
import com.gartatia.bmicalculator.observer.BMIObserver;

/**
 * The GUI component that contains the Results and is observer of BMI.
 *
 */
public class ResultsTable extends LayoutInflatorView implements BMIObserver {

	/**
	 * Shared model; the table only reads it, registering in initializeActions and unregistering in
	 * uninitializeActions.
	 */
	private BMI bmi;
	
	private Result underweightResult;
	private Result healthyWeightResult;
	private Result slightlyOverweightResult;
	private Result heavilyOverweightResult;
	
	public ResultsTable(Activity currentActivity, BMI bmi) {
		super(currentActivity, R.layout.result_table_layout);
		this.bmi = bmi;
	}

	@Override
	public void initializeActions() {
		//BMI observer
		this.bmi.addBMIObserver(this);
	}

	@Override
	public void uninitializeActions() {
		this.bmi.removeBMIObserver(this);
	}

	@Override
	public void initializeGUI() {
		// One LayoutParams object is shared by all four row root views.
		LinearLayout.LayoutParams resultsLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		// Each row is initialized before it is added, so its widgets are looked up, sized and
		// filled in first; the texts passed here are what the row and its help dialog display.
		underweightResult = new Result(getCurrentActivity(), "Underweight", "A BMI of less than 18.5 indicates that you are underweight, so you may need to put on some weight. You are recommended to ask your Doctor or a dietician for advice.", "below 18.5");
		underweightResult.initialize();
		underweightResult.getRootView().setLayoutParams(resultsLayoutParams);
		addView(underweightResult);
		
		healthyWeightResult = new Result(getCurrentActivity(), "Healthy Weight", "A BMI of 18.5 - 25 indicates that you are at a healthy weight for your height. By maintaining a healthy weight, you lower your risk of developing serious health problems.", "18.5 to 25");
		healthyWeightResult.initialize();
		healthyWeightResult.getRootView().setLayoutParams(resultsLayoutParams);
		addView(healthyWeightResult);
		
		slightlyOverweightResult = new Result(getCurrentActivity(), "Slightly Overweight", "A BMI of 25 - 30 indicates that you are slightly overweight. You may be advised to lose some weight for health reasons. You are recommended to talk to your Doctor or a dietician for advice.", "25 to 30");
		slightlyOverweightResult.initialize();
		slightlyOverweightResult.getRootView().setLayoutParams(resultsLayoutParams);
		addView(slightlyOverweightResult);
		
		heavilyOverweightResult = new Result(getCurrentActivity(), "Heavily Overweight", "A BMI of over 30 indicates that you are heavily overweight. Your health may be at risk if you do not lose weight. You are recommended to talk to your Doctor or a dietician for advice.", "over 30");
		heavilyOverweightResult.initialize();
		heavilyOverweightResult.getRootView().setLayoutParams(resultsLayoutParams);
		addView(heavilyOverweightResult);
	}

	@Override
	public void popolateContent() {
		// Applies the model's current state at setup, before any change notification arrives.
		this.update();
	}

	@Override
	public void update() {
		//Highlight results
		if (this.bmi.getBMI() != 0) {
			// Bands are half-open: 18.5 itself falls in healthy weight, 25 in slightly overweight
			// and 30 in heavily overweight. For example 24.9 fails the first test, passes the
			// second and highlights only the healthy row, while 30.0 reaches the last branch.
			// Every branch sets all four rows, so a row highlighted before is always cleared.
			if (this.bmi.getBMI() < 18.5) {
				underweightResult.setHighlighted(true);
				healthyWeightResult.setHighlighted(false);		
				slightlyOverweightResult.setHighlighted(false);
				heavilyOverweightResult.setHighlighted(false);	
			} else if (this.bmi.getBMI() >= 18.5 && this.bmi.getBMI() < 25) {							
				underweightResult.setHighlighted(false);
				healthyWeightResult.setHighlighted(true);		
				slightlyOverweightResult.setHighlighted(false);
				heavilyOverweightResult.setHighlighted(false);	
			} else if (this.bmi.getBMI() >= 25 && this.bmi.getBMI() < 30) {			
				underweightResult.setHighlighted(false);
				healthyWeightResult.setHighlighted(false);		
				slightlyOverweightResult.setHighlighted(true);
				heavilyOverweightResult.setHighlighted(false);	
			} else if (this.bmi.getBMI() >= 30) {																					
				underweightResult.setHighlighted(false);
				healthyWeightResult.setHighlighted(false);		
				slightlyOverweightResult.setHighlighted(false);
				heavilyOverweightResult.setHighlighted(true);	
			}
		} else {
			// A BMI of zero leaves no row highlighted.
			underweightResult.setHighlighted(false);
			healthyWeightResult.setHighlighted(false);		
			slightlyOverweightResult.setHighlighted(false);
			heavilyOverweightResult.setHighlighted(false);	
		}
		
		//Set icons according to gender
		if (this.bmi.getGender() == Gender.MALE) {
			// Only MALE and FEMALE set logos; for any other gender value the rows keep whatever
			// logos they already show.
			underweightResult.setLogo(R.drawable.underweight_logo_male);
			healthyWeightResult.setLogo(R.drawable.healthy_weight_male);
			slightlyOverweightResult.setLogo(R.drawable.slightly_overweight_male);
			heavilyOverweightResult.setLogo(R.drawable.heavily_overweight_male);
		} else if (this.bmi.getGender() == Gender.FEMALE) {
			underweightResult.setLogo(R.drawable.underweight_logo_female);
			healthyWeightResult.setLogo(R.drawable.healthy_weight_female);
			slightlyOverweightResult.setLogo(R.drawable.slightly_overweight_female);
			heavilyOverweightResult.setLogo(R.drawable.heavily_overweight_female);
		}
	}
}
