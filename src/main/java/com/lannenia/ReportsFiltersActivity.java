/*
 * Collects report filters (class, section and a from/to date range), checks that each one is set,
 * and opens the report screen with attendance rows fetched from DBHelper. Clicks on the two date
 * fields go to onClick, which opens a date dialog, pre-filled when the field already holds a
 * dash-separated date. onCreate wires the views and, depending on netCheck, sets up a banner and
 * possibly a delayed interstitial ad. The interstitial methods share mInterstitialAd, so
 * setUpInterstitialAd must run before loadInterstitial or showInterstitial touch it.
 */
package com.lannenia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ReportsFiltersActivity extends Helper implements View.OnClickListener {

	// making string arrays for spinner
	// for the report filters
	String[] classNames = {
			"Select Class", "10th", "9th", "8th", "7th", "6th", "5th", "4th",
			"3rd", "2nd", "1st", "U.K.G", "L.K.G" };
	/**
	 * Index 0 of each array is a prompt rather than a value; applyFilters treats a spinner left at
	 * position 0 as nothing chosen.
	 */
	String[] sectionNames = { "Select Section", "None", "A", "B", "C", "D",
			"E", "F", "G", "H" };
	String[] reportTypes = { "Select Report Type", "Day Wise", "Range" };
	String[] monthNames = { "Select Month", "January", "February", "March",
			"April", "May", "June", "July", "August", "September", "October",
			"November", "December"};

	TextView calendarTextView;
	Spinner classSpinner, sectionSpinner, calendarSpinner;
	EditText fromDateField, toDateField;

	// db handler for getting students list
	DBHelper dbHelper;

	/**
	 * Created only in setUpInterstitialAd, which runs only on the "nav" launch path in onCreate.
	 */
	private InterstitialAd mInterstitialAd;

	// Year range to be set in the dialog
	private static final int MAX_YEAR = 2099;

	/**
	 * Initializes the ads SDK, creates the interstitial with its unit id and starts the first load
	 * right away, so an ad may be ready when the delayed show fires.
	 */
	private void setUpInterstitialAd() {
		MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		loadInterstitial();

	}

	private void showInterstitial() {

		// If the ad has not finished loading, nothing is shown; a load is started instead, so only
		// a later call could display it.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			loadInterstitial();

		}

	}

	private void loadInterstitial() {

		// Skips a new request while one is in flight or a loaded ad is still waiting to be shown.
		if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();

			mInterstitialAd.loadAd(adRequest);
		}
	}

	@SuppressWarnings("unused")
	public void applyFilters(View view) {

		String empty_not_selected_list = "";
		boolean has_empty_not_selected = false;

		// Position 0 is the prompt entry, so for example an untouched class spinner adds "Class\n"
		// to the message.
		if (classSpinner.getSelectedItemPosition() == 0) {
			has_empty_not_selected = true;
			empty_not_selected_list += "Class\n";
		}

		if (sectionSpinner.getSelectedItemPosition() == 0) {
			has_empty_not_selected = true;
			empty_not_selected_list += "Section\n";

		}

		// With both spinners unset the toast reads "Please Select Class\nSection\n"; the dates are
		// not checked until both spinners pass.
		if (has_empty_not_selected) {
			showToast("Please Select " + empty_not_selected_list);

		} else {
			// Get from and to dates from editText
			String from = fromDateField.getText().toString();
			String to = toDateField.getText().toString();

			String empty_or_init_dates = "";

			// The literal "from" (any case) or an empty field counts as no date chosen.
			if (from.equalsIgnoreCase("from")
					|| from.length() == 0) {
				has_empty_not_selected = true;
				empty_or_init_dates += "From Date\n";
			}

			if (to.equalsIgnoreCase("to")
					|| to.length() == 0) {
				has_empty_not_selected = true;
				empty_or_init_dates += "To Date\n";
			}

			// The flag is still false on entry to this branch, so only the date checks can set it
			// here.
			if (has_empty_not_selected) {
				showToast("Please Select " + empty_or_init_dates);
			}
			else {
				// The selected item text, such as "10th" and "A", is passed as is, together with
				// the raw date strings.
				ArrayList<String> displayReportData = dbHelper.getAttendanceReport(from, to,
						classSpinner.getSelectedItem().toString(),
						sectionSpinner.getSelectedItem().toString());

				Intent reportCreate = new Intent(
						ReportsFiltersActivity.this,
						ReportViewActivity.class);
				Bundle reportData = new Bundle();
				// The list goes in a Bundle under "ARRAYLIST", and the dates travel as separate
				// extras for the report screen to read.
				reportData.putSerializable("ARRAYLIST", displayReportData);

				reportCreate.putExtra("BUNDLE", reportData);
				reportCreate.putExtra("date_from", fromDateField.getText().toString());
				reportCreate.putExtra("date_to", toDateField.getText().toString());
				startActivity(reportCreate);
				overridePendingTransition(R.anim.left_slide_in,
						R.anim.left_slide_out);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP reuses an existing NavigationActivity in the task and drops the activities
		// above it, and finish removes this screen as well.
		Intent it = new Intent(ReportsFiltersActivity.this,
				NavigationActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(it);
		overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
		finish();
	}

	@Override
	public void onClick(View v) {

		// Both date fields share this listener and are told apart by view id.
		switch (v.getId()) {

		/*
		 * Case for picking the "from" date of the range
		 */
		case R.id.sp_range_from:

			// Open the date dialog, pre-filled with the current date if one is set
			if(fromDateField.getText()
					.toString().trim().contains("-")) {
				// A dash means a date is already present; its first three parts are passed in
				// order with the field itself, and empty strings are passed otherwise.
				String[] spSetFromDates = fromDateField.getText().toString().trim().split("\\-");
				alertMessageDialogInitRegDate(ReportsFiltersActivity.this, spSetFromDates[0], spSetFromDates[1], spSetFromDates[2], fromDateField);
			} else {
				alertMessageDialogInitRegDate(ReportsFiltersActivity.this, "", "", "", fromDateField);
			}


			break;
		case R.id.sp_range_to:

			// Open the date dialog, pre-filled with the current date if one is set
			if(toDateField.getText()
					.toString().trim().contains("-")) {
				String[] spSetToDates = toDateField.getText().toString().trim().split("\\-");
				alertMessageDialogInitRegDate(ReportsFiltersActivity.this, spSetToDates[0], spSetToDates[1], spSetToDates[2], toDateField);
			} else {
				alertMessageDialogInitRegDate(ReportsFiltersActivity.this, "", "", "", toDateField);
			}


			break;
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.report_filters);

		// initializing db handler
		dbHelper = new DBHelper(this);

		// getting ids of spinners
		classSpinner = (Spinner) findViewById(R.id.sp_class_filter);
		sectionSpinner = (Spinner) findViewById(R.id.sp_sec_filter);

		// getting ids of spinner the for normal navigation such as day, week,
		calendarSpinner = (Spinner) findViewById(R.id.sp_cal_normal);

		// getting ids of spinner the for range navigation such as from, to
		fromDateField = (EditText) findViewById(R.id.sp_range_from);
		toDateField = (EditText) findViewById(R.id.sp_range_to);

		calendarTextView = (TextView) findViewById(R.id.tv_cal_normal);

		// setting the spinners
		setDataToSpinner(classSpinner, classNames);
		// Both spinners start on their index 0 prompt entry.
		setDataToSpinner(sectionSpinner, sectionNames);

		// Setting Listener for the spinners range and normal
		fromDateField.setOnClickListener(this);
		toDateField.setOnClickListener(this);

		// Google Admob.
		if(!netCheck(ReportsFiltersActivity.this)) {


			// The interstitial is only set up when the launching intent carries "from" equal to
			// "nav". It is shown 6000 ms later, provided it has loaded by then.
			if(getIntent().getStringExtra("from").equals("nav")) {
				setUpInterstitialAd();
				// Show the interstitial after 6s = 6000ms
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						showInterstitial();
					}
				}, 6000);
			}


			// The banner is hidden until this branch makes it visible and requests an ad.
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			mAdView.loadAd(adRequest);
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, including returning from the report screen, so the screen view can
		// be counted more than once.
		MyApplication.getInstance().trackScreenView("ReportFilterScreen");
	}

	// method for setting data to spinners
	public void setDataToSpinner(Spinner spinner, String[] array) {

		// Arrays.asList wraps the array as a fixed-size list backed by it, which is enough for an
		// adapter that only reads.
		List<String> sectionList = Arrays.asList(array);
		CustomAdapter sectionAdapter = new CustomAdapter(
				ReportsFiltersActivity.this, R.layout.spinner_rows,
				sectionList, 0);
		spinner.setAdapter(sectionAdapter);
	}

	/**
	 * Same as setDataToSpinner but takes a ready list.
	 */
	public void setRangeToSpinner(Spinner spinner, List<String> arrayList) {

		CustomAdapter spinAdapter = new CustomAdapter(
				ReportsFiltersActivity.this, R.layout.spinner_rows,
				arrayList, 0);

		spinner.setAdapter(spinAdapter);

	}

	/**
	 * Only the emptiness of initMonth and initYear is read, to decide which picker is shown; the
	 * pickers always start at the current month and year.
	 */
	public void showMonthYearDialog(Context context, String initMonth,
			String initYear) {

		// Create dialog builder
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// Get the layout inflater
		LayoutInflater inflater = this.getLayoutInflater();

		Calendar calendar = Calendar.getInstance();

		// Pass null as the parent view because its going in the dialog layout
		View view = inflater.inflate(R.layout.date_picker_dialog, null);

		// Initializing Month Picker
		if (initMonth.length() > 0) {
			NumberPicker datePickerMonth = (NumberPicker) view
					.findViewById(R.id.picker_month);
			datePickerMonth.setVisibility(View.VISIBLE);
			datePickerMonth.setMinValue(1);
			datePickerMonth.setMaxValue(12);
			// Calendar.MONTH is zero-based, so March gives 2 and the picker shows 3, which matches
			// its 1 to 12 range.
			datePickerMonth.setValue(calendar.get(Calendar.MONTH) + 1);
		}

		// Initializing Year Picker
		if (initYear.length() > 0) {
			NumberPicker datePickerYear = (NumberPicker) view
					.findViewById(R.id.picker_year);
			datePickerYear.setVisibility(View.VISIBLE);
			// The year range starts at the current year, so earlier years can't be picked; for
			// example, in 2030 the range is 2030 to MAX_YEAR.
			int minYear = calendar.get(Calendar.YEAR);
			datePickerYear.setMinValue(minYear);
			datePickerYear.setMaxValue(MAX_YEAR);
			datePickerYear.setValue(minYear);
		}

		// Add action buttons
		builder.setView(view)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel closes the dialog without reading either picker.
						dialog.cancel();

					}
				});

		builder.show();
	}

}
