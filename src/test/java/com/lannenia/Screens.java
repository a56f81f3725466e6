/*
 * Shared base for the screen tests, run under Robolectric. After every spinner choice or click,
 * the helpers run the main looper for half a second so posted work and listeners finish before the
 * asserts.
 */
package com.lannenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/**
 * What the screen tests share: starting a screen, letting the main thread run, choosing in a
 * spinner, and the database the app writes to.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

	/**
	 * Spinner positions of class 5th and of the section choices none and A. Tests pick by
	 * position, so reordering the spinner entries changes what they choose.
	 */
	static final int CLASS_5TH = 6, SECTION_NONE = 1, SECTION_A = 2;

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	static void select(Activity screen, int spinnerId, int position) {
		((Spinner) screen.findViewById(spinnerId)).setSelection(position);
		idle();
	}

	static void click(Activity screen, int viewId) {
		screen.findViewById(viewId).performClick();
		idle();
	}

	static String nextScreen(Activity screen) {
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	static DBHelper db() {
		// Each call opens a new helper on the application's database file, so tests read what the
		// screens wrote.
		return new DBHelper(RuntimeEnvironment.getApplication());
	}

	static String today() {
		// Same dd-MM-yyyy form that the screens show and store for attendance days.
		return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
	}
}
