/*
 * Builds the report screen from the intent the filters screen sends. The heading joins the two
 * date extras. Each serialized entry is split on colons into roll number, name and the three
 * counts, and becomes one list row. The list falls back to its empty view when there are no
 * entries.
 */
package com.lannenia;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the report that ReportsFiltersActivity built: the date range, then one row per student
 * with the present, absent and leave counts.
 */
public class ReportViewActivity extends Helper {

	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_view);

		TextView rangeText = (TextView) findViewById(R.id.tv_report_range);
		rangeText.setText("From " + getIntent().getStringExtra("date_from") + " to "
				+ getIntent().getStringExtra("date_to"));

		// Each entry is "rollno:name:present:absent:leaves".
		ArrayList<String> entries = (ArrayList<String>) getIntent().getBundleExtra("BUNDLE")
				.getSerializable("ARRAYLIST");
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < entries.size(); i++) {
			// An entry such as "3:name:2:1:0" becomes "3. name", then a new line with "Present: 2
			// Absent: 1   Leave: 0". Parts after the fifth are ignored.
			String[] parts = entries.get(i).split(":");
			rows.add(parts[0] + ". " + parts[1] + "\nPresent: " + parts[2] + "   Absent: "
					+ parts[3] + "   Leave: " + parts[4]);
		}

		ListView reportList = (ListView) findViewById(R.id.lv_report);
		// The empty view takes the list's place when rows is empty, as for a range with no marks.
		reportList.setEmptyView(findViewById(R.id.tv_report_empty));
		reportList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onResume() {
		super.onResume();
		MyApplication.getInstance().trackScreenView("Report View Screen");
	}
}
