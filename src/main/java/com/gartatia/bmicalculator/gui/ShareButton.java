/*
 * Wraps a single share icon whose click builds a plain-text ACTION_SEND intent with a subject and
 * a message containing store links, one built from this app's package name, and starts it from the
 * current activity.
 */
package com.gartatia.bmicalculator.gui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.gartatia.bmicalculator.R;

public class ShareButton extends LayoutInflatorView {

	private ImageView shareButtonImageView;
	
	public ShareButton(Activity currentActivity) {
		super(currentActivity, R.layout.share_button_view);
	}

	@Override
	public void initializeActions() {
		// initializeGUI must run first, since the icon field is only set there.
		shareButtonImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
		        sendIntent.setType("text/plain");
		        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "BMI (Body Mass Index) Calculator");
		        // The package name is read when the icon is clicked, so the link matches the
		        // installed package.
		        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this usefull app!\n\nmarket://details?id=" + getCurrentActivity().getApplicationContext().getPackageName() + "\n\nhttps://play.google.com/store/search?q=sampledev+bmi&c=apps");
		        getCurrentActivity().startActivity(sendIntent);
			}
		});
	}

	@Override
	public void uninitializeActions() { }

	@Override
	public void initializeGUI() {
		shareButtonImageView = getRootView().findViewById(R.id.share_button_view__share_button);
	}

	@Override
	public void popolateContent() { }
	
}
