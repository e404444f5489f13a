/*
 * Builds a dialog from one layout holding a date picker and a 24-hour time picker, both preset
 * from the initial text. On OK it formats their values back into the caller's TextView. The same
 * format object parses the initial text and formats the result, so the text written back has the
 * shape the constructor expects. Nothing but the written text outlives the dialog.
 */
package com.app.smt.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.smt.forg.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date and time picker: opens on the initial "yyyy-MM-dd HH:mm" (now if it doesn't parse) and, on
 * OK, writes the picked moment as "yyyy-MM-dd HH:mm" into the TextView given.
 */
public class DateTimePickDialogUtilS {

    private Activity activity;
    private String initDateTime;
    /**
     * One pattern serves both directions; HH runs 0 to 23 and mm is zero-padded, so 9:05 is
     * written as "09:05".
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public DateTimePickDialogUtilS(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public void dateTimePicKDialog(final TextView inputDate) {
        LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater()
                .inflate(R.layout.date_time_picker_layout, null);
        final DatePicker datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        final TimePicker timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);

        Calendar calendar = Calendar.getInstance();
        try {
            // On a ParseException the calendar keeps the current moment, so the pickers open on
            // now.
            calendar.setTime(format.parse(initDateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.MONTH and DatePicker both count months from 0, so the month passes through with
        // no +1.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));

        new AlertDialog.Builder(activity)
                .setView(dateTimeLayout)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Seconds and milliseconds stay at the current time, but the format drops
                        // them.
                        Calendar picked = Calendar.getInstance();
                        picked.set(datePicker.getYear(), datePicker.getMonth(),
                                datePicker.getDayOfMonth(), timePicker.getHour(),
                                timePicker.getMinute());
                        // The TextView is only written on OK; Cancel leaves its text unchanged.
                        inputDate.setText(format.format(picked.getTime()));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

}
