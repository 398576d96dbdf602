/*
 * Lets one caller build widgets, attach listeners, fill content and detach listeners on any view.
 */
package com.gartatia.bmicalculator.gui;

/**
 * The steps that ManagedView.initialize and uninitialize run on every view.
 */
public interface InitializableView {
	
	void initializeGUI();
	
	void initializeActions();
	
	void popolateContent();
	
	void uninitializeActions();

}
