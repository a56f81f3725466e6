/*
 * Runs one screen for two jobs, chosen by the "delete_student" intent extra: marking attendance
 * for a class and section, or deleting students from it. Picking a class resets the section.
 * Picking a section loads students from DBHelper into a GmailAdapter, whose rows show either three
 * mutually exclusive Present, Absent and Leave boxes or one delete box. The adapter's students
 * list is the shared state: row clicks, select-all, save, send and delete all read or change its
 * flags. Saving first asks DBHelper whether the date already has a record, and may then ask
 * whether to update it or create a new one. Sending turns the marks into a text summary for
 * onShareClick.
 */
package com.lannenia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

public class HomeActivity extends Helper {


    RecyclerView studentList;
    private SearchView search;
    private Timer timer;
    private ImageView iv_add_student;
    TextView selectAllLabel;
    CheckBox selectAllCheckBox;
    EditText dateField;

    /**
     * Index 0 is a placeholder prompt; the listeners treat only positions above 0 as a real class,
     * and the selected text goes unchanged to DBHelper as the class name.
     */
    String[] classOptions = {"Select Class", "10th", "9th", "8th", "7th", "6th", "5th", "4th", "3rd", "2nd", "1st", "U.K.G", "L.K.G"};

    ArrayAdapter<String> defaultAdapter = null;
    /**
     * Index 0 is a prompt and index 1, "None", means no section: listing and deleting turn it into
     * an empty section string, and OnSend leaves it out of the message.
     */
    String[] sectionOptions = {"Select Section", "None", "A", "B", "C", "D", "E", "F", "G", "H"};
    Spinner classSpinner, sectionSpinner;
    TextView listMessage;

    private LinearLayout ll_save;
    private LinearLayout ll_delete;
    /**
     * True when the screen was opened with a non-empty "delete_student" extra; it switches rows to
     * a single delete box, hides the date field and stops the save bar from being shown or hidden.
     */
    private boolean delete_form_flag;
    private TextView tv_title;
    /**
     * Created anew on each successful list load; its students list is what every save, send,
     * delete and select-all action works on.
     */
    GmailAdapter studentAdapter;
    DBHelper dbHelper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        dateField = (EditText) findViewById(R.id.sp_daywise);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(setCustomTypeFace(HomeActivity.this));
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        ll_save = (LinearLayout) findViewById(R.id.ll_save);
        // Builds the default date text as dd-MM-yyyy with zero padding; for example day 7 and
        // Calendar.MONTH 8 give "07-09-" followed by the year.
        Calendar calendar = Calendar.getInstance();
        String ds = "";
        String ms = "";
        int cudate = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        if (cudate < 10)
            ds = "0";
        // Calendar.MONTH is zero-based; the displayed month is month + 1
        if (month + 1 < 10)
            ms = "0";
        // A missing or empty extra selects attendance mode; any other value selects delete mode.
        String delete_flag = getIntent().getStringExtra("delete_student");
        if (delete_flag == null || delete_flag.length() == 0) {
            ll_delete.setVisibility(View.GONE);
            delete_form_flag = false;
            tv_title.setText("Date: ");
            dateField.setVisibility(View.VISIBLE);
            dateField.setText(ds + cudate + "-" + ms + (month + 1) + "-" + year);
        } else {
            delete_form_flag = true;
            ll_delete.setVisibility(View.VISIBLE);
            tv_title.setText("DELETE STUDENT ");
            dateField.setVisibility(View.GONE);
        }
        dbHelper = new DBHelper(this);

        listMessage = (TextView) findViewById(R.id.tv_listdata);

        selectAllLabel = (TextView) findViewById(R.id.tv_selectall);
        studentList = (RecyclerView) findViewById(R.id.gmail_list);

