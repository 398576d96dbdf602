/*
 * Inflates its layout once, in the constructor, so the root exists before initialization and any
 * container can add it. With no parent given, the layout root's own layout parameters are not
 * applied. addView nests another view's root in this one.
 */
package com.gartatia.bmicalculator.gui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ManagedView whose widgets come from the layout it inflates.
 */
public abstract class LayoutInflatorView extends ManagedView {
	
	private View rootView;
	
	public LayoutInflatorView(Activity currentActivity, int rootViewLayoutId) {
		super(currentActivity);
		this.rootView = currentActivity.getLayoutInflater().inflate(rootViewLayoutId, null);
	}
	
	public View getRootView() {
		return rootView;
	}
	
	/**
	 * Puts the root view of the given view into this one's, which must be a ViewGroup.
	 */
	public void addView(LayoutInflatorView view) {
		((ViewGroup)rootView).addView(view.getRootView());
	}

}
