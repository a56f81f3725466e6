/*
 * Stores students and their daily attendance in a local SQLite database with two tables,
 * student_table and attendance_track_table, whose columns apart from id are all text.
 * AddStudentForm calls getLastRollNo and then insertStudentDetails once per name. Other methods
 * read students by class and section, record attendance through saveStudentDetails and summarise
 * it with getAttendanceReport. In checkDate, deleteStudent, getAllStudent, getLastRollNo and
 * rollNoExist, an empty section string means the query filters on class alone. Some methods close
 * the database handle after use and others leave it open; the next getReadableDatabase or
 * getWritableDatabase call reopens it.
 */
package com.lannenia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The tables are built in onCreate, and onUpgrade reuses onCreate, so schema creation lives in one
 * place.
 */
public class DBHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "student.db";
	public static final String CONTACTS_TABLE_NAME = "student_table";
	public static final String CONTACTS_COLUMN_ID = "id";
	public static final String CONTACTS_COLUMN_ST_NAME = "name";
	public static final String CONTACTS_COLUMN_ROLLNO = "rollno";
	public static final String CONTACTS_COLUMN_CLASS = "class_no";
	public static final String CONTACTS_COLUMN_SECTION = "section_no";
	public static final String CONTACTS_COLUMN_GENDER = "gender";
	/**
	 * SQLiteOpenHelper compares this number with the one stored in the database file and calls
	 * onUpgrade on an older database the next time it is opened.
	 */
	public static final int DATABASE_VERSION = 2;
	public static final String ATTENDANCE_TABLE_NAME = "attendance_track_table";
	public static final String ATTENDANCE_COLUMN_ID = "id";
	public static final String ATTENDANCE_COLUMN_ST_NAME = "name";
	public static final String ATTENDANCE_COLUMN_ROLLNO = "rollno";
	public static final String ATTENDANCE_COLUMN_CLASS = "class_no";
	public static final String ATTENDANCE_COLUMN_SECTION = "section_no";
	public static final String ATTENDANCE_COLUMN_FLAG = "attendance";
	public static final String ATTENDANCE_COLUMN_DATE = "st_date";
	private HashMap hashMap;
	/**
	 * The attendance schema mirrors the student table but replaces gender with the attendance
	 * flag, which getAttendanceReport counts as P, A or L, and the st_date text column.
	 */
	private final String CREATE_ATTENDANCE_TABLE = "create table "
			+ ATTENDANCE_TABLE_NAME + "(id integer  primary key,"
			+ ATTENDANCE_COLUMN_ROLLNO + " text, " + ATTENDANCE_COLUMN_ST_NAME
			+ " text," +
			ATTENDANCE_COLUMN_CLASS + " text," + ATTENDANCE_COLUMN_SECTION
			+ " text, " + ATTENDANCE_COLUMN_FLAG + " text, "
			+ ATTENDANCE_COLUMN_DATE + " text)";

	public DBHelper(Context context) {
		// Passes a null cursor factory, so default cursors are used; the database file is opened
		// on the first get...Database call, not here.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	/**
	 * Returns true when the attendance table holds at least one row, whatever its class or date.
	 */
	public boolean checkAttendanceTaken() {
		SQLiteDatabase db = this.getReadableDatabase();
		int counts = 0;
		Cursor res = db.rawQuery("SELECT count(*) as counts from "
				+ ATTENDANCE_TABLE_NAME, null);
		// count(*) always yields exactly one row, so moveToFirst lands on a row even for an empty
		// table, where the count is 0.
		res.moveToFirst();
		counts = res.getInt(res.getColumnIndex("counts"));
		res.close();
		Log.e("count value", "" + counts);

		if (counts > 0)
			return true;
		else
			return false;

	}

	/**
	 * Returns true when some attendance row for the class, and for the section when it is
	 * non-empty, has a st_date that contains date as a substring.
	 */
	public boolean checkDate(String date, String classNo, String sectionNo) {
		Log.e("date value", "" + date);
		SQLiteDatabase db = this.getReadableDatabase();
		int counts = 0;
		Cursor res;
		// With % on both sides, LIKE matches date anywhere in st_date, so passing only a MM-yyyy
		// part matches every day of that month.
		if (sectionNo.length() == 0)
			res = db.rawQuery("SELECT count(*) as counts from "
					+ ATTENDANCE_TABLE_NAME + " where " + ATTENDANCE_COLUMN_CLASS
					+ "=? and " + ATTENDANCE_COLUMN_DATE + " like ?",
					new String[] { String.valueOf(classNo), "%" + date + "%" });
		else
			res = db.rawQuery("SELECT count(*) as counts from "
					+ ATTENDANCE_TABLE_NAME + " where " + ATTENDANCE_COLUMN_CLASS
					+ "=? and " + ATTENDANCE_COLUMN_SECTION + "=? and "
					+ ATTENDANCE_COLUMN_DATE + " like ?",
					new String[] { String.valueOf(classNo), sectionNo, "%" + date + "%" });

		res.moveToFirst();
		counts = res.getInt(res.getColumnIndex("counts"));
		res.close();
		Log.e("count value", "" + counts);

		if (counts > 0)
			return true;
		else
			return false;

	}

	/**
	 * Deletes by primary key and returns the number of rows removed, which is 0 when the id is
	 * absent.
	 */
	public Integer deleteContact(Integer id) {
		SQLiteDatabase db = this.getWritableDatabase();
		return db.delete(CONTACTS_TABLE_NAME, CONTACTS_COLUMN_ID + " = ? ",
				new String[] { Integer.toString(id) });
	}

	/**
	 * For each name, deletes every student row with that exact name in the class, and in the
	 * section when it is non-empty; with names A and B, the result is the number of B rows
	 * removed.
	 */
	public int deleteStudent(String className, String sectionName,
			ArrayList<String> names) {
		int res = 0;

		SQLiteDatabase db = this.getReadableDatabase();
		String whereClause = "";
		if (sectionName.length() > 0)
			whereClause = CONTACTS_COLUMN_CLASS + "=? and "
					+ CONTACTS_COLUMN_SECTION + "=?" + " and "
					+ CONTACTS_COLUMN_ST_NAME + "=?";
		else
			whereClause = CONTACTS_COLUMN_CLASS + "=? and "
					+ CONTACTS_COLUMN_ST_NAME + "=? ";

		for (int i = 0; i < names.size(); i++) {

			if (sectionName.length() > 0)
				res = db.delete(CONTACTS_TABLE_NAME, whereClause, new String[] {
						className, sectionName, names.get(i) });
			else
				res = db.delete(CONTACTS_TABLE_NAME, whereClause, new String[] {
						className, names.get(i) });

		}
		db.close();
		return res;
	}

	/**
	 * Returns distinct name and roll number pairs in numeric roll order, so duplicate rows for one
	 * student come back once; each StudentName gets false for its last three arguments.
	 */
	public ArrayList<StudentName> getAllStudent(String classNo, String sectionNo) {
		ArrayList<StudentName> array_list = new ArrayList<StudentName>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = null;

		// rollno is a text column, so ORDER BY casts it to sort "2" before "10".
		if (sectionNo.length() == 0)
			res = db.rawQuery("select distinct " + CONTACTS_COLUMN_ST_NAME + ","
					+ CONTACTS_COLUMN_ROLLNO + " from " + CONTACTS_TABLE_NAME
					+ " where " + CONTACTS_COLUMN_CLASS + "=? ORDER BY CAST("
					+ CONTACTS_COLUMN_ROLLNO + " AS INTEGER)", new String[] { String.valueOf(classNo) });
		else
			res = db.rawQuery("select distinct " + CONTACTS_COLUMN_ST_NAME + ","
					+ CONTACTS_COLUMN_ROLLNO + " from " + CONTACTS_TABLE_NAME
					+ " where " + CONTACTS_COLUMN_CLASS + "=? and "
					+ CONTACTS_COLUMN_SECTION + "=? ORDER BY CAST("
					+ CONTACTS_COLUMN_ROLLNO + " AS INTEGER)", new String[] { String.valueOf(classNo), sectionNo });
		Log.e("before while", "before while loop");
		Log.e("res", "" + res.getCount());
		// moveToFirst returns false on an empty result, so no StudentName is built and an empty
		// list is returned.
		if (res.moveToFirst()) {
			do {
				StudentName student;
				Log.e("in while", "in while loop");
				student = new StudentName(res.getString(res
						.getColumnIndex(CONTACTS_COLUMN_ROLLNO)),

				res.getString(res.getColumnIndex(CONTACTS_COLUMN_ST_NAME)),
						false, false, false);
				Log.e("Name", student.getName());
				Log.e("Rollno", student.getSt_rollno());
				array_list.add(student);
			} while (res.moveToNext());
		}
		res.close();
		db.close();
		return array_list;
	}

	/**
	 * Returns every stored name across all classes in table order; on an empty table the cursor is
	 * already after the last row, so the loop never runs.
	 */
	public ArrayList<String> getAllStudentDetails() {
		ArrayList<String> array_list = new ArrayList<String>();

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor res = db.rawQuery("select * from " + CONTACTS_TABLE_NAME, null);

		res.moveToFirst();

		while (res.isAfterLast() == false) {

			array_list
					.add(res.getString(res.getColumnIndex(CONTACTS_COLUMN_ST_NAME)));
			res.moveToNext();
		}
		res.close();
		return array_list;
	}

	/**
	 * Each string is rollno:name:present:absent:leaves for one roll number; roll 7 with 20 P, 2 A
	 * and 1 L rows in range gives 7:name:20:2:1.
	 */
	public ArrayList<String> getAttendanceReport(String fromDate,
												 String toDate, String selectedClassname, String sectionName) {

		ArrayList<String> res_arr = new ArrayList<String>();
		String res_str = "";
		SQLiteDatabase db = this.getReadableDatabase();

		// Counts present, absent and leave marks per roll number in the date range; st_date and
		// both bounds read dd-MM-yyyy, so each is compared as yyyyMMdd.
		String ymd = "substr(%1$s,7,4)||substr(%1$s,4,2)||substr(%1$s,1,2)";
		// Numbered parameters ?1 to ?4 bind in order to fromDate, toDate, class and section, and
		// the ymd template repeats its argument three times, so each date is bound once but used
		// three times. yyyyMMdd strings compare in calendar order, which dd-MM-yyyy text does not.
		Cursor res = db
				.rawQuery(
						"select rollno,name,count(case when attendance='P' then 1 end)  as present_count,count(case when attendance ='A' then 1 end) as absent_count,count(case when attendance ='L' then 1 end) as leaves_count from "
								+ ATTENDANCE_TABLE_NAME
								+ "  where    "
								+ String.format(ymd, ATTENDANCE_COLUMN_DATE)
								+ "  between " + String.format(ymd, "?1") + " and "
								+ String.format(ymd, "?2") + "  and  "
								+ ATTENDANCE_COLUMN_CLASS
								+ "=?3 and  "
								+ ATTENDANCE_COLUMN_SECTION
								+ "=?4 group by rollno order by cast(rollno as integer)",
						new String[] { String.valueOf(fromDate),
								String.valueOf(toDate),
								String.valueOf(selectedClassname),
								String.valueOf(sectionName) });

		// Grouping by rollno gives one row per roll number, and name is taken from one of that
		// roll number's rows.
		if (res != null && res.moveToFirst()) {
			do {

				res_str = res.getString(res.getColumnIndex("rollno")) + ":"
						+ res.getString(res.getColumnIndex("name")) + ":"
						+ res.getString(res.getColumnIndex("present_count")) + ":"
						+ res.getString(res.getColumnIndex("absent_count")) + ":"
						+ res.getString(res.getColumnIndex("leaves_count"));

				res_arr.add(res_str);

			} while (res.moveToNext());
		}
		res.close();

		Log.e("res_str is", "" + res_str);

		return res_arr;

	}

	/**
	 * The int id is written directly into the SQL; a matching row gives
	 * rollno:name:class:section:gender, and an unknown id gives an empty string.
	 */
	public String getData(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		String return_str = "";
		Cursor res = db.rawQuery(
				"select * from " + CONTACTS_TABLE_NAME + " where " + "id" + "="
						+ id + "", null);
		res.moveToFirst();
		while (res.isAfterLast() == false) {
			return_str = return_str
					+ res.getString(res.getColumnIndex(CONTACTS_COLUMN_ROLLNO)) + ":"
					+ res.getString(res.getColumnIndex(CONTACTS_COLUMN_ST_NAME)) + ":"
					+ res.getString(res.getColumnIndex(CONTACTS_COLUMN_CLASS)) + ":"
					+ res.getString(res.getColumnIndex(CONTACTS_COLUMN_SECTION)) + ":"
					+ res.getString(res.getColumnIndex(CONTACTS_COLUMN_GENDER));
			res.moveToNext();
		}
		res.close();

		return return_str;
	}

	/**
	 * Returns the highest roll number stored for the class and section, 0 when there is none.
	 */
	public int getLastRollNo(String className, String sectionName) {
		// Taking max after the cast to integer gives the numeric maximum, so stored values 9 and
		// 10 yield 10 rather than the text maximum 9.
		int counts = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor res = null;
		if (sectionName.length() > 0)
			res = db.rawQuery("select max(cast(" + CONTACTS_COLUMN_ROLLNO
					+ " as integer)) as counts from " + CONTACTS_TABLE_NAME + " where "
					+ CONTACTS_COLUMN_CLASS + "=? and "
					+ CONTACTS_COLUMN_SECTION + "=?",
					new String[] { String.valueOf(className), sectionName });
		else
			res = db.rawQuery("select max(cast(" + CONTACTS_COLUMN_ROLLNO
					+ " as integer)) as counts from " + CONTACTS_TABLE_NAME + " where "
					+ CONTACTS_COLUMN_CLASS + "=?",
					new String[] { String.valueOf(className) });

		// An aggregate always returns one row; with no matching student, max is NULL, which getInt
		// reads as 0.
		res.moveToFirst();
		counts = res.getInt(res.getColumnIndex("counts"));
		res.close();
		Log.e("count value", "" + counts);
		db.close();
		return counts;
	}

	/**
	 * Inserts one student row, with id assigned by SQLite as the integer primary key; true is
	 * returned whatever insert reports.
	 */
	public boolean insertStudentDetails(String rollNo, String name, String className,
										String sectionName, String gender) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(CONTACTS_COLUMN_ROLLNO, rollNo);
		contentValues.put(CONTACTS_COLUMN_ST_NAME, name);
		contentValues.put(CONTACTS_COLUMN_CLASS, className);
		contentValues.put(CONTACTS_COLUMN_SECTION, sectionName);
		contentValues.put(CONTACTS_COLUMN_GENDER, gender);
		db.insert(CONTACTS_TABLE_NAME, null, contentValues);
		db.close();

		return true;
	}

	/**
	 * Takes the handle as a parameter so that onCreate can pass in the database it is given.
	 */
	public boolean isTableexists(String tableName, SQLiteDatabase mDatabase) {
		boolean isExist = false;
		try {

			// the query fails with SQLException when the table is missing
			String selectQuery = "SELECT * FROM " + tableName;
			mDatabase.rawQuery(selectQuery, null).close();
			isExist = true;
		} catch (SQLException e) {
			isExist = false;
		}
		return isExist;
	}

	/**
	 * Counts all rows of the named table; the long from queryNumEntries is cast to int.
	 */
	public int numberOfRows(String table) {
		SQLiteDatabase db = this.getReadableDatabase();
		int numRows = (int) DatabaseUtils.queryNumEntries(db, table);
		return numRows;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Each table is created only when it is missing, so running this on an existing database,
		// as onUpgrade does, keeps the stored rows.
		boolean table_is_exists = isTableexists(CONTACTS_TABLE_NAME, db);

		if (!table_is_exists) {
			db.execSQL("create table " + CONTACTS_TABLE_NAME
					+ " (id integer  primary key," + CONTACTS_COLUMN_ROLLNO
					+ " text, " + CONTACTS_COLUMN_ST_NAME + " text,"
					+ CONTACTS_COLUMN_CLASS + " text," + CONTACTS_COLUMN_SECTION
					+ " text, " + CONTACTS_COLUMN_GENDER + " text)");

		}
		// The attendance table too is created only if absent.
		if (!isTableexists(ATTENDANCE_TABLE_NAME, db))
			db.execSQL(CREATE_ATTENDANCE_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// onCreate creates whichever of the two tables is missing, such as the attendance table
		// of a version 1 database.
		onCreate(db);
	}

	/**
	 * Returns how many student rows hold this roll number in the class, and in the section when it
	 * is non-empty; 0 means no student has it there.
	 */
	public int rollNoExist(String rollNo, String className, String sectionName) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor res = null;
		if (sectionName.length() > 0)
			res = db.rawQuery("select " + CONTACTS_COLUMN_ROLLNO + " from "
					+ CONTACTS_TABLE_NAME + " where " + CONTACTS_COLUMN_ROLLNO
					+ "=? AND " + CONTACTS_COLUMN_CLASS + "=? AND "
					+ CONTACTS_COLUMN_SECTION + "=?",
					new String[] { String.valueOf(rollNo),
							String.valueOf(className), sectionName });
		else
			res = db.rawQuery("select " + CONTACTS_COLUMN_ROLLNO + " from "
					+ CONTACTS_TABLE_NAME + " where " + CONTACTS_COLUMN_ROLLNO
					+ "=? AND " + CONTACTS_COLUMN_CLASS + "=?",
					new String[] { String.valueOf(rollNo),
							String.valueOf(className) });

		int cnt = res.getCount();
		res.close();
		Log.e("Count", "count is" + cnt);
		db.close();

		return cnt;
	}

	/**
	 * With isEdit set, the rows for the roll number, class, section and date are overwritten;
	 * otherwise, or when there is no such row yet, a new row is appended.
	 */
	public boolean saveStudentDetails(boolean isEdit, String rollNo, String name,
									  String className, String sectionName, String attendance, String date) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(ATTENDANCE_COLUMN_ROLLNO, rollNo);
		contentValues.put(ATTENDANCE_COLUMN_ST_NAME, name);
		contentValues.put(ATTENDANCE_COLUMN_CLASS, className);
		contentValues.put(ATTENDANCE_COLUMN_SECTION, sectionName);
		contentValues.put(ATTENDANCE_COLUMN_FLAG, attendance);
		contentValues.put(ATTENDANCE_COLUMN_DATE, date);

		int updated = 0;
		// st_date must equal date exactly here, unlike the substring match in checkDate.
		if (isEdit)
			updated = db.update(ATTENDANCE_TABLE_NAME, contentValues,
					ATTENDANCE_COLUMN_ROLLNO + "= ? AND "
							+ ATTENDANCE_COLUMN_CLASS + "= ? AND "
							+ ATTENDANCE_COLUMN_SECTION + "= ? AND "
							+ ATTENDANCE_COLUMN_DATE + "= ?", new String[] {
							rollNo, className, sectionName, date });

		if (updated == 0)
			db.insert(ATTENDANCE_TABLE_NAME, null, contentValues);

		db.close();

		return true;
	}

	/**
	 * Matches rows on roll number, class and section, so those three values rewrite themselves and
	 * only name and gender change; true is returned even when count is 0.
	 */
	public boolean updateContact(String rollNo, String name, String className,
								 String sectionName, String gender) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(CONTACTS_COLUMN_ROLLNO, rollNo);
		contentValues.put(CONTACTS_COLUMN_ST_NAME, name);
		contentValues.put(CONTACTS_COLUMN_CLASS, className);
		contentValues.put(CONTACTS_COLUMN_SECTION, sectionName);
		contentValues.put(CONTACTS_COLUMN_GENDER, gender);
		int count = db.update(CONTACTS_TABLE_NAME, contentValues,
				CONTACTS_COLUMN_ROLLNO + "= ? AND " + CONTACTS_COLUMN_CLASS
						+ "= ? AND " + CONTACTS_COLUMN_SECTION + "= ?",
				new String[] { rollNo, className, sectionName });

		Log.e("update value", "updated values is" + count);

		return true;
	}
}
