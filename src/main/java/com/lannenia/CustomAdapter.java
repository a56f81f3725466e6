package com.lannenia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter that inflates spinner_rows for both the closed view and the drop-down list;
 * items come from the list passed in.
 */
public class CustomAdapter extends ArrayAdapter<String> {

	private Activity activity;
	private List<String> data;
	LayoutInflater inflater;
	int gravityFlag;

	public CustomAdapter(Activity activity, int textViewResourceId,
			List<String> objects, int gravity) {
		super(activity, textViewResourceId, objects);

		this.activity = activity;
		data = objects;
		gravityFlag = gravity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Builds the closed spinner view; convertView is not reused, so a fresh row is inflated every
	 * call.
	 */
	public View getCustomView(int position, View convertView, ViewGroup parent) {

		// Inflating the layout for the custom Spinner
		View layout = inflater.inflate(R.layout.spinner_rows, parent, false);

		// Declaring and Typecasting the textview in the inflated layout
		TextView itemText = (TextView) layout.findViewById(R.id.company);

		// Both branches set white, so the prompt entry and real entries look the same in the
		// closed spinner.
		if (position == 0)
			itemText.setTextColor(Color.WHITE);
		else
			itemText.setTextColor(Color.WHITE);

		// Setting the text using the array
		itemText.setText(data.get(position));

		return layout;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Inflating the layout for the custom spinner
		View layout = inflater.inflate(R.layout.spinner_rows, parent, false);

		// Declaring and Typecasting the textview in the inflated layout
		TextView itemText = (TextView) layout.findViewById(R.id.company);
		// A gravity value of 0 left-aligns drop-down text; any other value keeps the layout's own
		// gravity.
		if (gravityFlag == 0)
			itemText.setGravity(Gravity.LEFT);

		// The prompt entry at position 0 is highlighted so it stands apart from the selectable
		// items.
		if (position == 0) {
			itemText.setBackgroundColor(getContext().getResources().getColor(
					R.color.yellow_light));

			itemText.setTextColor(Color.WHITE);
		} else {
			// Set the text color of spinner item
			itemText.setTextColor(Color.BLACK);
		}
		itemText.setText(data.get(position));
		return layout;
	}

	// Defines the text view
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

}
