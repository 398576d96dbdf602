package com.gartatia.bmicalculator.gui;

/**
 * The Listener of the popup window close event.
 */
public interface PopupViewCloseListener {
	
	/**
	 * Called from PopupView.close, not from PopupView.dismiss.
	 */
	void closed();

}
