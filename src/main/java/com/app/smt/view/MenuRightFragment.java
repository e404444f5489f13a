/*
 * Builds a side menu with a list of six labelled rows that open other screens, a header area that
 * opens settings, and an exit button that asks for confirmation before leaving the app. onAttach
 * takes the host activity and builds the labels. onCreateView then inflates the layout once and
 * wires up the adapter and click handlers, so it depends on onAttach having run first. The index
 * of each label in mDatas is the position the item listener switches on, so the two must change
 * together.
 */
package com.app.smt.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.app.smt.forg.R;
import com.app.smt.generations4g.Car_Fuction_Setting_Activity;
import com.app.smt.generations4g.Carlist;
import com.app.smt.generations4g.LocationGoogle;
import com.app.smt.generations4g.Setting;
import com.app.smt.generations4g.StartUpMain;
import com.app.smt.generations4g.StateSwitchActivity;
import com.app.smt.setting.AboutSettingActivity;
import com.app.smt.setting.SettingActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.LogUtil;
import com.app.smt.utils.Util;

import java.util.Arrays;
import java.util.List;

public class MenuRightFragment extends Fragment {

    private ListView mCategories;
    private ListAdapter mAdapter;
    private List<String> mDatas;
    private View mView;
    /**
     * Host activity, cast in onAttach; attaching this fragment to any other activity type throws
     * ClassCastException there.
     */
    private StartUpMain mActivity;
    private RelativeLayout mycenter_layout;
    private Button menu_exit_button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated tree is cached, so later onCreateView calls return the same view without
        // rebuilding the adapter or listeners.
        if (mView == null)
            initView(inflater, container);

        return mView;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (StartUpMain) activity;

        // Fixed-size list; index 0 to 5 here matches case 0 to 5 in iClick, so reordering the
        // labels changes which screen each row opens.
        mDatas = Arrays.asList(
                mActivity.getString(R.string.Vehiclelist),
                mActivity.getString(R.string.menu1),
                mActivity.getString(R.string.fuction_setting_str),
                mActivity.getString(R.string.state_switch_str),
                mActivity.getString(R.string.Morefunction_string),
                mActivity.getString(R.string.About_us));

    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        LogUtil.logV("LocationGoogle", "initVieweee");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.right_menu, container, false);

        mCategories = (ListView) mView.findViewById(R.id.id_listview_categories);
        mycenter_layout = (RelativeLayout) mView.findViewById(R.id.mycenter_layout);
        menu_exit_button = (Button) mView.findViewById(R.id.menu_exit_button);
        // Each row is inflated from menu_list_item, and its label goes into the TextView with id
        // tv_bodysymptoms.
        mAdapter = new ArrayAdapter<>(getActivity(), R.layout.menu_list_item,
                R.id.tv_bodysymptoms, mDatas);
        mCategories.setAdapter(mAdapter);
        mCategories.setOnItemClickListener(iClick);
        mycenter_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The intent is built with the application context but started from the activity,
                // so no new-task flag is needed.
                Intent intent = new Intent(mActivity.getApplicationContext(), SettingActivity.class);
                mActivity.startActivity(intent);

            }
        });
        menu_exit_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomDialog1.Builder customBuilder = new CustomDialog1.Builder(mActivity);
                // The negative slot carries the ok label and performs the exit, while the positive
                // slot carries cancel and only dismisses the dialog.
                customBuilder
                        .setMessage(getResources().getString(R.string.toast_str5)).
                        setTitle(getResources().getString(R.string.alert_setting_1))
                        .setNegativeButton(
                                R.string.ok,
                                new DialogInterface.OnClickListener() {

                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        // The activity is started by its action string before
                                        // Util.KillApp is called, so the launch request goes out
                                        // while the app is still running.
                                        Intent intent1 = new Intent("com.smt.dreamlife.MainActivity");
                                        mActivity.startActivity(intent1);

                                        Util.KillApp();
                                    }
                                });
                customBuilder.setPositiveButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                customBuilder.create().show();
            }
        });
    }

    /**
     * Rows 0, 4 and 5 always open their screen, rows 2 and 3 first check check_add_Car on the host
     * activity, and row 1 depends on the configured language.
     */
    public AdapterView.OnItemClickListener iClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position,
                                long id) {
            switch (position) {
                case 0:// 车辆列表
                    Intent intent = new Intent(mActivity, Carlist.class);
                    // Started through the fragment's own startActivity, while the other rows go
                    // through the host activity.
                    startActivity(intent);
                    break;
                case 1:// 车辆定位
                    // 非国内版才跳转到谷歌定位界面
                    LogUtil.logV("LocationGoogle", "onItemClick");
                    // Reads LOCALE_LANGUAGE, passing Constants.LOCALE_LANGUAGE as the fallback
                    // argument; when the value equals CN the tap does nothing, and otherwise
                    // LocationGoogle opens.
                    String music_country00 = ConfigTools.getConfigValue("LOCALE_LANGUAGE",Constants.LOCALE_LANGUAGE);
                    if(!music_country00.equals("CN")){
                        LogUtil.logV("LocationGoogle", "intent");
                        Intent intent01 = new Intent(mActivity, LocationGoogle.class);
                        mActivity.startActivity(intent01);
                    }
                    break;
                case 2:// 控制
                    // The control screen opens only when check_add_Car returns true; on false the
                    // tap has no further effect.
                    if (mActivity.check_add_Car()) {
                        Intent intent0 = new Intent(mActivity,Car_Fuction_Setting_Activity.class);
                        mActivity.startActivity(intent0);
                    }
                    break;
                case 3:// 状态转换
                    if (mActivity.check_add_Car()) {
                        Intent intent1 = new Intent(mActivity,StateSwitchActivity.class);
                        mActivity.startActivity(intent1);
                    }
                    break;
                case 4:// 更多功能
                    Intent intent2 = new Intent(mActivity, Setting.class);
                    mActivity.startActivity(intent2);
                    break;
                case 5:// 关于我们
                    Intent intent3 = new Intent(mActivity, AboutSettingActivity.class);
                    mActivity.startActivity(intent3);
                    break;
                default:
                    break;
            }
        }
    };

}
