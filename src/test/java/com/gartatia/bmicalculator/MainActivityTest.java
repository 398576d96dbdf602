/*
 * Drives the real activity under Robolectric through its widgets only, checking the screen against
 * hand-computed BMI values. Views are found by walking the tree from the root view, because the
 * four result layouts repeat the same ids and findViewById would return only the first. Inputs are
 * found by their label text, errors by the resource their background was created from, and the
 * highlighted result by its title's background color.
 */
package com.gartatia.bmicalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gartatia.bmicalculator.gui.HelpDialog;
import com.gartatia.bmicalculator.gui.PopupViewCloseListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String[] TITLES = {"Underweight", "Healthy Weight", "Slightly Overweight", "Heavily Overweight"};

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// setup() takes a fresh activity through create, start and resume, so onCreate has run
		// before every test.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void startShowsOneScreenWithNothingHighlighted() {
		assertTrue(((RadioButton)activity.findViewById(R.id.activity_main__male_radio_button)).isChecked());
		assertEquals("Female", text(activity.findViewById(R.id.activity_main__female_radio_button)));
		assertTrue(((RadioButton)activity.findViewById(R.id.activity_main__metric_radio_button)).isChecked());
		assertEquals("Imperial", text(activity.findViewById(R.id.activity_main__imperial_radio_button)));
		assertTrue(input("cm").isShown() && input("kg").isShown());
		assertFalse(input("ft").isShown() || input("in").isShown() || input("lb").isShown());
		assertEquals("Calculate", text(activity.findViewById(R.id.activity_main__calculate_button)));
		assertEquals("none", yourBMI());
		List<String> titles = new ArrayList<>();
		for (View title : all(R.id.result_layout__title_text_view))
			titles.add(text(title));
		assertEquals(Arrays.asList(TITLES), titles);
		assertEquals("below 18.5", text(all(R.id.result_layout__range_text_view).get(0)));
		assertTrue(text(all(R.id.result_layout__description_text_view).get(3)).startsWith("A BMI of over 30"));
		for (int id : new int[] {R.id.result_layout__about_image_view, R.id.result_layout__logo_image_view})
			for (View image : all(id))
				assertNotNull(((ImageView)image).getDrawable());
		assertTrue(activity.findViewById(R.id.share_button_view__share_button).isShown());
		assertEquals(-1, highlighted());
	}

	@Test
	public void metricBMIIsShownAndItsResultHighlighted() {
		// 70 / 1.75² = 70 / 3.0625 = 22.857, shown as 22.86, which falls in the second category.
		calculate("cm", "175", "kg", "70");
		assertEquals("22.86", yourBMI());
		assertEquals(1, highlighted());
		// 45 / 1.6² = 45 / 2.56 = 17.578, below 18.5, so the first category.
		calculate("cm", "160", "kg", "45");
		assertEquals("17.58", yourBMI());
		assertEquals(0, highlighted());
	}

	@Test
	public void eachCategoryStartsAtItsLowerBound() {
		// At 100 cm the BMI equals the kilograms, so each value is a category's lower bound, with
		// 18.4 just below the first.
		String[] kilograms = {"18.4", "18.5", "25", "30"};
		for (int i = 0; i < kilograms.length; i++) {
			calculate("cm", "100", "kg", kilograms[i]);
			assertEquals(i, highlighted());
		}
	}

	@Test
	public void imperialInputsReplaceMetricOnesAndCarryTheTypedValues() {
		// Typed without Calculate, so only setUnitType's carry of a dirty input can move it: 175 /
		// 2.54 = 68.898 in, which is 5 ft and 8.898 in, shown as 8.9.
		input("cm").setText("175");
		click(R.id.activity_main__imperial_radio_button);
		assertFalse(input("cm").isShown());
		assertTrue(input("ft").isShown() && input("in").isShown() && input("lb").isShown());
		assertEquals("5", input("ft").getText().toString());
		assertEquals("8.9", input("in").getText().toString());
		// 69 in is 175.26 cm and 150 lb is 68.04 kg, and 68.04 / 1.7526² gives 22.15. Those two
		// values return when metric is chosen again.
		calculate("ft", "5", "in", "9", "lb", "150");
		assertEquals("22.15", yourBMI());
		click(R.id.activity_main__metric_radio_button);
		assertEquals("175.26", input("cm").getText().toString());
		assertEquals("68.04", input("kg").getText().toString());
	}

	@Test
	public void genderChoiceSwitchesEveryLogo() {
		click(R.id.activity_main__female_radio_button);
		assertEquals(Arrays.asList(R.drawable.underweight_logo_female, R.drawable.healthy_weight_female,
				R.drawable.slightly_overweight_female, R.drawable.heavily_overweight_female), logos());
		click(R.id.activity_main__male_radio_button);
		assertEquals(Arrays.asList(R.drawable.underweight_logo_male, R.drawable.healthy_weight_male,
				R.drawable.slightly_overweight_male, R.drawable.heavily_overweight_male), logos());
	}

	@Test
	public void helpIconPopsUpItsResultOnceAndCloseClosesIt() {
		// The first about icon belongs to Underweight.
		all(R.id.result_layout__about_image_view).get(0).performClick();
		PopupWindow popup = latestPopup();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		assertEquals("Underweight", text(content.findViewById(R.id.help_dialog__title_text_view)));
		assertEquals("below 18.5", text(content.findViewById(R.id.help_dialog__range_text_view)));
		assertTrue(text(content.findViewById(R.id.help_dialog__description_text_view)).startsWith("A BMI of less than 18.5"));
		all(R.id.result_layout__about_image_view).get(0).performClick();
		// Clicking again while the popup is shown must not open a second one.
		assertSame(popup, latestPopup());
		content.findViewById(R.id.help_dialog__close_view).performClick();
		assertFalse(popup.isShowing());
		all(R.id.result_layout__about_image_view).get(0).performClick();
		touchOutside(latestPopup());
		assertFalse(latestPopup().isShowing());
	}

	@Test
	public void shareSendsTextNamingThePackage() {
		click(R.id.share_button_view__share_button);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertEquals("BMI (Body Mass Index) Calculator", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.gartatia.bmicalculator\n"));
	}

	@Test
	public void invalidInputsShowErrorsAndKeepTheBMI() {
		// Both inputs are rejected, and because calculate reads every input, both show an error at
		// once.
		calculate("cm", "", "kg", ".");
		assertTrue(error("cm") && error("kg"));
		assertEquals("none", yourBMI());
		calculate("cm", "175", "kg", "70");
		assertFalse(error("cm") || error("kg"));
		click(R.id.activity_main__imperial_radio_button);
		// Zero feet is rejected, so the earlier 22.86 survives.
		calculate("ft", "0", "in", "", "lb", "150");
		assertTrue(error("ft"));
		assertEquals("22.86", yourBMI());
		// 72 in is 182.88 cm, and 68.04 / 1.8288² = 20.34, with the empty inches accepted.
		calculate("ft", "6", "in", "", "lb", "150");
		assertFalse(error("ft") || error("in"));
		assertEquals("20.34", yourBMI());
	}

	@Test
	public void destroyedScreenNoLongerObservesTheBMI() {
		// Clicks still reach the widgets after destroy; only the views' updates should stop.
		controller.pause().stop().destroy();
		calculate("cm", "175", "kg", "70");
		assertEquals("none", yourBMI());
		assertEquals(-1, highlighted());
	}

	@Test
	public void dropDownCloseNotifiesTheListenerAndDismissDoesNot() {
		// A standalone dialog rather than one from the result table, so only this listener counts
		// closes.
		HelpDialog dialog = new HelpDialog(activity, "title", "range", "description");
		dialog.initialize();
		final int[] closed = {0};
		dialog.setPopupViewCloseListener(new PopupViewCloseListener() {
			@Override
			public void closed() {
				closed[0]++;
			}
		});
		dialog.show(activity.findViewById(R.id.activity_main__calculate_button), 0, 0);
		assertTrue(latestPopup().isShowing());
		dialog.close();
		assertFalse(latestPopup().isShowing());
		assertEquals(1, closed[0]);
		dialog.show(activity.findViewById(R.id.activity_main__calculate_button), 0, 0);
		touchOutside(latestPopup());
		assertFalse(latestPopup().isShowing());
		assertEquals(2, closed[0]);
		dialog.show(activity.findViewById(R.id.activity_main__calculate_button), 0, 0);
		// dismiss hides the popup without reaching the close listener, unlike close() and an
		// outside touch.
		dialog.dismiss();
		assertFalse(latestPopup().isShowing());
		assertEquals(2, closed[0]);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/** Types each label's text into its input, then presses Calculate. */
	private void calculate(String... labelsAndTexts) {
		// Arguments alternate label and text; an odd count throws on the missing text.
		for (int i = 0; i < labelsAndTexts.length; i += 2)
			input(labelsAndTexts[i]).setText(labelsAndTexts[i + 1]);
		click(R.id.activity_main__calculate_button);
	}

	private EditText input(String label) {
		for (View labelView : all(R.id.unit_input__label_text_view))
			if (text(labelView).equals(label))
				return ((View)labelView.getParent()).findViewById(R.id.unit_input__edit_text);
		throw new AssertionError("no input " + label);
	}

	private boolean error(String label) {
		return shadowOf(input(label).getBackground()).getCreatedFromResId() == R.layout.unit_input_background_error;
	}

	private String yourBMI() {
		return text(activity.findViewById(R.id.your_bmi_view__bmi_view));
	}

	/** The index of the one highlighted result, or -1 for none; fails when more are. */
	private int highlighted() {
		int color = activity.getResources().getColor(R.color.result_highlighted_color);
		int index = -1;
		List<View> titles = all(R.id.result_layout__title_text_view);
		for (int i = 0; i < titles.size(); i++) {
			// Each title's background must be a ColorDrawable, or the cast throws
			// ClassCastException.
			if (((ColorDrawable)titles.get(i).getBackground()).getColor() == color) {
				assertEquals(-1, index);
				index = i;
			}
		}
		return index;
	}

	private List<Integer> logos() {
		List<Integer> logos = new ArrayList<>();
		for (View logo : all(R.id.result_layout__logo_image_view))
			logos.add(shadowOf(((ImageView)logo).getDrawable()).getCreatedFromResId());
		return logos;
	}

	private PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Touches outside the popup as the window manager does: only a window that watches outside touches hears of it. */
	private static void touchOutside(PopupWindow popup) {
		View window = popup.getContentView().getRootView();
		if ((((WindowManager.LayoutParams)window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0)
			window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
	}

	private List<View> all(int id) {
		List<View> found = new ArrayList<>();
		// Starting at the root view reaches the inputs and results in both containers.
		collect(activity.findViewById(R.id.activity_main__root_view), id, found);
		return found;
	}

	/**
	 * Depth first, parents before children, so matches come back in layout order and index 0 is
	 * the first category.
	 */
	private static void collect(View view, int id, List<View> found) {
		if (view.getId() == id)
			found.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
				collect(((ViewGroup)view).getChildAt(i), id, found);
	}

	private static String text(View view) {
		return ((TextView)view).getText().toString();
	}

}
