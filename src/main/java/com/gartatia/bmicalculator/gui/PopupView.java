/*
 * Wraps a layout-inflated root view in a PopupWindow that is shown either centred over an activity
 * view or as a drop-down anchored to another view. Both paths first ask the subclass's prepareShow
 * whether to show at all, then build a new focusable, wrap-content window around the same root
 * view. A touch outside ends the window: the centred popup only dismisses it, while the drop-down
 * closes it and notifies any registered PopupViewCloseListener.
 */
package com.gartatia.bmicalculator.gui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public abstract class PopupView extends LayoutInflatorView {
	
	/**
	 * The window last built; null until popup or show first builds one, which is why dismiss
	 * checks it.
	 */
	private PopupWindow popupWindow;
	
	private PopupViewCloseListener popupViewCloseListener;
	
	public PopupView(Activity currentActivity, int rootViewLayoutId) {
		super(currentActivity, rootViewLayoutId);
	}
	
	/**
	 * Dismiss the popup view.
	 */
	public void dismiss() {
		if (this.popupWindow != null)
			this.popupWindow.dismiss();
	}
	
	/**
	 * Listener of the popup window close event.
	 * @param popupViewCloseListener
	 */
	public void setPopupViewCloseListener(PopupViewCloseListener popupViewCloseListener) {
		this.popupViewCloseListener = popupViewCloseListener;
	}
	
	/**
	 * Dismiss the popup view and notify the close listener.
	 */
	public void close() {
		this.popupWindow.dismiss();
		if (this.popupViewCloseListener != null)
			this.popupViewCloseListener.closed();
	}
	
	/**
	 * Shows the popup centred over the activity view with id rootViewID. A window is built only
	 * when prepareShow returns true and no earlier window from this object is still showing, so
	 * repeated calls while it is open do nothing.
	 */
	public void popup(int rootViewID) {
		boolean shouldShow = this.prepareShow();
		if (shouldShow && (this.popupWindow == null || !this.popupWindow.isShowing())) {
			this.popupWindow = new PopupWindow(getCurrentActivity().getApplicationContext());
			this.popupWindow.setTouchable(true);
			this.popupWindow.setFocusable(true);
			this.popupWindow.setOutsideTouchable(false);
			this.popupWindow.setBackgroundDrawable(null);
			this.popupWindow.setOutsideTouchable(true);
			this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
			this.popupWindow.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Outside taps here dismiss without calling the close listener, unlike the
					// drop-down variant.
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						dismiss();
						return true;
					}
					return false;
				}
			});
			this.popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
			this.popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			this.popupWindow.setOutsideTouchable(true);
			this.popupWindow.setContentView(getRootView());
			this.popupWindow.showAtLocation((View)getCurrentActivity().findViewById(rootViewID), Gravity.CENTER, 0, 0);
		}
	}
	
	/**
	 * Shows the popup anchored below the given view, offset by x and y pixels, and replaces the
	 * stored window each time without checking whether one is already showing.
	 */
	public void show(View view, int x, int y) {
		boolean shouldShow = this.prepareShow();
		if (shouldShow) {
			this.popupWindow = new PopupWindow(getCurrentActivity().getApplicationContext());
			this.popupWindow.setTouchable(true);
			this.popupWindow.setFocusable(true);
			this.popupWindow.setOutsideTouchable(false);
			this.popupWindow.setBackgroundDrawable(null);
			this.popupWindow.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						close();
						return true;
					}
					return false;
				}
			});
			this.popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
			this.popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
			this.popupWindow.setOutsideTouchable(true);
			this.popupWindow.setContentView(getRootView());
			this.popupWindow.showAsDropDown(view, x, y);
		}
	}
	
	/**
	 * Called before each show; returning false means no window is built.
	 */
	public abstract boolean prepareShow();

}
