/*
 * Drives the attendance list screen in both modes: a null delete flag takes attendance and
 * "delete" removes students. Each case stores names, starts the screen and picks class and
 * section. It then ticks check boxes in the rows, clicks buttons, answers dialogs, and checks the
 * stored report, toasts and started intents. Helpers read rows from the list view's first child,
 * so positions count only the shown student rows.
 */
package com.lannenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeActivityTest extends Screens {

	/** Stores the names in 5th A with roll numbers from 1, then lists them. */
	private static HomeActivity openList(String deleteFlag, String... names) {
		for (int i = 0; i < names.length; i++)
			db().insertStudentDetails("" + (i + 1), names[i], "5th", "A", "");
		// The flag is passed even when null; null opens take-attendance mode and "delete" opens
		// delete mode.
		HomeActivity home = start(HomeActivity.class,
				new Intent().putExtra("delete_student", deleteFlag));
		select(home, R.id.sp_class, CLASS_5TH);
		select(home, R.id.sp_section, SECTION_A);
		return home;
	}

	private static ViewGroup rows(HomeActivity home) {
		// The student rows sit in a group inside the list view, not directly in it, so positions
		// index that inner group.
		return (ViewGroup) ((ViewGroup) home.findViewById(R.id.gmail_list)).getChildAt(0);
	}

	private static void mark(HomeActivity home, int position, int checkBoxId) {
		rows(home).getChildAt(position).findViewById(checkBoxId).performClick();
	}

	private static boolean marked(HomeActivity home, int position, int checkBoxId) {
		return ((CheckBox) rows(home).getChildAt(position).findViewById(checkBoxId)).isChecked();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Lets the main thread run after the click so the button's handler finishes its writes and
	 * intents before the asserts. It returns the dialog so the caller can read the button label.
	 */
	private static AlertDialog answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle();
		return dialog;
	}

	private static ArrayList<String> todaysReport() {
		// Each entry reads rollno:name:present:absent:leaves, counted over a range of just today.
		return db().getAttendanceReport(today(), today(), "5th", "A");
	}

	@Test
	public void showsTodayAndListsTheChosenSectionsStudents() {
		HomeActivity home = openList(null, "Asha", "Ravi");
		assertEquals(today(), ((EditText) home.findViewById(R.id.sp_daywise)).getText().toString());
		assertEquals("Asha", text(rows(home).getChildAt(0), R.id.gmailitem_title));
		assertEquals("Ravi", text(rows(home).getChildAt(1), R.id.gmailitem_title));
		assertTrue(((ImageView) rows(home).getChildAt(1).findViewById(R.id.gmailitem_letter1))
				.getDrawable() instanceof TextDrawable);
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_save).getVisibility());
		// Section position 0 leaves no section chosen, and the save bar hides.
		select(home, R.id.sp_section, 0);
		assertEquals(View.GONE, home.findViewById(R.id.ll_save).getVisibility());

		// With class position 1 and no section, the prompt shows in tv_listdata and the list
		// empties. Choosing A then shows the add-students prompt, because that class has no
		// students, and save stays hidden.
		select(home, R.id.sp_class, 1);
		assertEquals("Please Select the Section  of the Student",
				text(home.getWindow().getDecorView(), R.id.tv_listdata));
		assertEquals(0, rows(home).getChildCount());
		select(home, R.id.sp_section, SECTION_A);
		assertEquals("Please Add the Student Details",
				text(home.getWindow().getDecorView(), R.id.tv_listdata));
		assertEquals(View.GONE, home.findViewById(R.id.ll_save).getVisibility());
	}

	@Test
	public void marksExcludeEachOtherAndSelectAllMarksEveryonePresent() {
		HomeActivity home = openList(null, "Asha", "Ravi");
		// The three marks on a row exclude each other: absent clears present, leave clears absent,
		// and getAttendanceType then gives L. Once a row has a mark, select-all is visible.
		mark(home, 0, R.id.cb_present);
		assertEquals(View.VISIBLE, home.findViewById(R.id.selectall_cb).getVisibility());
		mark(home, 0, R.id.cb_absent);
		assertFalse(marked(home, 0, R.id.cb_present));
		mark(home, 0, R.id.cb_leave);
		assertFalse(marked(home, 0, R.id.cb_absent));
		assertEquals("L", home.getAttendanceType(home.studentAdapter.students.get(0)));

		// Select-all marks every row present and clears any other mark on a row.
		click(home, R.id.selectall_cb);
		assertTrue(marked(home, 0, R.id.cb_present));
		assertTrue(marked(home, 1, R.id.cb_present));
		assertFalse(marked(home, 0, R.id.cb_leave));
		assertEquals("P", home.getAttendanceType(home.studentAdapter.students.get(0)));
	}

	@Test
	public void saveWaitsForEveryMarkThenStoresOneRowPerStudent() {
		HomeActivity home = openList(null, "Asha", "Ravi");
		mark(home, 0, R.id.cb_present);
		// With one student unmarked, save only warns and nothing is written.
		click(home, R.id.btn_save);
		assertEquals("Please check for all students", ShadowToast.getTextOfLatestToast());
		assertFalse(db().checkAttendanceTaken());

		mark(home, 1, R.id.cb_absent);
		click(home, R.id.btn_save);
		// One row per student for today: the first counts one present, the second one absent. Save
		// then opens navigation.
		assertEquals(Arrays.asList("1:Asha:1:0:0", "2:Ravi:0:1:0"), todaysReport());
		assertEquals(NavigationActivity.class.getName(), nextScreen(home));
	}

	@Test
	public void aDayWithAttendanceAsksToCreateNewOrUpdate() {
		HomeActivity home = openList(null, "Asha", "Ravi");
		// The older day's leave mark checks that updating today leaves other days alone. Today's
		// stored mark makes save ask whether to update or create new.
		db().saveStudentDetails(false, "1", "Asha", "5th", "A", "L", "01-01-2026");
		// Ravi has no mark on this day yet
		db().saveStudentDetails(false, "1", "Asha", "5th", "A", "P", today());
		mark(home, 0, R.id.cb_absent);
		mark(home, 1, R.id.cb_present);
		click(home, R.id.btn_save);
		// Update replaces today's marks, so the first student's present becomes absent and the
		// second, unmarked before, gets present; the older day still reads 0:0:1.
		assertEquals("Update", answer(AlertDialog.BUTTON_POSITIVE)
				.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals(Arrays.asList("1:Asha:0:1:0", "2:Ravi:1:0:0"), todaysReport());
		assertEquals(Arrays.asList("1:Asha:0:0:1"),
				db().getAttendanceReport("01-01-2026", "01-01-2026", "5th", "A"));

		// Create New adds a second set of rows for today, so the counts double: 0:2:0 and 2:0:0.
		click(home, R.id.btn_save);
		assertEquals("Create New", answer(AlertDialog.BUTTON_NEGATIVE)
				.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals(Arrays.asList("1:Asha:0:2:0", "2:Ravi:2:0:0"), todaysReport());
	}

	@Test
	public void saveAndSendSharesTheSummaryWithOrWithoutSaving() {
		HomeActivity home = openList(null, "Asha", "Ravi");
		mark(home, 0, R.id.cb_present);
		click(home, R.id.selectall_cb);
		// The summary lists each name with its mark, then the totals, then today's date after "on"
		// with no space. Both dialog choices share the same text.
		String summary = "5th class A section  \nStudents Attendance\n Asha(P)\nRavi(P)\n"
				+ "\nPresents--2\nAbsents--0\nLeaves--0\non" + today();

		click(home, R.id.btn_save_send);
		// Send Only shares the text without writing any attendance.
		assertEquals("Send Only", answer(AlertDialog.BUTTON_NEGATIVE)
				.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals(summary, sharedText(home));
		assertFalse(db().checkAttendanceTaken());

		click(home, R.id.btn_save_send);
		// Save & Send writes the marks and shares the same summary.
		assertEquals("Save & Send", answer(AlertDialog.BUTTON_POSITIVE)
				.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertTrue(db().checkAttendanceTaken());
		assertEquals(summary, sharedText(home));
	}

	/** The text of the latest ACTION_SEND among the screens started since the last call. */
	private static String sharedText(HomeActivity home) {
		// getNextStartedActivity removes each intent it returns, so intents skipped here are gone
		// for later calls.
		Intent started = shadowOf(home).getNextStartedActivity();
		while (!Intent.ACTION_SEND.equals(started.getAction()))
			started = shadowOf(home).getNextStartedActivity();
		return started.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void addButtonOpensTheFormAndHidesWhileTheListScrollsDown() {
		String[] names = new String[20];
		for (int i = 0; i < names.length; i++)
			names[i] = "Student " + i;
		// Twenty names make the list long enough for the drags to scroll it.
		HomeActivity home = openList(null, names);
		View add = home.findViewById(R.id.iv_add_student);
		View list = home.findViewById(R.id.gmail_list);
		// Dragging up from 300 to 100 scrolls the list down and hides the add button; dragging
		// back shows it again.
		drag(list, 300, 100);
		assertEquals(View.GONE, add.getVisibility());
		drag(list, 100, 300);
		assertEquals(View.VISIBLE, add.getVisibility());
		add.performClick();
		assertEquals(AddStudentForm.class.getName(), nextScreen(home));
	}

	private static void drag(View view, int fromY, int toY) {
		// Sends a down, ten moves at equal steps 10 ms apart, and an up. From 300 to 100 the moves
		// land at 280, 260 and so on, down to 100.
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int step = 1; step <= 10; step++)
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10,
					MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * step / 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 50, toY, 0));
	}

	@Test
	public void theDateFieldOpensAPickerPresetToItsDate() {
		HomeActivity home = start(HomeActivity.class, null);
		EditText dateField = (EditText) home.findViewById(R.id.sp_daywise);
		dateField.setText("09-11-2025");
		click(home, R.id.sp_daywise);
		Dialog dialog = ShadowDialog.getLatestDialog();
		DatePicker picker = (DatePicker) dialog.findViewById(R.id.datePicker1);
		assertEquals(2025, picker.getYear());
		// DatePicker months start at 0, so the field's month 11 reads as 10. Picking month 2
		// writes back 03 in dd-MM-yyyy.
		assertEquals(10, picker.getMonth());
		assertEquals(9, picker.getDayOfMonth());
		picker.updateDate(2026, 2, 5);
		dialog.findViewById(R.id.button1).performClick();
		assertEquals("05-03-2026", dateField.getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void deleteRemovesTheTickedStudentsAndReloads() {
		// In delete mode the date field is hidden. Deleting the ticked second row leaves two
		// students, and the reloaded list shows the third name at position 1.
		HomeActivity home = openList("delete", "Asha", "Ravi", "Meena");
		assertEquals(View.GONE, home.findViewById(R.id.sp_daywise).getVisibility());
		mark(home, 1, R.id.cb_select);
		click(home, R.id.btn_delete);
		assertEquals("Selected Student details deleted successfully",
				ShadowToast.getTextOfLatestToast());
		assertEquals(2, db().getAllStudent("5th", "A").size());
		assertEquals(2, rows(home).getChildCount());
		assertEquals("Meena", text(rows(home).getChildAt(1), R.id.gmailitem_title));
	}

	@Test
	public void deleteModeSelectsAllClearsAndReportsAFailedDelete() {
		HomeActivity home = openList("delete", "Asha", "Ravi");
		mark(home, 0, R.id.cb_select);
		click(home, R.id.selectall_cb);
		assertTrue(marked(home, 1, R.id.cb_select));
		// Clear unticks every row and hides select-all.
		click(home, R.id.btn_clear);
		assertFalse(marked(home, 0, R.id.cb_select));
		assertFalse(marked(home, 1, R.id.cb_select));
		assertEquals(View.GONE, home.findViewById(R.id.selectall_cb).getVisibility());

		mark(home, 0, R.id.cb_select);
		// Removing the ticked student from the database first means the screen's own delete
		// removes no row, which it reports with the failure toast.
		db().deleteStudent("5th", "A", new ArrayList<String>(Arrays.asList("Asha")));
		click(home, R.id.btn_delete);
		assertEquals("Failure deletion of Selected Student details",
				ShadowToast.getTextOfLatestToast());
	}
}
