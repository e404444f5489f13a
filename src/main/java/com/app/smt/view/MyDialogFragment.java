/*
 * Builds one of three dialogs chosen by the title argument: a date picker, an ok/cancel alert or a
 * 24-hour time picker. newInstance stores that choice and a tag in the arguments Bundle, and
 * onCreateDialog reads them back. Only the time picker reports a result: it zero-pads the chosen
 * hour and minute with SetHour and SetMinute, then passes an HH:mm:00 string and the tag to the
 * host activity, which must implement TimeInputListener.
 */
package com.app.smt.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.app.smt.forg.R;

public class MyDialogFragment extends DialogFragment {

	/**
	 * Values accepted as the title argument, one for each switch case in onCreateDialog.
	 */
	public final static int DATE_PICKER_DIALOG = 1;
	public final static int ALTER_DIALOG = 2;
	public final static int TIME_PICKER_DiALOG = 3;
	/**
	 * Values callers can pass as tag; onTimeInput receives the tag back unchanged.
	 */
	public static final int S_TAG = 1;
	public static final int E_TAG = 2;
	public String hour;
	public String minute;
	
	/**
	 * Static, so it is shared by every instance. Each newInstance call overwrites it, so it holds
	 * the tag of the last one created.
	 */
	public static int tag_t = 0;

	public static MyDialogFragment newInstance(int title,int tag) {
		MyDialogFragment frag = new MyDialogFragment();
		Bundle args = new Bundle();
		args.putInt("title", title);
		args.putInt("tag", tag);
		tag_t = tag;
		frag.setArguments(args);
		return frag;
	}

	public interface TimeInputListener {
		void onTimeInput(String time,int tag);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A title other than 1, 2 or 3 leaves alertDialog null, and null is what gets returned.
		int title = getArguments().getInt("title");

		AlertDialog alertDialog = null;
		switch (title) {
		case 1:
			alertDialog = new DatePickerDialog(getActivity(),
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							System.out.println("year-->" + year + "  month-->"
									+ monthOfYear + "  day-->" + dayOfMonth);
						}
					}, 2012, 3 , 26);
			break;
		case 2:
			// The title is the tag string given to show(), read back through getTag().
			alertDialog = new AlertDialog.Builder(getActivity())
					.setIcon(R.drawable.ic_launcher)
					.setTitle(this.getTag())
					.setPositiveButton("ok",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									System.out.println("click ok!");
								}
							})
					.setNegativeButton("cancle",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									System.out.println("click cancle");
								}
							}).create();
			break;
		case 3:
			// The picker opens at 12:00 in 24-hour mode.
			alertDialog = new TimePickerDialog(getActivity(),
					new TimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							SetHour(hourOfDay);
							SetMinute(minute);
							// A host activity that does not implement TimeInputListener throws
							// ClassCastException here when a time is set.
							TimeInputListener listener = (TimeInputListener) getActivity();
							// Picking 9:05 gives "09:05:00"; the tag comes from this instance's
							// arguments, not the shared tag_t.
							listener.onTimeInput(getHour()+":"+getMinute()+":"+"00",getArguments().getInt("tag"));
						}
					}, 12, 00, true);
			break;
		default:
			break;
		}

		return alertDialog;
	}

	/**
	 * Single digits are padded to two characters, so 7 becomes "07" and 14 stays "14".
	 */
	public void SetHour(int H) {
		if (H < 10) {
			this.hour = "0" + String.valueOf(H);
		} else {
			this.hour = String.valueOf(H);
		}
	}

	public String getHour() {
		return this.hour;
	}

	public void SetMinute(int M) {
		if (M < 10) {
			this.minute = "0" + String.valueOf(M);
		} else {
			this.minute = String.valueOf(M);
		}
	}

	public String getMinute() {
		return this.minute;
	}

}
