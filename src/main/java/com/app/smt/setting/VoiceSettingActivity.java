/*
 * Shows a screen that loads the stored speaker choice and two voice switches into a radio group
 * and two checkboxes, then keeps them in step. On open the state flows from ConfigTools into the
 * views. On each change it flows from a listener into both a Constants static and ConfigTools. The
 * title's back button just closes the screen.
 */
package com.app.smt.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;

/**
 * 语音设置: the speaker (config "speaker", "0" female, "1" male), spoken reminders ("voice_state")
 * and sounds ("sound_switch"). ForgAppActivity reads the three on start; each change is also put in
 * Constants, so it takes effect at once.
 */
public class VoiceSettingActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

	private RadioGroup rbgroup_male;
	private CheckBox cbVoiceState;
	private CheckBox cbSoundSwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice_setting_layout);
		// Binds the static preferences handle that the ConfigTools getters in initView read.
		ConfigTools.getSharedPreferences(this);
		initView();
	}

	private void initView() {
		// btnTitleLeft and tvTitleText are not declared here, so they come from BaseActivity.
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleLeft.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.voice_setting));

		rbgroup_male = (RadioGroup) findViewById(R.id.rbgroup_male);
		cbVoiceState = (CheckBox) findViewById(R.id.cbVoiceStateId);
		cbSoundSwitch = (CheckBox) findViewById(R.id.cbSoundSwitchId);

		// Only a stored "1" checks the male button; a stored "0", any other value or no value at
		// all (default "0") checks female.
		rbgroup_male.check("1".equals(ConfigTools.getConfigValue("speaker", "0")) ? R.id.rb_male : R.id.rb_female);
		cbVoiceState.setChecked(ConfigTools.getConfigValue("voice_state", true));
		cbSoundSwitch.setChecked(ConfigTools.getConfigValue("sound_switch", true));

		// The listeners are attached after the initial check and setChecked calls, since those
		// calls would otherwise fire them and write the values just read straight back.
		rbgroup_male.setOnCheckedChangeListener(this);
		cbVoiceState.setOnCheckedChangeListener(this);
		cbSoundSwitch.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Constants is set before the write, so BaiduSpeechUtil already uses the new pitch on its
		// next prompt; any button other than rb_male counts as female "0".
		Constants.speaker = checkedId == R.id.rb_male ? "1" : "0";
		ConfigTools.setConfigValue("speaker", Constants.speaker);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both checkboxes share this listener and are told apart by view id; any other id is
		// ignored.
		if (buttonView.getId() == R.id.cbVoiceStateId) {
			Constants.voice_state = isChecked;
			ConfigTools.setConfigValue("voice_state", isChecked);
		} else if (buttonView.getId() == R.id.cbSoundSwitchId) {
			Constants.sound_switch = isChecked;
			ConfigTools.setConfigValue("sound_switch", isChecked);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnTitleLeft) {
			finish();
		}
	}
}
