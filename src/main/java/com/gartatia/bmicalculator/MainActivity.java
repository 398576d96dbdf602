/*
 * Builds one shared Height, Weight and BMI, then every view, and wires the radio groups and the
 * Calculate button to them. The first five entries of views are the unit inputs, and showUnitType
 * toggles them by index, so their order matters. Calculate reads the current unit's inputs, writes
 * them into the model and notifies. Switching units first carries any typed but uncalculated
 * values into the model, then refills the other unit's inputs from it. onDestroy uninitializes
 * every view that onCreate initialized.
 */
package com.gartatia.bmicalculator;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.gartatia.bmicalculator.gui.LayoutInflatorView;
import com.gartatia.bmicalculator.gui.ResultsTable;
import com.gartatia.bmicalculator.gui.ShareButton;
import com.gartatia.bmicalculator.gui.UnitInput;
import com.gartatia.bmicalculator.gui.YourBMIView;
import com.gartatia.bmicalculator.model.BMI;
import com.gartatia.bmicalculator.model.Gender;
import com.gartatia.bmicalculator.model.Height;
import com.gartatia.bmicalculator.model.UnitType;
import com.gartatia.bmicalculator.model.Weight;

import java.math.BigDecimal;

/**
 * The launcher: creates the model and every view, and joins them.
 */
public class MainActivity extends Activity {
	
	/**
	 * A number keyboard with a decimal point; feet uses plain TYPE_CLASS_NUMBER because value()
	 * parses feet as a whole number.
	 */
	private static final int DECIMAL = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
	
	/**
	 * Passed to bmi in onCreate; the imperial paths write to these directly, while the metric
	 * paths go through bmi.
	 */
	private Height height;
	private Weight weight;
	private BMI bmi;
	
	private UnitInput cmInput;
	private UnitInput kgInput;
	private UnitInput ftInput;
	private UnitInput inInput;
	private UnitInput lbInput;
	
	// The five inputs first, the metric ones leading, then the views below the Calculate button.
	private LayoutInflatorView[] views;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		height = new Height(0);
		weight = new Weight(0);
		bmi = new BMI(height, weight, Gender.MALE, UnitType.METRIC);
		
		cmInput = new UnitInput(this, "cm", 80, DECIMAL);
		kgInput = new UnitInput(this, "kg", 80, DECIMAL);
		ftInput = new UnitInput(this, "ft", 40, InputType.TYPE_CLASS_NUMBER);
		inInput = new UnitInput(this, "in", 60, DECIMAL);
		lbInput = new UnitInput(this, "lb", 80, DECIMAL);
		views = new LayoutInflatorView[] {cmInput, kgInput, ftInput, inInput, lbInput,
				new YourBMIView(this, bmi), new ResultsTable(this, bmi), new ShareButton(this)};
		ViewGroup inputsLayout = findViewById(R.id.activity_main__inputs_layout);
		ViewGroup layout = findViewById(R.id.activity_main__layout);
		// Index 4 is the last unit input, which is why both this loop and showUnitType split at 5.
		for (int i = 0; i < views.length; i++) {
			views[i].initialize();
			(i < 5 ? inputsLayout : layout).addView(views[i].getRootView());
		}
		cmInput.setMaxLength(6);
		kgInput.setMaxLength(6);
		ftInput.setMaxLength(2);
		inInput.setMaxLength(5);
		lbInput.setMaxLength(6);
		// The model starts as METRIC, so this hides ft, in and lb before the first display.
		showUnitType();
		
