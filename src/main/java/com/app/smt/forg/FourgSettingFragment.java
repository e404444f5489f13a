/*
 * A settings menu screen: each row of the inflated settings layout opens a separate settings
 * activity when tapped. onAttach stores the host as ForgAppActivity, and onCreateView inflates the
 * layout and calls init. init finds each row and registers this fragment as its click listener.
 * onClick then picks the target activity by the tapped row's view id. Every Intent is built from
 * the stored host, so clicks are only handled correctly while the fragment is attached.
 */
package com.app.smt.forg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.smt.generations4g.Car_Fuction_Setting_Activity;
import com.app.smt.generations4g.Setting;
import com.app.smt.generations4g.StateSwitchActivity;

public class FourgSettingFragment extends Fragment implements View.OnClickListener {
    public String TAG = "FourgSettingFragment";
    /**
     * Set in onAttach; each onClick branch builds its Intent with this activity as the context.
     */
    private ForgAppActivity mActivity;   //Activity
    RelativeLayout rlUiSettingLayout;    //界面设置
    RelativeLayout rlEquipmentManagement; //设备管理
    RelativeLayout rlTaiYaSettingLayout; //胎压设置
    RelativeLayout rlStateSwitch; //状态开关
    RelativeLayout rlMoreFeaturesLayout; //更多功能
    RelativeLayout RlCarFuction;//车辆功能设置
    RelativeLayout rlStepSettingLayout; //计步设置

    RelativeLayout rlKeySetLayout;//Key设置界面

    RelativeLayout rlShareAccountManagementLayout;//共享账户管理界面
    RelativeLayout rlCloseAccountTrackLayout;//阻断轨迹

    /**
     * Root view inflated in onCreateView; init searches only inside it, so init must not run
     * before inflation.
     */
    View view = null;

    /**
     * On create
     *
     * @param savedInstanceState When reloading after e.g. a screen rotation, the Bundle will contain the last Bundle
     *                           passed into onSaveInstanceState(Bundle)
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * On attach
     * Keeps the hosting activity for starting the settings screens.
     *
     * @param activity the hosting activity
     */
    @Override
    @Deprecated
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if any other activity type hosts this fragment.
        mActivity = (ForgAppActivity) activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = (View) inflater.inflate(R.layout.fragment_setting, container, false);
        // init runs before the view is returned, so every row already has its listener when the
        // fragment is shown.
        init();
        return view;
    }

    /**
     * 初始化控件
     */
    public void init() {
        Log.e(TAG, "===========init===========");
        // Each lookup must find its row in fragment_setting; a missing id leaves null, and the
        // setOnClickListener calls below then throw NullPointerException.
        rlUiSettingLayout = (RelativeLayout) view.findViewById(R.id.rlUiSettingLayoutId);
        rlEquipmentManagement = (RelativeLayout) view.findViewById(R.id.rlEquipmentManagementId);
        rlStateSwitch = (RelativeLayout) view.findViewById(R.id.rlStateSwitchId);
        RlCarFuction = (RelativeLayout) view.findViewById(R.id.RlCarFuctionId);
        rlMoreFeaturesLayout = (RelativeLayout) view.findViewById(R.id.rlMoreFeaturesLayoutId);
        rlTaiYaSettingLayout = (RelativeLayout) view.findViewById(R.id.rlTaiYaSettingLayoutId);

        rlKeySetLayout = (RelativeLayout) view.findViewById(R.id.rlKeySetLayoutId);
        rlStepSettingLayout = (RelativeLayout) view.findViewById(R.id.rlStepSettingLayoutId);

        rlShareAccountManagementLayout = (RelativeLayout) view.findViewById(R.id.rlShareAccountManagementLayoutId);
        rlCloseAccountTrackLayout = (RelativeLayout) view.findViewById(R.id.rlClose_account_trackLayoutId);

        // One listener, the fragment itself, serves every row; onClick tells the rows apart only
        // by view id.
        rlCloseAccountTrackLayout.setOnClickListener(this);
        rlShareAccountManagementLayout.setOnClickListener(this);

        rlStepSettingLayout.setOnClickListener(this);
        rlKeySetLayout.setOnClickListener(this);

        rlEquipmentManagement.setOnClickListener(this);
        rlStateSwitch.setOnClickListener(this);
        RlCarFuction.setOnClickListener(this);
        rlMoreFeaturesLayout.setOnClickListener(this);
        rlUiSettingLayout.setOnClickListener(this);
        rlTaiYaSettingLayout.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "===========onDestroyView===========");
    }

    @Override
    public void onClick(View v) {
        // A registered row whose id has no case here falls to default and does nothing.
        int id = v.getId();
        switch (id) {
            case R.id.rlUiSettingLayoutId: {  //进入到界面选择
                // The first two branches start through the fragment's own startActivity and the
                // rest through the stored host activity; Fragment.startActivity throws
                // IllegalStateException when the fragment is not attached.
                Intent intent = new Intent(mActivity, UISettingsActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rlEquipmentManagementId: { //进入到设备管理
                Intent intent = new Intent(mActivity, EquipmentmanagementFragment.class);
                startActivity(intent);
                break;
            }
            case R.id.RlCarFuctionId: {  //车辆功能设置
                Intent intent = new Intent(mActivity, Car_Fuction_Setting_Activity.class);
                mActivity.startActivity(intent);
                break;
            }
            case R.id.rlStateSwitchId: { //进入到状态开关
                Intent intent = new Intent(mActivity, StateSwitchActivity.class);
                mActivity.startActivity(intent);
                break;
            }
            case R.id.rlTaiYaSettingLayoutId: { //进入到胎压设置
                Intent intent = new Intent(mActivity, TirePressureMonitoringActivity.class);
                mActivity.startActivity(intent);
                break;
            }
            case R.id.rlStepSettingLayoutId: { //进入到计步设置
                Intent intent = new Intent(mActivity, StepSettingsActivity.class);
                mActivity.startActivity(intent);
                break;
            }
            case R.id.rlMoreFeaturesLayoutId: { //进入到更多功能
                Intent intent = new Intent(mActivity, Setting.class);
                mActivity.startActivity(intent);
                break;
            }
            case R.id.rlShareAccountManagementLayoutId: {//进入到共享账户管理
                Intent intent = new Intent(mActivity, ShareAccountManagementActivity.class);
                mActivity.startActivity(intent);
                break;
            }
            case R.id.rlClose_account_trackLayoutId: {//进入阻断历史轨迹
                Intent intent = new Intent(mActivity, CloseAccountTrackActivity.class);
                mActivity.startActivity(intent);
                break;
            }

            default:
                break;
        }
    }

}
