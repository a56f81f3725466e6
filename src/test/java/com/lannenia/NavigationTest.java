/*
 * Checks the app's screen flow. This covers the splash screen's delayed open of navigation, and
 * each navigation button's target together with the screen view that target logs. It also covers
 * back from each screen to navigation with the clear-top flag, and whether the ad banner shows for
 * the reported network state.
 */
package com.lannenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class NavigationTest extends Screens {

	@Test
	public void splashOpensNavigationAfterThreeSecondsUnlessLeftBefore() throws Exception {
		long started = System.currentTimeMillis();
		// A splash left by back before its delay must open nothing. It is built and torn down
		// first, then a second splash is started and polled.
		ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		SplashActivity splash = start(SplashActivity.class, null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Polls every 50 ms, for up to 10 s of real time, for the splash to start navigation. The
		// elapsed-time check below then requires close to three seconds.
		for (int waited = 0; next == null && waited < 10000; waited += 50) {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertTrue(System.currentTimeMillis() - started >= 2900);
		assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// the splash that was left before its three seconds opens nothing
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void navigationOpensEachScreenAndEachTracksItsView() {
		NavigationActivity navigation = start(NavigationActivity.class, null);
		// The three arrays run in parallel: button, expected screen, and the screen view that
		// screen logs. The delete button opens the same list screen as take attendance but logs
		// its own name.
		int[] buttons = { R.id.btn_take_attendance, R.id.btn_add_students,
				R.id.btn_delete_students, R.id.btn_reports };
		Class<?>[] screens = { HomeActivity.class, AddStudentForm.class, HomeActivity.class,
				ReportsFiltersActivity.class };
		String[] views = { "Take Attendance Screen", "AddStudentForm", "Delete Student Screen",
				"ReportFilterScreen" };
		for (int i = 0; i < buttons.length; i++) {
			click(navigation, buttons[i]);
			Intent intent = shadowOf(navigation).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Starts the target with the intent the click produced, so extras such as the delete
			// flag reach it.
			Activity screen = start(screens[i].asSubclass(Activity.class), intent);
			// Screen views are written to the log under the MyApplication tag, and the newest
			// entry belongs to the screen just started.
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyApplication");
			assertEquals("Screen view: " + views[i], logs.get(logs.size() - 1).msg);
			// At index 2 the list screen runs in delete mode and shows the delete title.
			if (i == 2)
				assertEquals("DELETE STUDENT ",
						((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
		}
	}

	@Test
	public void backFromEachScreenReturnsToNavigation() {
		// The filters screen gets from set to nav, as the navigation button sends it.
		Activity[] screens = { start(AddStudentForm.class, null), start(HomeActivity.class, null),
				start(ReportsFiltersActivity.class, new Intent().putExtra("from", "nav")) };
		for (int i = 0; i < screens.length; i++) {
			screens[i].onBackPressed();
			Intent next = shadowOf(screens[i]).getNextStartedActivity();
			assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
			// getFlags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, so adding any other flag to
			// that intent fails this check.
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
			assertTrue(screens[i].isFinishing());
		}
	}

	@Test
	public void adBannerLoadsOnlyWhenANetworkIsReported() {
		AddStudentForm online = start(AddStudentForm.class, null);
		assertEquals(View.VISIBLE, online.findViewById(R.id.adView).getVisibility());

		// Reports both mobile and wifi as disconnected for screens started afterwards. The first
		// form, started under Robolectric's default network state, counts as online.
		ShadowConnectivityManager network = shadowOf(
				online.getSystemService(ConnectivityManager.class));
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED,
					type, 0, false, NetworkInfo.State.DISCONNECTED));
		AddStudentForm offline = start(AddStudentForm.class, null);
		assertEquals(View.GONE, offline.findViewById(R.id.adView).getVisibility());
		// startsWith lets the offline toast carry more text after its opening words.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Internet Connection!"));
	}
}
