/*
 * Launches the app through the launcher intent the package declares and waits in real time for the
 * first screen to start another. It then builds that second screen too and prints the visible text
 * of both to standard output.
 */
package com.lannenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric from the manifest's launcher activity, follows it to the screen it
 * opens, and prints what each screen shows. Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lannenia");
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup().get();
		print(screen);
		Intent next = null;
		// Polls every 100 ms for up to 10 s; if nothing is started, next stays null and the build
		// below throws.
		for (int waited = 0; next == null && waited < 10000; waited += 100) {
			Thread.sleep(100);
			next = shadowOf(screen).getNextStartedActivity();
		}
		print(Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
				next).setup().get());
	}

	private static void print(Activity screen) {
		StringBuilder shown = new StringBuilder();
		collectText(screen.getWindow().getDecorView(), shown);
		System.out.println("== " + screen.getClass().getSimpleName() + shown);
	}

	private static void collectText(View view, StringBuilder shown) {
		// A hidden or gone view ends the walk for its whole subtree, so no text beneath it is
		// printed.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Texts are gathered depth first in view-tree order, one per indented line, and empty
		// texts are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			shown.append("\n   ").append(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectText(((ViewGroup) view).getChildAt(i), shown);
	}
}
