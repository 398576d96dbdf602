/*
 * Holds a view's activity and fixes its setup order: initialize builds widgets, then attaches
 * listeners, then fills content; uninitialize only detaches listeners.
 */
package com.gartatia.bmicalculator.gui;

import android.app.Activity;

public abstract class ManagedView implements InitializableView {
	
	private Activity currentActivity;
	
	public ManagedView(Activity currentActivity) {
		this.currentActivity = currentActivity;
	}
	
	public void initialize() { 
		initializeGUI();
		initializeActions();
		popolateContent(); 
	}
	
	public void uninitialize() {
		uninitializeActions();
	}
	
	public Activity getCurrentActivity() {
		return currentActivity;
	}
	
}
