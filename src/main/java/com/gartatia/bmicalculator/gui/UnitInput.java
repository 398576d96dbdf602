/*
 * Pairs a label with a fixed-width EditText for one numeric unit, tracking whether the text has
 * changed since the flag was last cleared. The width is converted from dp to pixels once in the
 * constructor, then applied with the input type in initializeGUI; popolateContent writes the
 * label. Callers read the text back as a string, int or float, where empty text counts as zero,
 * and toggle error backgrounds with setError.
 */
package com.gartatia.bmicalculator.gui;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatia.bmicalculator.R;

/**
 * The graphic component that correspond with a unit represented
 * by a label and an EditText.
 */
public class UnitInput extends LayoutInflatorView {

	private String label;
	private int inputType;
	private float width_px;
	private EditText unitInputEditText;
	private TextView unitLabelTextView;
	
	/**
	 * Set by any text change, including setText calls after initializeActions has run; only
	 * setDirty clears it.
	 */
	private boolean dirty;
	
	public UnitInput(Activity currentActivity, String label, int width_dp, int inputType) {
		super(currentActivity, R.layout.unit_input_view);
		this.label = label;
		// At a density of 2.0, 100 dp becomes 200 px; any fraction is dropped later by the int
		// cast in initializeGUI.
		this.width_px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width_dp, getCurrentActivity().getResources().getDisplayMetrics());
		this.inputType = inputType;
		this.dirty = false;
	}
	
	/**
	 * Set the maximum allowed chars of the EditText.
	 * @param maxLength
	 */
	public void setMaxLength(int maxLength) {
		// Replaces any existing input filters on the field and needs initializeGUI to have found
		// the EditText first.
		this.unitInputEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
	}
	
	public boolean isDirty() {
		return dirty;
	}
	
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	@Override
	public void initializeActions() {
		unitInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			
			@Override
			public void afterTextChanged(Editable s) {
				dirty = true;
			}
		});
	}

	@Override
	public void uninitializeActions() { }

	@Override
	public void initializeGUI() {
		unitInputEditText = getRootView().findViewById(R.id.unit_input__edit_text);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)width_px, LayoutParams.WRAP_CONTENT);
		unitInputEditText.setLayoutParams(layoutParams);
		unitInputEditText.setInputType(inputType);
		
		unitLabelTextView = getRootView().findViewById(R.id.unit_input__label_text_view);
	}

	@Override
	public void popolateContent() {
		unitLabelTextView.setText(label);
	}
	
	public void setText(String text) {
		unitInputEditText.setText(text);
	}
	
	public String getText() {
		return unitInputEditText.getText().toString();
	}
	
	public int getInt() {
		// Empty text gives 0; other text that is not an integer, such as "1.5" or "-", makes
		// Integer.valueOf throw NumberFormatException.
		return getText().equals("") ? 0 : Integer.valueOf(getText());
	}
	
	public float getFloat() {
		return getText().equals("") ? 0 : Float.valueOf(getText());
	}
	
	/**
	 * Set the UnitInput in error/normal state.
	 * @param error
	 */
	public void setError(boolean error) {
		if (error) {
			unitInputEditText.setBackgroundResource(R.layout.unit_input_background_error);
			unitLabelTextView.setBackgroundResource(R.layout.unit_label_background_error);
		} else {
			unitInputEditText.setBackgroundResource(R.layout.unit_input_background);
			unitLabelTextView.setBackgroundResource(R.layout.unit_label_background);
		}
	}
	
}
