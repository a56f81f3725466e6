package com.lannenia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The screen every other screen returns to; it opens the app's four other screens.
 */
public class NavigationActivity extends Helper {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigation);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tracked in onResume rather than onCreate, so each return to this screen counts as
		// another view.
		MyApplication.getInstance().trackScreenView("Navigation Screen");
	}

	public void takeAttendance(View view) {
		open(new Intent(this, HomeActivity.class));
	}

	public void addStudents(View view) {
		open(new Intent(this, AddStudentForm.class));
	}

	/**
	 * HomeActivity lists students for deletion when "delete_student" is not empty.
	 */
	public void deleteStudents(View view) {
		open(new Intent(this, HomeActivity.class).putExtra("delete_student", "delete"));
	}

	/**
	 * ReportsFiltersActivity reads "from" without a null check.
	 */
	public void reports(View view) {
		open(new Intent(this, ReportsFiltersActivity.class).putExtra("from", "nav"));
	}

	/**
	 * Every screen opened from here slides in the same way; the transition call must follow
	 * startActivity to apply to it.
	 */
	private void open(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
	}
}
