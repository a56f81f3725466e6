/*
 * Walks the report flow. It opens the filters screen as navigation does and checks the order of
 * its validation toasts. It then fills class, section and both dates, applies, and starts the
 * report screen from the intent apply produced to check the heading and per-student counts.
 */
package com.lannenia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ReportsTest extends Screens {

	private static ReportsFiltersActivity openFilters() {
		// The from extra is set to nav, as the navigation button sends it.
		ReportsFiltersActivity filters = start(ReportsFiltersActivity.class,
				new Intent().putExtra("from", "nav"));
		// lets the interstitial's 6 s timer run through the ads stand-in
		shadowOf(filters.getMainLooper()).idleFor(Duration.ofSeconds(7));
		return filters;
	}

	@Test
	public void applyNeedsClassSectionAndBothDates() {
		ReportsFiltersActivity filters = openFilters();
		click(filters, R.id.btn_apply);
		// Each toast lists the missing fields one per line: class and section first, then the
		// dates, with each dropped once it is filled.
		assertEquals("Please Select Class\nSection\n", ShadowToast.getTextOfLatestToast());
		select(filters, R.id.sp_class_filter, CLASS_5TH);
		select(filters, R.id.sp_sec_filter, SECTION_A);
		click(filters, R.id.btn_apply);
		assertEquals("Please Select From Date\nTo Date\n", ShadowToast.getTextOfLatestToast());
		((EditText) filters.findViewById(R.id.sp_range_from)).setText("01-12-2026");
		click(filters, R.id.btn_apply);
		assertEquals("Please Select To Date\n", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reportShowsEachStudentsCountsInTheRange() {
		// Only marks inside the range and in section A count. The first student's fourth day is
		// after the range, the second student's earlier-month mark is before it, and the section B
		// row is elsewhere. So the first student gets one of each mark and the second one present.
		String[][] marks = { { "1", "Asha", "P", "01-12-2026" }, { "1", "Asha", "A", "02-12-2026" },
				{ "1", "Asha", "L", "03-12-2026" }, { "1", "Asha", "P", "04-12-2026" },
				{ "2", "Ravi", "P", "02-12-2026" }, { "2", "Ravi", "A", "02-11-2026" } };
		for (int i = 0; i < marks.length; i++)
			db().saveStudentDetails(false, marks[i][0], marks[i][1], "5th", "A", marks[i][2],
					marks[i][3]);
		db().saveStudentDetails(false, "1", "Kiran", "5th", "B", "P", "02-12-2026");

		ReportsFiltersActivity filters = openFilters();
		select(filters, R.id.sp_class_filter, CLASS_5TH);
		select(filters, R.id.sp_sec_filter, SECTION_A);
		((EditText) filters.findViewById(R.id.sp_range_from)).setText("01-12-2026");
		((EditText) filters.findViewById(R.id.sp_range_to)).setText("03-12-2026");
		click(filters, R.id.btn_apply);

		// Starts the report screen with the intent apply produced, which carries the dates and the
		// bundled entries.
		ReportViewActivity report = start(ReportViewActivity.class,
				shadowOf(filters).getNextStartedActivity());
		assertEquals("From 01-12-2026 to 03-12-2026",
				((TextView) report.findViewById(R.id.tv_report_range)).getText().toString());
		ListView rows = (ListView) report.findViewById(R.id.lv_report);
		// One row per student in the section with marks in the range.
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("1. Asha\nPresent: 1   Absent: 1   Leave: 1", rows.getAdapter().getItem(0));
		assertEquals("2. Ravi\nPresent: 1   Absent: 0   Leave: 0", rows.getAdapter().getItem(1));
	}
}
