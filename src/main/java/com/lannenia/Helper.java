/*
 * Serves as a base activity with shared helpers: string ranges, a date-picker dialog that writes
 * dd-MM-yyyy into an EditText, next-day arithmetic in the same format, a network check, a share
 * intent, a font loader and a coloured toast. netCheck builds on isConnectingToInternet and
 * reports through showToast, so subclasses such as AddStudentForm get a message whenever no
 * network is connected.
 */
package com.lannenia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class Helper extends AppCompatActivity {

	/**
	 * Returns the inclusive range as decimal strings: range(1, 3) gives 1, 2 and 3, and a start
	 * greater than end gives an empty list.
	 */
	public static List<String> range(int start, int end) {
		List<String> list = new LinkedList<String>();
		for (int value = start; value <= end; value++) {
			list.add("" + value);
		}
		return list;
	}

	/**
	 * Shows a picker that cannot be cancelled by the back key, preset from day, month and year
	 * when all three are non-empty; these must then be decimal strings, or parseInt throws
	 * NumberFormatException.
	 */
	public void alertMessageDialogInitRegDate(Context context, String day,
			String month, String year, final EditText editText) {

		final Dialog dialog = new Dialog(context, R.style.ThemeDialogCustom);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_layout_datepickr);
		dialog.setCancelable(false);

		final DatePicker dp = (DatePicker) dialog
				.findViewById(R.id.datePicker1);
		Button add = (Button) dialog.findViewById(R.id.button1);
		Button cancel = (Button) dialog.findViewById(R.id.button2);

		Calendar currentDate = Calendar.getInstance();
		currentDate.add(Calendar.YEAR, 35);

		if (day.length() > 0 && month.length() > 0 && year.length() > 0) {
			// DatePicker months count from 0, so one is subtracted from the 1-based month string.
			dp.updateDate(Integer.parseInt(year),
					Integer.parseInt(month) - 1, Integer.parseInt(day));
		}

		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// clearFocus commits any value still being typed into the picker before the value
				// is read.
				dp.clearFocus();
				int month = dp.getMonth();
				int day = dp.getDayOfMonth();
				int year = dp.getYear();
				// The month is made 1-based again, and day and month are padded to two digits: day
				// 5 of month 3 gives 05-03- followed by the year, the format that getNextDate
				// parses.
				String monthStr = String.valueOf(month + 1);
				if (monthStr.length() < 2) {
					monthStr = "0" + monthStr;
				}
				String dayStr = String.valueOf(day);
				if (dayStr.length() < 2) {
					dayStr = "0" + dayStr;
				}
				editText.setText(dayStr + "-" + monthStr + "-" + year);
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Adds one calendar day to a dd-MM-yyyy string, rolling over at the end of a month or year; if
	 * parsing fails, the calendar keeps the current time, so today's date is returned.
	 */
	public String getNextDate(String fromDate) {
		String return_str = "";
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Calendar cal = Calendar.getInstance();

		try {
			cal.setTime(sdf.parse(fromDate));
			cal.add(Calendar.DAY_OF_YEAR, 1);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return_str = sdf.format(cal.getTime());

		Log.e("return_str.", "" + return_str);

		return return_str;
	}

	public boolean isConnectingToInternet() {
		// Returns true as soon as any network reports CONNECTED; a null manager or a null list
		// gives false.
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

		}
		return false;
	}

	/**
	 * Returns true, after showing a toast, when no network is connected, and false otherwise;
	 * context is not used.
	 */
	public boolean netCheck(Context context) {
		if (!isConnectingToInternet()) {
			showToast("No Internet Connection!\nPlease check your internet connectivity and try again!");
			return true;
		} else
			return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	public void onShareClick(String desc) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, desc);
		// Starts the send action directly, so startActivity throws ActivityNotFoundException when
		// no app handles plain text.
		startActivity(sendIntent);

	}

	/**
	 * Loads the font from the app's assets anew on each call.
	 */
	public Typeface setCustomTypeFace(Context context) {
		return Typeface.createFromAsset(context.getAssets(),
				"fonts/ebgaramond.ttf");
	}

	public void showToast(String message) {
		Toast toast = Toast.makeText(Helper.this, message, Toast.LENGTH_SHORT);
		// Text toasts have no view on Android 11+ targets; they then show in the system's colours.
		if (toast.getView() != null) {
			// The background is set on the toast's root view, and the message TextView, found by
			// the framework id, is turned white.
			toast.getView().getRootView()
					.setBackgroundColor(Color.parseColor("#ff00aa"));
			TextView text = (TextView) toast.getView().findViewById(
					android.R.id.message);
			text.setTextColor(Color.WHITE);
		}
		toast.show();

	}

}
