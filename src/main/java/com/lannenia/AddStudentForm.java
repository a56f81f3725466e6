/*
 * Builds a form where the user picks a class and section, adds any number of name rows, and saves
 * them as students with consecutive roll numbers. onCreate wires both buttons to onClick, fills
 * the spinners through CustomAdapter and creates the DBHelper. onClick either inflates a new
 * removable row into container, or checks the spinners and rows and writes each name through
 * DBHelper. A successful save and the back button both return to NavigationActivity and finish
 * this screen.
 */
package com.lannenia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends Helper for showToast, netCheck and setCustomTypeFace, and handles its own button clicks
 * in onClick.
 */
public class AddStudentForm extends Helper implements View.OnClickListener {

	private TextView tv_title;
	Spinner classSpinner, sectionSpinner;
	DBHelper dbHelper;
	Button addStudentButton;
	TextView saveStudentsButton;
	LinearLayout container;
	/**
	 * Index 0 is a prompt, which onClick treats as no selection; the other entries are stored as
	 * the class_no text.
	 */
	String[] classNames = { "Select Class", "10th", "9th", "8th", "7th", "6th",
			"5th", "4th", "3rd", "2nd", "1st", "U.K.G", "L.K.G" };
	/**
	 * Index 0 is a prompt, and index 1, None, is saved as an empty section string; only positions
	 * above 1 are stored as a section name.
	 */
	String[] sectionNames = { "Select Section", "None", "A", "B", "C", "D", "E",
			"F", "G", "H" };

	/**
	 * On destroy
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * onBackPressed
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, NavigationActivity.class);
		// CLEAR_TOP reuses a NavigationActivity already in the back stack and drops the activities
		// above it, rather than stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
		finish();

	}

	/**
	 * on button click
	 */
	@Override
	public void onClick(View v) {

		// This activity is the listener for both buttons, so the clicked view is compared against
		// the fields set in onCreate.
		if (v.equals(addStudentButton)) {
			LayoutInflater inflater = (LayoutInflater) getBaseContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View row = inflater.inflate(R.layout.row, null);
			ImageView removeIcon = (ImageView) row.findViewById(R.id.remove);

			removeIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("edit text pos", "" + v.getTag());
					// The row is removed from its parent, which is container; once the last row is
					// gone, the save button is hidden again.
					LinearLayout parent = (LinearLayout) row.getParent();
					parent.removeView(row);
					if (container.getChildCount() == 0)
						saveStudentsButton.setVisibility(View.GONE);
				}
			});

			container.addView(row);

			// Any added row makes the save button visible, and it stays visible until the remove
			// handler empties container.
			if (container.getChildCount() >= 1)
				saveStudentsButton.setVisibility(View.VISIBLE);

		} else if (v.equals(saveStudentsButton)) {
			boolean validationError = false;
			// Position 0 in either spinner means nothing is selected; only one message shows, and
			// the class check comes first.
			if (classSpinner.getSelectedItemPosition() == 0) {
				showToast("Please Select Class of the Student");
				validationError = true;
			} else if (sectionSpinner.getSelectedItemPosition() == 0) {
				showToast("Please Select Section of the Student");
				validationError = true;
			}
			if (!validationError) {// Validation OK
				ArrayList<String> names = new ArrayList<String>();
				// Names are collected in row order and collection stops at the first empty field,
				// so with rows A, empty, C only A is kept and the size check below fails.
				for (int i = 0; i < container.getChildCount(); i++) {
					FrameLayout frame = (FrameLayout) container.getChildAt(i);
					EditText nameField = (EditText) frame
							.findViewById(R.id.textout);
					if (nameField.getText().toString().length() == 0)
						break;
					names.add(nameField.getText().toString());
				}

				// Saving happens only when every row gave a name; otherwise nothing is written.
				if (names.size() == container.getChildCount()) {
					String section_no = "";

					// Position 1 (None) leaves section_no empty, which makes the DBHelper
					// roll-number lookup match on class alone.
					if (sectionSpinner.getSelectedItemPosition() > 1)
						section_no = sectionSpinner.getSelectedItem()
								.toString();
					// New roll numbers continue after the highest one stored for this class and
					// section: a last roll number of 12 with three names gives 13, 14 and 15.
					int lastRollNo = dbHelper.getLastRollNo(classSpinner
							.getSelectedItem().toString(), section_no);

					for (int i = 1; i <= names.size(); i++)

						dbHelper.insertStudentDetails(""
								+ (i + lastRollNo), names.get(i - 1),
								classSpinner.getSelectedItem().toString(),
								section_no, "");

					Toast.makeText(getApplicationContext(),
							"Students Details Saved Successfully",
							Toast.LENGTH_SHORT).show();

					// Navigation runs 300 ms after the toast is shown, and the activity finishes
					// inside the runnable.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							Intent i = new Intent(AddStudentForm.this,
									NavigationActivity.class);
							startActivity(i);
							overridePendingTransition(
									R.anim.left_slide_in,
									R.anim.left_slide_out);
							finish();

						}
					}, 300);

				} else
					Toast.makeText(getApplicationContext(),
							"Please fill empty fields", Toast.LENGTH_SHORT)
							.show();

			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_student_form);
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setTypeface(setCustomTypeFace(this));

		classSpinner = (Spinner) findViewById(R.id.sp_class_addstudent);
		sectionSpinner = (Spinner) findViewById(R.id.sp_sec_addstudent);
		addStudentButton = (Button) findViewById(R.id.btn_add_student);
		saveStudentsButton = (TextView) findViewById(R.id.btn_save_students);
		container = (LinearLayout) findViewById(R.id.container);
		addStudentButton.setOnClickListener(this);
		saveStudentsButton.setOnClickListener(this);
		// Both spinners use CustomAdapter with gravity 0, so drop-down rows are left aligned and
		// the prompt row gets the light yellow background.
		setDataToSpinner(classSpinner, classNames);
		setDataToSpinner(sectionSpinner, sectionNames);
		dbHelper = new DBHelper(this);
		if (!netCheck(this)) {
			AdView adView = (AdView) this.findViewById(R.id.adView);
			adView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	/**
	 * When app paused.
	 */
	@Override
	public void onPause() {

		super.onPause();
	}

	/**
	 * When app resumes.
	 */
	@Override
	public void onResume() {

		super.onResume();
		// Reports this screen to the application's tracker each time it comes to the foreground.
		MyApplication.getInstance().trackScreenView("AddStudentForm");
	}

	/**
	 * Set Data to spinners
	 */
	public void setDataToSpinner(Spinner spinner, String[] array) {
		// The array is copied element by element into an ArrayList, which CustomAdapter keeps as
		// its data.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < array.length; i++) {
			list.add(array[i]);
		}

		CustomAdapter dataAdapter = new CustomAdapter(AddStudentForm.this,
				R.layout.spinner_rows, list, 0);
		spinner.setAdapter(dataAdapter);
	}

}
