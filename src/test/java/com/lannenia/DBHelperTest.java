/*
 * Exercises the database helper directly on the Robolectric application's database file: date
 * checks per class and section, the student queries, and the upgrade from a version 1 database
 * that holds only the student table. Each db() call opens a new helper on the same file, so what
 * one writes the next one reads.
 */
package com.lannenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

public class DBHelperTest extends Screens {

	@Test
	public void checkDateFindsAStoredDayWithOrWithoutASection() {
		DBHelper db = db();
		assertFalse(db.checkAttendanceTaken());
		db.saveStudentDetails(false, "1", "Asha", "5th", "", "P", "12-12-2026");
		db.saveStudentDetails(false, "1", "Ravi", "6th", "A", "P", "12-12-2026");
		assertTrue(db.checkAttendanceTaken());
		// The stored day is found for its own class and section, while another date or another
		// section gives false.
		assertTrue(db.checkDate("12-12-2026", "5th", ""));
		assertFalse(db.checkDate("13-12-2026", "5th", ""));
		assertTrue(db.checkDate("12-12-2026", "6th", "A"));
		assertFalse(db.checkDate("12-12-2026", "6th", "B"));
	}

	@Test
	public void studentsAreFoundUpdatedAndDeleted() {
		DBHelper db = db();
		db.insertStudentDetails("1", "Asha", "5th", "A", "F");
		db.insertStudentDetails("2", "Ravi", "5th", "B", "M");
		// An empty section widens the search to the whole class, so the highest roll number is 2
		// across both sections but 1 within A. rollNoExist follows the same rule.
		assertEquals(2, db.getLastRollNo("5th", ""));
		assertEquals(1, db.getLastRollNo("5th", "A"));
		assertEquals(1, db.rollNoExist("1", "5th", "A"));
		assertEquals(1, db.rollNoExist("2", "5th", ""));
		assertEquals(0, db.rollNoExist("2", "5th", "A"));

		db.updateContact("1", "Asha K", "5th", "A", "F");
		assertEquals("1:Asha K:5th:A:F", db.getData(1));
		assertEquals(Arrays.asList("Asha K", "Ravi"), db.getAllStudentDetails());
		assertEquals(1, (int) db.deleteContact(1));
		assertEquals(1, db.numberOfRows(DBHelper.CONTACTS_TABLE_NAME));
		assertEquals("", db.getData(1));
	}

	@Test
	public void upgradeFromVersionOneKeepsStudentsAndAddsAttendance() {
		Context context = RuntimeEnvironment.getApplication();
		File path = context.getDatabasePath(DBHelper.DATABASE_NAME);
		path.getParentFile().mkdirs();
		// Builds the version 1 file by hand, with the student table and one row, so the next
		// helper opened on it runs its upgrade.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
		old.execSQL("create table student_table (id integer primary key, rollno text, name text,"
				+ " class_no text, section_no text, gender text)");
		old.execSQL("insert into student_table (rollno, name, class_no, section_no, gender)"
				+ " values ('1', 'Asha', '5th', 'A', 'F')");
		old.setVersion(1);
		assertFalse(db().isTableexists(DBHelper.ATTENDANCE_TABLE_NAME, old));
		old.close();

		DBHelper db = db();
		assertEquals("1:Asha:5th:A:F", db.getData(1));
		assertTrue(db.isTableexists(DBHelper.ATTENDANCE_TABLE_NAME, db.getReadableDatabase()));
		assertFalse(db.checkAttendanceTaken());

		// a version 1 database that already holds the attendance table
		db.getWritableDatabase().setVersion(1);
		// After the version is reset to 1, reopening repeats the upgrade on a file that already
		// has the attendance table, and the student row must survive it.
		db.close();
		assertEquals("1:Asha:5th:A:F", db().getData(1));
	}
}
