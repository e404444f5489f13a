/*
 * Lets the user pick devices and a service and/or data plan, shows the price and starts payment.
 * onCreate splits the handed-over text into the devices list, shows one checkable row per entry,
 * all checked, and wires the listeners. Any change of a plan group or a device row calls
 * showMoney, which prices the number of checked rows with the two plan numbers. The pay button
 * checks that at least one device and one plan are chosen, picks the pay type and calls
 * PayService.pay, closing the screen only when that returns true.
 */
package com.app.smt.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 充值: pays for service time (rb_fuwu1..3) and/or data (rb_liuliang1..6) of the devices the
 * service list hands over in the extra "车牌号" (the car's SN, and after a comma its key's IMEI).
 * Payment goes through the payment service; service time is granted only for a paid order.
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

	/**
	 * A button's position in these arrays is its plan number, so rb_fuwu2 means plan 2; reordering
	 * the ids changes what is charged.
	 */
	private static final int[] FUWU_IDS = { R.id.rb_fuwu1, R.id.rb_fuwu2, R.id.rb_fuwu3 };
	private static final int[] LIULIANG_IDS = { R.id.rb_liuliang1, R.id.rb_liuliang2, R.id.rb_liuliang3,
			R.id.rb_liuliang4, R.id.rb_liuliang5, R.id.rb_liuliang6 };

	/**
	 * Row i of the list shows devices.get(i), because the adapter is built on this same list;
	 * selectedDevices relies on that match.
	 */
	private List<String> devices;
	private ListView recharge_car_list;
	private RadioGroup rbgroup_fuwu;
	private RadioGroup rbgroup_liuliang;
	private RadioGroup rbgroup_paytype;
	private TextView recharge_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_activity_layout);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleLeft.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.main_recharge));

		// Each comma-separated part becomes its own row, so "A,B" gives two rows; a null or empty
		// extra leaves no rows, so the price is for zero devices and payment is refused.
		String car_number = getIntent().getStringExtra("车牌号");
		devices = new ArrayList<String>();
		if (!TextUtils.isEmpty(car_number)) {
			devices.addAll(Arrays.asList(car_number.split(",")));
		}
		recharge_car_list = (ListView) findViewById(R.id.recharge_car_list);
		// Multiple-choice mode is what makes isItemChecked and getCheckedItemCount track each
		// row's tick.
		recharge_car_list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		recharge_car_list.setAdapter(new ArrayAdapter<String>(this, R.layout.recharge_car_item, R.id.recharge_checkbox, devices));
		// Every handed-over device starts selected.
		for (int i = 0; i < devices.size(); i++) {
			recharge_car_list.setItemChecked(i, true);
		}
		// The list toggles a row's checked state before this listener runs, so onItemClick already
		// sees the new count.
		recharge_car_list.setOnItemClickListener(this);

		rbgroup_fuwu = (RadioGroup) findViewById(R.id.rbgroup_fuwu);
		rbgroup_liuliang = (RadioGroup) findViewById(R.id.rbgroup_liuliang);
		rbgroup_paytype = (RadioGroup) findViewById(R.id.rbgroup_paytype);
		recharge_money = (TextView) findViewById(R.id.recharge_money);
		// The pay-type group gets no listener, since the price does not depend on it.
		rbgroup_fuwu.setOnCheckedChangeListener(this);
		rbgroup_liuliang.setOnCheckedChangeListener(this);
		findViewById(R.id.txt_recharge).setOnClickListener(this);
		showMoney();
	}

	/** 1-based index of the checked button of a plan group, 0 when none is checked. */
	private int plan(RadioGroup group, int[] ids) {
		for (int i = 0; i < ids.length; i++) {
			if (group.getCheckedRadioButtonId() == ids[i]) {
				return i + 1;
			}
		}
		// Reached when nothing in the group is checked, whose checked id is -1.
		return 0;
	}

	/** The selected devices, comma-separated. */
	private String selectedDevices() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < devices.size(); i++) {
			if (recharge_car_list.isItemChecked(i)) {
				// A comma goes only before the second and later devices, so rows 0 and 2 of
				// ["A","B","C"] give "A,C".
				sb.append(sb.length() > 0 ? "," : "").append(devices.get(i));
			}
		}
		return sb.toString();
	}

	private void showMoney() {
		recharge_money.setText(String.valueOf(PayService.price(recharge_car_list.getCheckedItemCount(), plan(rbgroup_fuwu, FUWU_IDS),
				plan(rbgroup_liuliang, LIULIANG_IDS))));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		showMoney();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		showMoney();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnTitleLeft) {
			finish();
		} else if (id == R.id.txt_recharge) {
			int fuwu = plan(rbgroup_fuwu, FUWU_IDS);
			int liuliang = plan(rbgroup_liuliang, LIULIANG_IDS);
			// Either plan may be 0 as long as the other is not; PayService then receives 0 for the
			// plan left out.
			if (selectedDevices().isEmpty() || (fuwu == 0 && liuliang == 0)) {
				DialogUtil.toast(this, getString(R.string.recharge_select_toast));
				return;
			}
			// Any choice other than rb_paytype2, including no choice, pays with type 1.
			int payType = rbgroup_paytype.getCheckedRadioButtonId() == R.id.rb_paytype2 ? 2 : 1;
			if (PayService.pay(payType, selectedDevices(), fuwu, liuliang)) {
				DialogUtil.toast(this, getString(R.string.recharge_pay_suc));
				finish();
			} else {
				// On failure the screen stays open with its choices so the user can try again.
				DialogUtil.toast(this, getString(R.string.recharge_pay_fail));
			}
		}
	}
}
