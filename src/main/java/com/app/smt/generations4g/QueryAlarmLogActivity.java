/*
 * Both date fields start at today as yyyy-MM-dd. Tapping either one opens a date picker that
 * rewrites only the field tapped. The query button passes the two texts as the startime and
 * endtime extras. The two dates are not compared, so an end date before the start date is passed
 * on unchanged.
 */
package com.app.smt.generations4g;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.utils.DateTimePickDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 报警记录: picks the first and last day of the alarms to list; QueryAlarmResultActivity queries
 * and shows them.
 */
public class QueryAlarmLogActivity extends BaseActivity implements View.OnClickListener {

	private TextView alarm_start_date;
	private TextView alarm_end_date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_alarm_log_layout);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleLeft.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.Alarm_record));
		alarm_start_date = (TextView) findViewById(R.id.alarm_start_date);
		alarm_end_date = (TextView) findViewById(R.id.alarm_end_date);
		// Locale.US keeps ASCII digits whatever the phone's language, in the same shape the picker
		// callback writes.
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		alarm_start_date.setText(today);
		alarm_end_date.setText(today);
		alarm_start_date.setOnClickListener(this);
		alarm_end_date.setOnClickListener(this);
		findViewById(R.id.alarm_query_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnTitleLeft) {
			finish();
		} else if (id == R.id.alarm_start_date || id == R.id.alarm_end_date) {
			// A final reference to the tapped view, so the picker callback writes back to
			// whichever field opened it.
			final TextView target = (TextView) v;
			DateTimePickDialogUtil.showDatePickerDialog(this, new DateTimePickDialogUtil.BackDatePicker() {
				@Override
				public void returnDatePicker(int year, int month, int day) {
					// Pads month and day to two digits, so 3 and 9 become 03 and 09, matching the
					// initial value's shape.
					target.setText(String.format(Locale.US, "%d-%02d-%02d", year, month, day));
				}
			});
		} else if (id == R.id.alarm_query_button) {
			Intent intent = new Intent(this, QueryAlarmResultActivity.class);
			// Passes the field text exactly as shown; the extra key is spelled "startime".
			intent.putExtra("startime", alarm_start_date.getText().toString());
			intent.putExtra("endtime", alarm_end_date.getText().toString());
			startActivity(intent);
		}
	}
}
