/*
 * Holds one student's roll number and name, three attendance flags (present, leave, absent) and a
 * separate selected flag, each read and written through its own getter and setter. Each setter
 * changes one flag alone, so keeping the attendance flags consistent with one another is left to
 * the callers.
 */
package com.lannenia;

public class StudentName {
	/**
	 * The fields are package-private, so other classes in this package can read or change them
	 * directly without the setters.
	 */
	String st_rollno = null, name = null;
	boolean presentsSelected = false, leaveSelected = false,
			absentSelected = false, selected = false;

	/**
	 * The selected flag is not a constructor parameter and stays false until setSelected is
	 * called.
	 */
	public StudentName(String st_rollno, String name, boolean presentsSelected,
			boolean leaveSelected, boolean absentSelected) {
		this.st_rollno = st_rollno;
		this.name = name;
		this.presentsSelected = presentsSelected;
		this.leaveSelected = leaveSelected;
		this.absentSelected = absentSelected;
	}

	public String getSt_rollno() {
		return st_rollno;
	}

	public void setSt_rollno(String st_rollno) {
		this.st_rollno = st_rollno;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isPresents_selected() {
		return presentsSelected;
	}

	public void setPresents_selected(boolean presentsSelected) {
		this.presentsSelected = presentsSelected;
	}

	public boolean isLeave_selected() {
		return leaveSelected;
	}

	public void setLeave_selected(boolean leaveSelected) {
		this.leaveSelected = leaveSelected;
	}

	public boolean isAbsent_selected() {
		return absentSelected;
	}

	public void setAbsent_selected(boolean absentSelected) {
		this.absentSelected = absentSelected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
