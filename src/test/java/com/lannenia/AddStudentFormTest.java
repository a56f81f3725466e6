/*
 * Drives the add-student screen under Robolectric. Rows are added with the add button and a name
 * is typed into each. Class and section are chosen in the spinners, then save is clicked, and the
 * stored rows and latest toast are checked. The cases cover roll numbering after the highest
 * stored number, the section choice that stores none, the order of the validation messages, and
 * how the save button follows the row count.
 */
package com.lannenia;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class AddStudentFormTest extends Screens {

	/**
	 * The new row is always the container's last child, so repeated calls fill the rows in the
	 * order they were added.
	 */
	private static void addRow(AddStudentForm form, String name) {
		click(form, R.id.btn_add_student);
		LinearLayout rows = (LinearLayout) form.findViewById(R.id.container);
		((EditText) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.textout))
				.setText(name);
	}

	@Test
	public void savesTheNamesWithTheNextRollNumbersThenReturns() {
		// roll number 1 was deleted, so 2 is the highest in use
		db().insertStudentDetails("2", "Asha", "5th", "A", "");
		AddStudentForm form = start(AddStudentForm.class, null);
		select(form, R.id.sp_class_addstudent, CLASS_5TH);
		select(form, R.id.sp_sec_addstudent, SECTION_A);
		addRow(form, "Ravi");
		addRow(form, "Meena");
		click(form, R.id.btn_save_students);

		assertEquals("Students Details Saved Successfully", ShadowToast.getTextOfLatestToast());
		ArrayList<StudentName> students = db().getAllStudent("5th", "A");
		assertEquals(3, students.size());
		assertEquals("Ravi", students.get(1).getName());
		assertEquals("3", students.get(1).getSt_rollno());
		assertEquals("Meena", students.get(2).getName());
		assertEquals("4", students.get(2).getSt_rollno());
		assertEquals(NavigationActivity.class.getName(), nextScreen(form));
	}

	@Test
	public void noneStoresTheStudentsWithoutASection() {
		AddStudentForm form = start(AddStudentForm.class, null);
		select(form, R.id.sp_class_addstudent, CLASS_5TH);
		select(form, R.id.sp_sec_addstudent, SECTION_NONE);
		addRow(form, "Kiran");
		click(form, R.id.btn_save_students);
		// getData joins rollno, name, class, section and gender with colons. The empty fourth
		// field shows that the none choice stores an empty section.
		assertEquals("1:Kiran:5th::", db().getData(1));
	}

	@Test
	public void refusesToSaveWithoutClassSectionOrEveryName() {
		AddStudentForm form = start(AddStudentForm.class, null);
		addRow(form, "Ravi");
		addRow(form, "");
		click(form, R.id.btn_save_students);
		// Only one message shows per click, in order: class, then section, then empty names. The
		// final row count shows that nothing is stored while any check fails.
		assertEquals("Please Select Class of the Student", ShadowToast.getTextOfLatestToast());
		select(form, R.id.sp_class_addstudent, CLASS_5TH);
		click(form, R.id.btn_save_students);
		assertEquals("Please Select Section of the Student", ShadowToast.getTextOfLatestToast());
		select(form, R.id.sp_sec_addstudent, SECTION_A);
		click(form, R.id.btn_save_students);
		assertEquals("Please fill empty fields", ShadowToast.getTextOfLatestToast());
		assertEquals(0, db().numberOfRows(DBHelper.CONTACTS_TABLE_NAME));
	}

	@Test
	public void removingTheLastRowHidesSave() {
		AddStudentForm form = start(AddStudentForm.class, null);
		View save = form.findViewById(R.id.btn_save_students);
		assertEquals(View.GONE, save.getVisibility());
		addRow(form, "Ravi");
		addRow(form, "Meena");
		LinearLayout rows = (LinearLayout) form.findViewById(R.id.container);
		// Removing the first row shifts the second into index 0. Save stays visible until the
		// container has no rows left.
		rows.getChildAt(0).findViewById(R.id.remove).performClick();
		assertEquals("Meena", ((EditText) rows.getChildAt(0).findViewById(R.id.textout))
				.getText().toString());
		assertEquals(View.VISIBLE, save.getVisibility());
		rows.getChildAt(0).findViewById(R.id.remove).performClick();
		assertEquals(0, rows.getChildCount());
		assertEquals(View.GONE, save.getVisibility());
	}
}
