/*
 * Shows a phone number and a call button; pressing the button reads the number as displayed and
 * places a call to it straight away.
 */
package com.app.smt.charge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.smt.forg.R;

public class CompanyPhone extends Activity implements View.OnClickListener {
	private Button phone;
	private TextView number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_phone);
		initView();
	}

	public void initView() {
		phone = (Button) findViewById(R.id.dadianhua);
		number = (TextView) findViewById(R.id.phone_number);
		phone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.dadianhua) {
			String numbe = number.getText().toString().trim();
			// ACTION_CALL dials at once without stopping at the dialer screen. The trimmed text is
			// appended to "tel:", so an empty field gives a bare "tel:" URI.
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + numbe));
			startActivity(intent);
		}
	}
}
