/*
 * Holds one result's title, range and description from the constructor until popolateContent
 * copies them into the text views that initializeGUI looked up. The close view's click calls
 * close(). Because initializeActions uses closeView, it must run after initializeGUI, or the
 * listener line throws a NullPointerException.
 */
package com.gartatia.bmicalculator.gui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gartatia.bmicalculator.R;

/**
 * The popup that tells what a result means.
 */
public class HelpDialog extends PopupView {

	private String title;
	private String range;
	private String description;
	
	private TextView titleTextView;
	private TextView rangeTextView;
	private TextView descriptionTextView;
	private View closeView;
	
	public HelpDialog(Activity currentActivity, String title, String range, String description) {
		super(currentActivity, R.layout.help_dialog_layout);
		this.title = title;
		this.range = range;
		this.description = description;
	}

	@Override
	public void initializeActions() {
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
	}

	/**
	 * The close listener sits on the popup's own view, so nothing is detached here.
	 */
	@Override
	public void uninitializeActions() { }

	@Override
	public void initializeGUI() {
		titleTextView = getRootView().findViewById(R.id.help_dialog__title_text_view);
		rangeTextView = getRootView().findViewById(R.id.help_dialog__range_text_view);
		descriptionTextView = getRootView().findViewById(R.id.help_dialog__description_text_view);
		closeView = getRootView().findViewById(R.id.help_dialog__close_view);
	}

	@Override
	public void popolateContent() {
		titleTextView.setText(title);
		rangeTextView.setText(range);
		descriptionTextView.setText(description);
	}

	@Override
	public boolean prepareShow() {
		// Always true, since the content is fixed at construction.
		return true;
	}

}
