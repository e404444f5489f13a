/*
 * Settings menu for one key device: four rows each start their own settings activity, and the
 * title bar's left button closes the screen. All click handling runs through a single onClick that
 * branches on the view id. The device being configured is not passed in here; KeyListFragment
 * stores its id in Constants.CAR_KEY_ID before opening this screen.
 */
package com.app.smt.forg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.smt.generations4g.BaseActivity;
import com.app.smt.utils.ConfigTools;

public class KeySettingActivity extends BaseActivity  implements View.OnClickListener {
    RelativeLayout rlKeySetLayout;
    RelativeLayout rlStepSettingLayout;
    RelativeLayout rlSosSetLayout;
    RelativeLayout rlSmsWakeupLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.key_setting);
        ConfigTools.getSharedPreferences(this);
        init();
    }
    public void init(){
        // btnTitleLeft and tvTitleText are fields inherited from BaseActivity and are assigned
        // from this layout.
        btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
        tvTitleText = (TextView) findViewById(R.id.tvTitleText);
        tvTitleText.setText(getString(R.string.peopleinfo_setting));
        rlKeySetLayout = (RelativeLayout) findViewById(R.id.rlKeySetLayoutId);//日期与时区
        rlStepSettingLayout = (RelativeLayout) findViewById(R.id.rlStepSettingLayoutId);//运动目标设置
        rlSosSetLayout = (RelativeLayout) findViewById(R.id.rlSosSetLayoutId);//SOS号码
        rlSmsWakeupLayout = (RelativeLayout) findViewById(R.id.rlSmsWakeupLayoutId);//短信唤醒
        // The activity listens to all five views itself, so onClick must have a case for each id.
        rlStepSettingLayout.setOnClickListener(this);
        rlKeySetLayout.setOnClickListener(this);
        rlSosSetLayout.setOnClickListener(this);
        rlSmsWakeupLayout.setOnClickListener(this);
        btnTitleLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // None of the started activities receives extras; the target chosen depends only on which
        // row was tapped.
        Intent intent=null;
        switch (v.getId()){
            case R.id.rlKeySetLayoutId://日期与时区
                intent = new Intent(KeySettingActivity.this, DateZoneSetActivity.class);
                startActivity(intent);
                break;
            case R.id.rlStepSettingLayoutId://运动目标设置
                intent = new Intent(KeySettingActivity.this, StepSettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.rlSosSetLayoutId://SOS号码
                intent = new Intent(KeySettingActivity.this, SosSetActivity.class);
                startActivity(intent);
                break;
            case R.id.rlSmsWakeupLayoutId://短信唤醒
                intent = new Intent(KeySettingActivity.this, SmsWakeupSetActivity.class);
                startActivity(intent);
                break;
            case R.id.btnTitleLeft:
                // The back button only finishes; screens opened from the rows leave this one on
                // the stack underneath.
                finish();
                break;
        }
    }
}