        iv_add_student = (ImageView) findViewById(R.id.iv_add_student);
        // Opens AddStudentForm and finishes this activity, so it is not left on the back stack.
        iv_add_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent navigation = new Intent(HomeActivity.this, AddStudentForm.class);
                startActivity(navigation);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                finish();
            }
        });
        studentList.setLayoutManager(new LinearLayoutManager(this));
        studentList.setItemAnimator(new DefaultItemAnimator());

        selectAllCheckBox = (CheckBox) findViewById(R.id.selectall_cb);
        // Applies the box's new state to every loaded student; what that means depends on the
        // mode, as selectAll shows.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectAll(selectAllCheckBox.isChecked());
            }
        });

        classSpinner = (Spinner) findViewById(R.id.sp_class);
        setDataToSpinner(classSpinner, classOptions);

        // Any class change, including a return to the prompt, resets the section to its prompt and
        // clears the list, so students load only after a section is picked again.
        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                if (classSpinner.getSelectedItemPosition() == 0) {
                    sectionSpinner.setSelection(0);
                    listMessage.setText("Please Select the Class  of the Student");
                    studentList.setAdapter(null);
                    selectAllLabel.setVisibility(View.GONE);
                    selectAllCheckBox.setVisibility(View.GONE);
                } else if (classSpinner.getSelectedItemPosition() > 0) {

                    classSpinner.setSelection(classSpinner.getSelectedItemPosition());
                    sectionSpinner.setSelection(0);
                    listMessage.setText("Please Select the Section  of the Student");
                    studentList.setAdapter(null);
                    selectAllLabel.setVisibility(View.GONE);
                    selectAllCheckBox.setVisibility(View.GONE);
                }

                // In attendance mode the save bar stays hidden until a non-empty list is loaded.
                if (!delete_form_flag)
                    ll_save.setVisibility(View.GONE);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        sectionSpinner = (Spinner) findViewById(R.id.sp_section);
        setDataToSpinner(sectionSpinner, sectionOptions);
        // Loads students only when a real class is chosen: section position 1 ("None") queries
        // with an empty section, higher positions use the section text, and position 0 clears the
        // list.
        sectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {


                if (classSpinner.getSelectedItemPosition() > 0) {

                    if (sectionSpinner.getSelectedItemPosition() == 1) {
                        displayListView(classSpinner.getSelectedItem().toString(), "");

                    } else if (sectionSpinner.getSelectedItemPosition() > 0) {
                        displayListView(classSpinner.getSelectedItem().toString(), sectionSpinner.getSelectedItem().toString());

                    } else if (sectionSpinner.getSelectedItemPosition() == 0) {
                        studentList.setAdapter(null);
                        listMessage.setText("Please Select the Section  of the Student");
                        if (!delete_form_flag)
                            ll_save.setVisibility(View.GONE);
                    }
                }
                // Unchecked on every section event, whether or not a new list was loaded.
                selectAllCheckBox.setChecked(false);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // Opens the Helper date dialog with the field's current day, month and year split on "-",
        // or with today's padded date if the text has no "-"; the field itself is passed along
        // too.
        dateField.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (dateField.getText().toString().trim().contains("-")) {
                    String prevdate[] = dateField.getText().toString().trim().split("\\-");
                    alertMessageDialogInitRegDate(HomeActivity.this, prevdate[0], prevdate[1], prevdate[2], dateField);

                } else {
                    Calendar calendar = Calendar.getInstance();
                    int cudate = calendar.get(Calendar.DATE);

                    // The month is shifted to 1-based before padding here, while onCreate adds 1
                    // when it formats.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int year = calendar.get(Calendar.YEAR);
                    String ds = "", ms = "";
                    if (cudate < 10)
                        ds = "0";
                    if (month < 10)
                        ms = "0";
                    alertMessageDialogInitRegDate(HomeActivity.this, ds + cudate, ms + month, year + "", dateField);
                }

            }
        });
    }

    /**
     * Builds a plain-text summary of the marked attendance and hands it to onShareClick; nothing
     * happens when no adapter or no students are loaded.
     */
    private void OnSend() {

        String msg = "";

        StringBuffer stringBuffer = new StringBuffer();

        if (studentAdapter != null) {

            if (studentAdapter.students.size() > 0) {
                List<StudentName> students = studentAdapter.students;
                int presents = 0;
                int absents = 0;
                int leaves = 0;

                // Present is checked before absent and leave, so each student gives at most one
                // line; unmarked students are left out of both the lines and the totals.
                for (int j = 0; j < students.size(); j++) {
                    StudentName data = students.get(j);
                    if (data.isPresents_selected()) {
                        msg += data.getName() + "(P)" + "\n";
                        presents += 1;
                    } else if (data.isAbsent_selected()) {
                        msg += data.getName() + "(A)" + "\n";
                        absents += 1;
                    } else if (data.isLeave_selected()) {
                        msg += data.getName() + "(L)" + "\n";
                        leaves += 1;
                    }

                }
                String section = "";
                // Only positions above 1 name a section; "None" and the prompt add no section
                // text.
                if (sectionSpinner.getSelectedItemPosition() > 1) {
                    section = sectionSpinner.getSelectedItem().toString() + " section  ";
                }
                String date = dateField.getText().toString();

                // Example: class "5th", section "A", two present and one absent give the header
                // "5th class A section", three name lines, then "Presents--2", "Absents--1",
                // "Leaves--0" and "on" followed by the date text.
                msg = stringBuffer.append(classSpinner.getSelectedItem().toString() + " class " + section + "\nStudents Attendance\n " + msg + "\nPresents--" + presents + "\nAbsents--" + absents + "\nLeaves--" + leaves + "\non" + date).toString();

                onShareClick(msg);
            }
        }
    }

    /**
     * Replaces the list with DBHelper's students for the class and section, where an empty section
     * stands for "None". An empty result shows an add-students prompt instead. The select-all
     * controls are hidden in both cases and reappear only after a row is ticked.
     */
    private void displayListView(String className, String sectionName
    ) {

        ArrayList<StudentName> students = dbHelper.getAllStudent(className, sectionName);

        if (students.isEmpty()) {

            studentList.setAdapter(null);
            listMessage.setText("Please Add the Student Details");
            selectAllLabel.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.GONE);
            if (!delete_form_flag)
                ll_save.setVisibility(View.GONE);

        } else {

            studentAdapter = new GmailAdapter(this, students);
            studentList.setAdapter(studentAdapter);
            listMessage.setText("");
            selectAllLabel.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.GONE);
            if (!delete_form_flag)
                ll_save.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Save button handler: saves only when every loaded student has one of the three marks, so 29
     * marked out of 30 shows the reminder instead. It reads studentAdapter directly, so a list
     * must already be loaded.
     */
    public void OnSave(View view) {

        if (getMarkedCount() == studentAdapter.students.size()) {
            saveFunction(1);
        } else {
            showToast("Please check for all students");
        }


    }

    /**
     * Save-and-send button handler: once every student is marked, asks whether to save and send or
     * only send.
     */
    public void OnSaveSend(View view) {

        if (getMarkedCount() == studentAdapter.students.size()) {
            SaveDialog(2, "");
        } else {
            showToast("Please check for all students");
        }

    }

    /**
     * mode selects the dialog: 1 and 3 mean a record for this date already exists (positive
     * updates, negative creates new), and 3 also sends afterwards; any other value asks "Save &
     * Send" or "Send Only".
     */
    public void SaveDialog(final int mode, final String date) {


        String TITLE = "";
        String MESSAGE = "";
        String POSITIVE_BUTTON = "";
        String NEGATIVE_BUTTON = "";
        if (mode == 1 || mode == 3) {
            POSITIVE_BUTTON = "Update";
            NEGATIVE_BUTTON = "Create New";
            TITLE = "Confirm";
            MESSAGE = "Attendance already taken on this date. You want create new or update the existing.";
        } else {
            POSITIVE_BUTTON = "Save & Send";
            NEGATIVE_BUTTON = "Send Only";
            TITLE = "Confirm";
            MESSAGE = "If you want  to  save the record click 'Save & Send'  else click 'Send Only'";
        }

        AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this, R.style.CustomDialogTheme)
                .setTitle(TITLE).setMessage(MESSAGE)
                .setPositiveButton(POSITIVE_BUTTON, new DialogInterface.OnClickListener() {
                    // In mode 2 this runs saveFunction(3), which may reopen this dialog in mode 3
                    // if the date already has a record; in modes 1 and 3 it saves with isEdit
                    // true. Unlike the direct save in saveFunction, these paths stay on this
                    // screen.
                    public void onClick(DialogInterface dialog, int which) {
                        if (mode != 1 && mode != 3) {

                            saveFunction(3);
                        } else {
                            onSave(true, classSpinner.getSelectedItem().toString(), sectionSpinner.getSelectedItem().toString(), date);
                            if (mode == 3)
                                OnSend();
                        }

                    }
                }).setNegativeButton(NEGATIVE_BUTTON, new DialogInterface.OnClickListener() {
                    // In mode 2 this sends without saving; in modes 1 and 3 it saves the marks
                    // with isEdit false for the same date.
                    public void onClick(DialogInterface dialog, int which) {

                        if (mode != 1 && mode != 3) {
                            OnSend();
                        } else {
                            onSave(false, classSpinner.getSelectedItem().toString(), sectionSpinner.getSelectedItem().toString(), date);
                            if (mode == 3)
                                OnSend();
                        }

                    }
                }).setNeutralButton("Cancel", null).show();

    }

    /**
     * Counts students carrying at least one of present, absent or leave; OnSave and OnSaveSend
     * compare it with the list size so that everyone must be marked.
     */
    public int getMarkedCount() {

        List<StudentName> students = studentAdapter.students;
        int selectionCount = 0;
        for (int i = 0; i < students.size(); i++) {

            StudentName data = students.get(i);
            if (data.isPresents_selected() || data.isAbsent_selected() || data.isLeave_selected()) {
                selectionCount += 1;
            }
        }

        return selectionCount;
    }

    /**
     * Makes one DBHelper save call per loaded student with that student's roll number, name and
     * letter code. isEdit is true only for the dialog's Update choice. Class and section arrive as
     * spinner text, so "None" is passed as written.
     */
    public void onSave(boolean isEdit, String className, String sectionName, String date) {
        if (studentAdapter != null) {
            if (studentAdapter.students.size() > 0) {
                List<StudentName> students = studentAdapter.students;
                for (int j = 0; j < students.size(); j++) {
                    StudentName data = students.get(j);
                    String attendType = getAttendanceType(data);
                    dbHelper.saveStudentDetails(isEdit, data.getSt_rollno(), data.getName(), className, sectionName, attendType, date);
                }

                showToast("Details Saved Successfully, You can check in reports");
            }
        }

    }

    /**
     * Maps the marks to a one-letter code, checking absent first, then present, then leave; a
     * student with no mark gives an empty string.
     */
    public String getAttendanceType(StudentName studentName) {

        String presentType = "";

        if (studentName.isAbsent_selected()) {
            presentType = "A";
        } else if (studentName.isPresents_selected()) {
            presentType = "P";
        } else if (studentName.isLeave_selected()) {
            presentType = "L";
        }
        return presentType;

    }

    /**
     * Delete button handler: removes the ticked students, identified by name, for the current
     * class and section ("None" as empty), reports the outcome from DBHelper's returned count and
     * reloads the list. With the section still at its prompt neither delete branch runs, so the
     * count stays 0 and the failure message shows.
     */
    public void deleteStudent(View view) {
        ArrayList<String> deleteStudents = null;
        if (studentAdapter != null) {
            if (studentAdapter.students.size() > 0) {
                deleteStudents = deleteStudentsArray(studentAdapter.students);
            }
        }
        int deletedCount = 0;
        if (deleteStudents != null)
            if (deleteStudents.size() > 0) {

                if (sectionSpinner.getSelectedItemPosition() == 1) {
                    deletedCount = dbHelper.deleteStudent(classSpinner.getSelectedItem().toString(), "", deleteStudents);
                } else if (sectionSpinner.getSelectedItemPosition() > 1) {
                    deletedCount = dbHelper.deleteStudent(classSpinner.getSelectedItem().toString(), sectionSpinner.getSelectedItem().toString(), deleteStudents);
                }
                if (deletedCount > 0) {
                    showToast("Selected Student details deleted successfully");
                } else {
                    showToast("Failure deletion of Selected Student details");
                }

                if (sectionSpinner.getSelectedItemPosition() == 1) {
                    displayListView(classSpinner.getSelectedItem().toString(), "");

                } else if (sectionSpinner.getSelectedItemPosition() > 1) {
                    displayListView(classSpinner.getSelectedItem().toString(), sectionSpinner.getSelectedItem().toString());

                }
            }
    }

    /**
     * Collects, in list order, the names of students whose delete box is ticked; an empty input
     * gives an empty list.
     */
    public ArrayList<String> deleteStudentsArray(List<StudentName> students) {

        ArrayList<String> deleteStudentsArray = new ArrayList<String>();

        if (students.size() > 0) {

            for (int i = 0; i < students.size(); i++) {
                if (students.get(i).isSelected()) {
                    deleteStudentsArray.add(students.get(i).getName());
                }
            }
        }

        return deleteStudentsArray;
    }


    /**
     * In delete mode sets every student's delete flag to the given state. In attendance mode
     * checking marks everyone present and clears absent and leave; unchecking clears present and
     * leaves absent and leave as they were.
     */
    public void selectAll(boolean checked) {
        if (studentAdapter != null) {
            List<StudentName> students = studentAdapter.students;
            for (int i = 0; i < students.size(); i++) {

                StudentName data = students.get(i);

                if (delete_form_flag) {
                    data.setSelected(checked);
                } else {
                    data.setPresents_selected(checked);
                    if (!checked) {
                        data.setAbsent_selected(data.isAbsent_selected());
                        data.setLeave_selected(data.isLeave_selected());
                    } else {
                        data.setAbsent_selected(false);
                        data.setLeave_selected(false);
                    }
                }
            }
            // Rebinds all rows so the checkboxes show the new flags.
            studentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * If attendance already exists for this date, class and section, the user chooses update or
     * create new; otherwise it saves as new, sends too when mode is 3, and goes back to the
     * navigation screen.
     */
    public void saveFunction(int mode) {

        String dateVal = dateField.getText().toString();
        String classTemp = classSpinner.getSelectedItem().toString();
        String sectionTemp = sectionSpinner.getSelectedItem().toString();

        // mode here is 1 from OnSave or 3 from the mode 2 dialog, and it is passed on so the
        // follow-up dialog knows whether to send as well; the lookup uses the spinner text, "None"
        // included.
        if (dbHelper.checkDate(dateVal, classTemp, sectionTemp)) {
            SaveDialog(mode, dateVal);
        } else {

            onSave(false, classSpinner.getSelectedItem().toString(), sectionSpinner.getSelectedItem().toString(), dateVal);
            if (mode == 3)
                OnSend();

            // Return to the navigation screen after 300 milliseconds
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent navigation = new Intent(HomeActivity.this, NavigationActivity.class);
                    startActivity(navigation);
                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    finish();

                }
            }, 300);
        }
    }

    /**
     * Clears only the delete-selection flags, then unchecks and hides the select-all controls;
     * attendance marks are kept.
     */
    public void clearFields(View view) {
        if (studentAdapter != null) {
            List<StudentName> students = studentAdapter.students;
            for (int i = 0; i < students.size(); i++) {

                StudentName data = students.get(i);

                data.setSelected(false);
            }
            studentAdapter.notifyDataSetChanged();
            selectAllCheckBox.setChecked(false);
            selectAllLabel.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.GONE);
        }

    }


    /**
     * Binds each student to a row and writes each tick straight into that row's StudentName, which
     * the activity later reads; it also drives the activity's select-all controls.
     */
    public class GmailAdapter extends RecyclerView.Adapter<GmailAdapter.GmailVH> {
        Context context;
        List<StudentName> students;
        View inflatedView;
        String rollNumber;
        ColorGenerator colorGenerator = ColorGenerator.MATERIAL;

        public GmailAdapter(Context context, List<StudentName> students) {
            this.context = context;
            this.students = students;
        }


        /**
         * Counts students ticked for deletion or marked present; absent and leave are not counted,
         * so select-all shows as full only when everyone is present or everyone is ticked.
         */
        public int checkSelection() {
            int selectionCheck = 0;
            List<StudentName> students = this.students;
            for (int i = 0; i < students.size(); i++) {

                StudentName data = students.get(i);
                if (data.isSelected() || data.isPresents_selected()) {
                    selectionCheck += 1;
                }
            }
            return selectionCheck;
        }


        @Override
        public GmailVH onCreateViewHolder(ViewGroup parent, int viewType) {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gmail_list_item, parent, false);
            return new GmailVH(inflatedView);
        }

        @Override
        public int getItemCount() {
            return students == null ? 0 : students.size();
        }


        @Override
        public void onBindViewHolder(final GmailVH holder, int position) {

            if (delete_form_flag) {
                holder.selectCheckBox.setVisibility(View.VISIBLE);
                holder.checkGroup.setVisibility(View.GONE);
                holder.selectCheckBox.setChecked(students.get(position).isSelected());
                holder.selectCheckBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Reads the adapter position at click time, because the position given at
                        // bind time can be stale after the list changes.
                        int position = holder.getAdapterPosition();
                        CheckBox selected = (CheckBox) v;
                        students.get(position).setSelected(selected.isChecked());
                        // Shows select-all once anything is ticked and checks it only when the
                        // count equals the list size; for example 4 of 4 checks it, and 3 of 4
                        // leaves it unchecked.
                        int checkSelection = checkSelection();
                        if (checkSelection > 0) {
                            selectAllLabel.setVisibility(View.VISIBLE);
                            selectAllCheckBox.setVisibility(View.VISIBLE);
                            if (checkSelection == students.size())
                                selectAllCheckBox.setChecked(true);
                            else
                                selectAllCheckBox.setChecked(false);
                        } else {
                            selectAllCheckBox.setVisibility(View.GONE);
                            selectAllLabel.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                holder.selectCheckBox.setVisibility(View.GONE);
                holder.checkGroup.setVisibility(View.VISIBLE);

                holder.leaveCheckBox.setChecked(students.get(position).isLeave_selected());
                holder.presentCheckBox.setChecked(students.get(position).isPresents_selected());
                holder.absentCheckBox.setChecked(students.get(position).isAbsent_selected());


                // Ticking present clears absent and leave on both the row and the model; unticking
                // only clears present.
                holder.presentCheckBox.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        CheckBox selected = (CheckBox) v;
                        if (selected.isChecked()) {
                            holder.leaveCheckBox.setChecked(false);
                            holder.absentCheckBox.setChecked(false);
                            students.get(position).setLeave_selected(false);
                            students.get(position).setAbsent_selected(false);
                        }
                        students.get(position).setPresents_selected(selected.isChecked());
                        int checkSelection = checkSelection();
                        if (checkSelection > 0) {
                            selectAllLabel.setVisibility(View.VISIBLE);
                            selectAllCheckBox.setVisibility(View.VISIBLE);
                            if (checkSelection == students.size())
                                selectAllCheckBox.setChecked(true);
                            else
                                selectAllCheckBox.setChecked(false);
                        } else {
                            selectAllCheckBox.setVisibility(View.GONE);
                            selectAllLabel.setVisibility(View.GONE);
                        }
                    }
                });
                // Leave and absent clicks keep the same exclusivity, but they only uncheck
                // select-all, without recounting or changing its visibility.
                holder.leaveCheckBox.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        CheckBox selected = (CheckBox) v;
                        if (selected.isChecked()) {
                            holder.presentCheckBox.setChecked(false);
                            holder.absentCheckBox.setChecked(false);
                            students.get(position).setPresents_selected(false);
                            students.get(position).setAbsent_selected(false);

                        }
                        students.get(position).setLeave_selected(selected.isChecked());
                        if (selectAllCheckBox.isChecked())
                            selectAllCheckBox.setChecked(false);
                    }

                });
                holder.absentCheckBox.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        CheckBox selected = (CheckBox) v;
                        if (selected.isChecked()) {
                            holder.presentCheckBox.setChecked(false);
                            holder.leaveCheckBox.setChecked(false);
                            students.get(position).setPresents_selected(false);
                            students.get(position).setLeave_selected(false);

                        }
                        students.get(position).setAbsent_selected(selected.isChecked());

                        if (selectAllCheckBox.isChecked())
                            selectAllCheckBox.setChecked(false);
                    }

                });
            }


            // rollNumber is overwritten on every bind. The round badge shows the 1-based row
            // number, so position 0 shows "1", in a colour that ColorGenerator.MATERIAL picks at
            // random on each bind.
            holder.titleText.setText(students.get(position).getName());
            rollNumber = String.valueOf(students.get(position).getSt_rollno());
            TextDrawable textDrawable = TextDrawable.builder().buildRound(""+(position+1), colorGenerator.getRandomColor());
            holder.letterImage.setImageDrawable(textDrawable);

        }

        class GmailVH extends RecyclerView.ViewHolder { // Holds the views of one list row

            ImageView letterImage;
            TextView titleText;
            CheckBox selectCheckBox;
            CheckBox presentCheckBox, leaveCheckBox, absentCheckBox;
            LinearLayout checkGroup;

            public GmailVH(View itemView) {
                super(itemView);
                letterImage = (ImageView) itemView.findViewById(R.id.gmailitem_letter1);
                titleText = (TextView) itemView.findViewById(R.id.gmailitem_title);
                presentCheckBox = (CheckBox) itemView.findViewById(R.id.cb_present);
                absentCheckBox = (CheckBox) itemView.findViewById(R.id.cb_absent);
                leaveCheckBox = (CheckBox) itemView.findViewById(R.id.cb_leave);
                selectCheckBox = (CheckBox) itemView.findViewById(R.id.cb_select);
                checkGroup = (LinearLayout) itemView.findViewById(R.id.ll_cb_group);


            }
        }
    }

    /**
     * Copies the array into a list and sets a CustomAdapter built with the platform dropdown row
     * layout.
     */
    public void setDataToSpinner(Spinner spinner, String[] values) {
        List<String> categories = new ArrayList<String>();
        for (int i = 0; i < values.length; i++) {
            categories.add(values[i]);
        }
        // Creating adapter for spinner

        CustomAdapter dataAdapter = new CustomAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, categories, 0);

        spinner.setAdapter(dataAdapter);
    }


    /**
     * Row count comes from items; getView inflates spinner_layout on each call without filling it
     * from an item.
     */
    public class SpinnerAdapter extends BaseAdapter {

        Context context;
        ArrayList<String> items = new ArrayList<String>();

        public SpinnerAdapter(Context context,
                              ArrayList<String> items) {
            this.items = items;
            this.context = context;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int i) {
            return 0;
        }

        public View getView(int i, View view, ViewGroup viewgroup) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.spinner_layout, viewgroup, false);
            return view;
        }


    }

    /**
     * Reports which of the two screens is showing through MyApplication's trackScreenView each
     * time the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (delete_form_flag)
            MyApplication.getInstance().trackScreenView("Delete Student Screen");
        else
            MyApplication.getInstance().trackScreenView("Take Attendance Screen");
    }

    /**
     * Goes to NavigationActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance is reused
     * and the activities above it are closed, then finishes this screen.
     */
    public void onBackPressed() {

        Intent navigation = new Intent(HomeActivity.this, NavigationActivity.class);
        navigation.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(navigation);
        overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        finish();


    }
}