		((RadioGroup)findViewById(R.id.activity_main__gender_radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked button other than the female one counts as male, and every model
				// change here is followed by its own notifyObservers call.
				bmi.setGender(checkedId == R.id.activity_main__female_radio_button ? Gender.FEMALE : Gender.MALE);
				bmi.notifyObservers();
			}
		});
		((RadioGroup)findViewById(R.id.activity_main__unit_radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				setUnitType(checkedId == R.id.activity_main__imperial_radio_button ? UnitType.IMPERIAL : UnitType.METRIC);
			}
		});
		findViewById(R.id.activity_main__calculate_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calculate();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Releases what initialize set up in each view; the test expects the display to stop
		// following the BMI afterwards.
		for (LayoutInflatorView view : views) {
			view.uninitialize();
		}
		super.onDestroy();
	}
	
	/**
	 * Sets the model from the inputs of the current unit and notifies, only when every one is valid.
	 */
	private void calculate() {
		if (bmi.getUnitType() == UnitType.METRIC) {
			// Every input is read before the condition rather than inside it, so each one's error
			// state is set or cleared even when an earlier one has already failed.
			float cm = read(cmInput, false);
			float kg = read(kgInput, false);
			if (cm > 0 && kg > 0) {
				bmi.setHeight(cm);
				bmi.setWeight(kg);
				bmi.notifyObservers();
			}
		} else {
			float ft = read(ftInput, false);
			float in = read(inInput, true);
			float lb = read(lbInput, false);
			// Inches may be 0, as in 6 ft 0 in, but feet and pounds may not.
			if (ft > 0 && in >= 0 && lb > 0) {
				height.setImperial(ft, in);
				weight.setImperial(lb);
				bmi.notifyObservers();
			}
		}
	}
	
	/**
	 * The input's value, or -1 with its error shown when it is not a number, or is 0 and may not be.
	 */
	private float read(UnitInput input, boolean mayBeZero) {
		float value = value(input);
		// Example: unparsable text gives -1 and an error; "0" in kg gives an error, while in
		// inches it gives 0.
		boolean error = value < 0 || (value == 0 && !mayBeZero);
		input.setError(error);
		return error ? -1 : value;
	}
	
	/**
	 * Whole feet, any other unit with decimals; -1 for text that is no such number.
	 */
	private float value(UnitInput input) {
		try {
			// A NumberFormatException from either parse becomes -1, which read treats as an error.
			return input == ftInput ? input.getInt() : input.getFloat();
		} catch (NumberFormatException e) {
			return -1;
		}
	}
	
	/**
	 * Carries what the user typed into the inputs being left over to the model, then fills the
	 * new unit's inputs from it.
	 */
	private void setUnitType(UnitType unitType) {
		if (unitType == UnitType.IMPERIAL) {
			// Only inputs marked dirty are carried. Values written by fill are clean, so switching
			// back and forth without editing keeps the model's own numbers. Example: 180 cm shows
			// as 5 ft 10.87 in, and converting that text back would give 180.01 cm.
			if (cmInput.isDirty() && value(cmInput) > 0)
				bmi.setHeight(value(cmInput));
			if (kgInput.isDirty() && value(kgInput) > 0)
				bmi.setWeight(value(kgInput));
			// Filled from height and weight, which by now hold any value carried above.
			fill(ftInput, height.ft());
			fill(inInput, height.in());
			fill(lbInput, weight.lb());
		} else {
			if ((ftInput.isDirty() || inInput.isDirty()) && value(ftInput) > 0 && value(inInput) >= 0)
				height.setImperial(value(ftInput), value(inInput));
			if (lbInput.isDirty() && value(lbInput) > 0)
				weight.setImperial(value(lbInput));
			fill(cmInput, height.cm());
			fill(kgInput, weight.kg());
		}
		// The unit must be set before showUnitType, which reads it from bmi.
		bmi.setUnitType(unitType);
		showUnitType();
	}
	
	/**
	 * Shows the value rounded to two decimals, or nothing for 0, and leaves the input clean.
	 */
	private void fill(UnitInput input, float value) {
		// Example: 8.898 rounds to 8.9, and 5.0 becomes "5". 100.0 strips to 1E+2, which
		// toPlainString prints as "100".
		input.setText(value == 0 ? "" : BigDecimal.valueOf(Math.round(value * 100) / 100.0).stripTrailingZeros().toPlainString());
		input.setDirty(false);
	}
	
	private void showUnitType() {
		for (int i = 0; i < 5; i++) {
			// Indices 0 and 1 (cm, kg) show for METRIC, and 2 to 4 (ft, in, lb) for IMPERIAL. GONE
			// frees their space instead of leaving a gap.
			views[i].getRootView().setVisibility((i < 2) == (bmi.getUnitType() == UnitType.METRIC) ? View.VISIBLE : View.GONE);
		}
	}
	
}
