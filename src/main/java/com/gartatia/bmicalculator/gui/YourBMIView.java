/*
 * Shows a shared model's current BMI as text, registering as its observer during initialize so
 * that both the initial populate and each later change run update, which writes the value or the
 * word "none" when it is zero.
 */
package com.gartatia.bmicalculator.gui;

import android.app.Activity;
import android.widget.TextView;

import com.gartatia.bmicalculator.R;
import com.gartatia.bmicalculator.model.BMI;
import com.gartatia.bmicalculator.observer.BMIObserver;

/**
 * The GUI component that contains the YourBMI view and is observer of BMI.
 *
 */
public class YourBMIView extends LayoutInflatorView implements BMIObserver {

	private BMI bmi;
	
	private TextView yourBMITextView;
	
	public YourBMIView(Activity currentActivity, BMI bmi) {
		super(currentActivity, R.layout.your_bmi_view);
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
		yourBMITextView = getRootView().findViewById(R.id.your_bmi_view__bmi_view);
	}

	@Override
	public void popolateContent() {
		this.update();
	}

	@Override
	public void update() {
		//Update BMI text view
		if (bmi.getBMI() != 0) {
			// No rounding is applied here, so the text is whatever String.valueOf produces for the
			// model's value.
			yourBMITextView.setText(String.valueOf(this.bmi.getBMI()));
		} else {
			yourBMITextView.setText("none");
		}
	}
	
}
