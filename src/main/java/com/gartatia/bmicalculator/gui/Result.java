/*
 * Builds one BMI category row: a title, optional description and range texts, an optional help
 * icon and an optional logo, all sized as fractions of the screen width read once in the
 * constructor. initializeGUI looks up and sizes the widgets, and when the help icon exists it also
 * creates and initializes a HelpDialog with the same texts, which the icon's click listener later
 * pops up over the main activity's root view. popolateContent then writes the texts and icon,
 * while setLogo and setHighlighted are called afterwards by the owner to switch the picture and
 * colour scheme.
 */
package com.gartatia.bmicalculator.gui;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatia.bmicalculator.R;

public class Result extends LayoutInflatorView {

	private String title;
	private String description;
	private String range;
	
	/**
	 * Display width in pixels, read once at construction and reused for every size computed in
	 * initializeGUI.
	 */
	private int screenWidth;
	
	private TextView titleTextView;
	private TextView descriptionTextView;
	private TextView rangeTextView;
	private ImageView aboutImageView;
	private ImageView logoImageView;
	
	private HelpDialog helpDialog;
	
	
	public Result(Activity currentActivity, String title, String description, String range) {
		super(currentActivity, R.layout.result_layout);
		this.title = title;
		this.description = description;
		this.range = range;
		Display display = currentActivity.getWindowManager().getDefaultDisplay(); 
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		this.screenWidth = displayMetrics.widthPixels;
	}

	@Override
	public void initializeActions() {
		// Relies on initializeGUI having run first: both aboutImageView and helpDialog are set
		// there, and helpDialog is created exactly when the icon was found.
		if (aboutImageView != null) {
			aboutImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					helpDialog.popup(R.id.activity_main__root_view);
				}
			});
		}
	}

	@Override
	public void uninitializeActions() { }

	@Override
	public void initializeGUI() {
		titleTextView = getRootView().findViewById(R.id.result_layout__title_text_view);
		// Title width is the screen width minus three tenths of it, using integer division; at
		// 1080 px: 1080 - 108 - 216 = 756 px.
		LinearLayout.LayoutParams titleTextViewLayoutParams = new LinearLayout.LayoutParams(screenWidth - (screenWidth / 10) - ((screenWidth / 10) * 2), LayoutParams.WRAP_CONTENT);
		titleTextView.setLayoutParams(titleTextViewLayoutParams);
		
		descriptionTextView = getRootView().findViewById(R.id.result_layout__description_text_view);
		if (descriptionTextView != null) {
			// Description and range subtract one tenth and two fourteenths instead, so they are
			// slightly wider than the title; at 1080 px: 1080 - 108 - 2 * 77 = 818 px.
			LinearLayout.LayoutParams descriptionTextViewLayoutParams = new LinearLayout.LayoutParams((screenWidth - (screenWidth / 10) - ((screenWidth / 14) * 2)), LayoutParams.WRAP_CONTENT);
			descriptionTextView.setLayoutParams(descriptionTextViewLayoutParams);
		}
		
		rangeTextView = getRootView().findViewById(R.id.result_layout__range_text_view);
		if (rangeTextView != null) {
			LinearLayout.LayoutParams rangeTextViewLayoutParams = new LinearLayout.LayoutParams((screenWidth - (screenWidth / 10) - ((screenWidth / 14) * 2)), LayoutParams.WRAP_CONTENT);
			rangeTextView.setLayoutParams(rangeTextViewLayoutParams);
		}
		
		aboutImageView = getRootView().findViewById(R.id.result_layout__about_image_view);
		if (aboutImageView != null) {
			// Icons are square, one tenth of the screen width on each side, e.g. 108 px at 1080
			// px.
			LinearLayout.LayoutParams aboutImageViewLayoutParams = new LinearLayout.LayoutParams((screenWidth / 10), (screenWidth / 10));
			aboutImageView.setLayoutParams(aboutImageViewLayoutParams);
			
			this.helpDialog = new HelpDialog(getCurrentActivity(), title, range, description);
			this.helpDialog.initialize();
		}
		
		logoImageView = getRootView().findViewById(R.id.result_layout__logo_image_view); 
		if (logoImageView != null) {
			LinearLayout.LayoutParams logoImageViewLayoutParams = new LinearLayout.LayoutParams((screenWidth / 10), (screenWidth / 10));
			logoImageView.setLayoutParams(logoImageViewLayoutParams);
		}
	}

	@Override
	public void popolateContent() {
		// The title view is used without a null check, so the layout must contain it.
		titleTextView.setText(title);
		if (descriptionTextView != null) {
			descriptionTextView.setText(description);
		}
		if (rangeTextView != null) {
			rangeTextView.setText(range);
		}
		if (aboutImageView != null) {
			aboutImageView.setImageResource(R.drawable.help_icon);
		}
	}
	
	public void setLogo(int logo) {
		if (logoImageView != null) {
			logoImageView.setImageResource(logo);
		}
	}
	
	/**
	 * Switches the background of the root and every present text view between the highlighted and
	 * normal colours, and turns the secondary texts black or gray to match.
	 */
	public void setHighlighted(boolean highlighted) {
		if (highlighted) {
			getRootView().setBackgroundColor(getCurrentActivity().getResources().getColor(R.color.result_highlighted_color));
			titleTextView.setBackgroundColor(getCurrentActivity().getResources().getColor(R.color.result_highlighted_color));
			if (descriptionTextView != null) {
				descriptionTextView.setBackgroundColor(getCurrentActivity().getResources().getColor(R.color.result_highlighted_color));
				descriptionTextView.setTextColor(Color.BLACK);
			}
			if (rangeTextView != null) {
				rangeTextView.setBackgroundColor(getCurrentActivity().getResources().getColor(R.color.result_highlighted_color));
				rangeTextView.setTextColor(Color.BLACK);
			}
		} else {
			getRootView().setBackgroundColor(getCurrentActivity().getResources().getColor(R.color.result_color));
			titleTextView.setBackgroundColor(getCurrentActivity().getResources().getColor(R.color.result_color));
			if (descriptionTextView != null) {
				descriptionTextView.setBackgroundColor(getCurrentActivity().getResources().getColor(R.color.result_color));
				descriptionTextView.setTextColor(Color.GRAY);
			}
			if (rangeTextView != null) {
				rangeTextView.setBackgroundColor(getCurrentActivity().getResources().getColor(R.color.result_color));
				rangeTextView.setTextColor(Color.GRAY);
			}
		}
	}

}
