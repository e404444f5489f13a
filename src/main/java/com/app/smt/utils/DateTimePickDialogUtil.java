package com.app.smt.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker that opens on today and hands the picked date back.
 */
public class DateTimePickDialogUtil {

    /**
     * Receives the picked date; month is 1 to 12.
     */
    public interface BackDatePicker {
        void returnDatePicker(int year, int month, int day);
    }

    public static void showDatePickerDialog(Context context, final BackDatePicker backDatePicker) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker counts months from 0.
                backDatePicker.returnDatePicker(year, monthOfYear + 1, dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

}
