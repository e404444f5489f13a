/*
 * Shows a settings screen where the user picks which vehicle body model is displayed, and
 * downloads extra models from a server. On start it draws three built-in rows and fetches the
 * model list with Volley. Replies post numbered messages (0–5) to a main-thread Handler: code 0
 * groups and sorts the grid and then requests purchased-model info, and that reply (code 2 or 4)
 * appends one row per resolved model id. Downloads land in the app's external pictures folder
 * under .VipModel and are unzipped beside the zip. Their name and path are saved in config keys
 * suffixed with the row index and username, and the result comes back as code 3 or 5. The static
 * Constants.mUILogoNumber holds the index of the selected row.
 */
package com.app.smt.forg;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.smt.adapter.StickyGridAdapter;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.http.HttpDownloader;
import com.app.smt.listener.DownloadCompleteCallback;
import com.app.smt.model.VipVehicleInfoModel;
import com.app.smt.model.VipVehicleModel;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.FontDisplayUtil;
import com.app.smt.utils.VolleyTool;
import com.app.smt.view.PullToRefreshBase;
import com.app.smt.view.PullToRefreshScrollView;
import com.google.gson.Gson;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

/**
 * Serves as the Volley error listener for both requests and as the click listener for the title
 * back button.
 */
public class UISettingsActivity extends BaseActivity implements Response.ErrorListener, View.OnClickListener {
    public String TAG = "UISettingsActivity";
    private LayoutInflater mLayountInflater;
    LinearLayout llUiSettingLayout;
    public PullToRefreshScrollView mScrollView;  //全局刷新
    List<VipVehicleModel.DataBean> mDataBeanList = new ArrayList<>();
    VipVehicleInfoModel.DataBean mDataBean = null;
    public List<String> uiName = new ArrayList<>();  //UI列表名
    int mRefreshPosition = 0;
    int mProgress = 0;   //当前进度条
    /**
     * True from the moment a list request is sent until its reply or error arrives, and again on
     * back; onResume only fetches model info while it is false.
     */
    boolean mStype = false;   //刷新状态
    /**
     * Set only by pull-to-refresh; the handlers for codes 2 and 4 and onErrorResponse end the
     * refresh animation and clear it.
     */
    private boolean isreflesh = false;   //刷新状态
    /**
     * Set at the start of downFile and cleared by handler code 3 and by onDownloadFailed, so the
     * grid click, the download callback and a second download are refused in between.
     */
    public boolean mDownFileStype = false; //下载文件状态，只有在下载完成后才能点击继续其他联网操作功能

    /**
     * These three views belong to the grid item whose download was started last; they are null
     * until the first download and are updated by handler codes 1, 3 and 5.
     */
    public SeekBar mSeekBar;
    public TextView mTextViewPrice;
    public ImageView mImgDownload;

    StickyGridHeadersGridView _gridView1;
    StickyGridAdapter adapter;

    /**
     * Comma-joined ids of downloaded models, seeded from the saved per-user value; each download
     * appends ",id", so an empty seed gives ",12" then ",12,15", and initView skips the empty
     * first piece after split.
     */
    private String mModelData = "";
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_setting);
        // Config must be loaded before init reads the username and saved ids.
        ConfigTools.getSharedPreferences(UISettingsActivity.this);
        init();  //初始化

    }

    public void init() {

        // The three built-in names take indexes 0 to 2; addView and the row click treat any index
        // above 2 as a downloaded model.
        uiName.add("轿车");  //默认名称
        uiName.add("SUV");
        uiName.add("MPV");
        mModelData = mModelData + ConfigTools.getConfigValue("mVipMpvstype" + ConfigTools.getConfigValue("username", ""), "");

        mLayountInflater = LayoutInflater.from(this);
        btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
        tvTitleText = (TextView) findViewById(R.id.tvTitleText);
        tvTitleText.setText(getString(R.string.UISetting));

        llUiSettingLayout = (LinearLayout) findViewById(R.id.llUiSettingLayoutId);
        mScrollView = (PullToRefreshScrollView) findViewById(R.id.mScrollViewId);
        // Pull-to-refresh reruns the same list request, so its reply goes through handler code 0
        // again.
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mStype = true;
                isreflesh = true;  //全局刷新
                progressDialog(getResources().getString(R.string.wating_text));
                getModelList();   //网络获取MPV信息
            }
        });
        btnTitleLeft.setOnClickListener(this);

        // Built-in rows are drawn at once, before any network reply.
        addView();

        _gridView1 = (StickyGridHeadersGridView) findViewById(R.id.gridView1);
        // The first adapter wraps an empty list; handler code 0 replaces it once the server list
        // arrives.
        adapter = new StickyGridAdapter(this, mDataBeanList, _gridView1, oDownloadCompleteCallback);
        _gridView1.setAdapter(adapter);
        _gridView1.setOnItemClickListener(mOnItemClickListener);

        // Assigned before the first request is sent at the end of init, because both Volley
        // listeners and the download callbacks post to it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:   //下载界面列表显示
                        closeProgressDialog();   //关闭加载层
                        // generateHeaderId changes the beans in place and returns the same list,
                        // so header ids follow the first appearance of each brand in the server
                        // order, before the name sort.
                        List<VipVehicleModel.DataBean> dataBeanList = generateHeaderId(mDataBeanList);   //按品牌生成头部ID
                        // Orders beans by name using Chinese collation; the comparator turns the
                        // collator result into -1, 1 or 0.
                        Collections.sort(dataBeanList, new Comparator<VipVehicleModel.DataBean>() {
                            @Override
                            public int compare(VipVehicleModel.DataBean o1, VipVehicleModel.DataBean o2) {
                                int flags;
                                Collator ca = Collator.getInstance(Locale.CHINA);    //比较文字的类型
                                if (ca.compare(o1.getName(), o2.getName()) < 0) { //比较文字的大小
                                    flags = -1;
                                } else if (ca.compare(o1.getName(), o2.getName()) > 0) {
                                    flags = 1;
                                } else {
                                    flags = 0;
                                }
                                return flags;
                            }
                        });

                        List<VipVehicleModel.DataBean> list = new ArrayList<>();
                        list.addAll(dataBeanList);
                        // The copy is passed because getListDataIntegration removes items from the
                        // list it receives.
                        mDataBeanList = getListDataIntegration(list);   // 集合数据按头排序
                        adapter = new StickyGridAdapter(UISettingsActivity.this, mDataBeanList, _gridView1, oDownloadCompleteCallback);
                        _gridView1.setAdapter(adapter);

                        // Runs after the new adapter is set, since the height is measured from
                        // that adapter's item views.
                        setListViewHeight(_gridView1);   //列表动态高度
                        closeProgressDialog();  //关闭加载层
                        // Passing true routes the info reply to code 2, which rebuilds rows from
                        // the locally saved downloaded ids.
                        getMpvInfo(true);  //获取刷新界面
                        break;
                    // Posted from onDownloading; mProgress holds the latest value written by the
                    // downloader.
                    case 1:
                        //在这里更新progressBar
                        if (mSeekBar != null) {
                            if (mSeekBar.getVisibility() == View.GONE)
                                mSeekBar.setVisibility(View.VISIBLE);
                            mSeekBar.setProgress(mProgress);
                        }
                        break;
                    // Code 2 adds rows for ids saved locally after downloads, not for the server's
                    // purchased ids.
                    case 2:    //刷新列表界面
                        if (isreflesh) {
                            mScrollView.onRefreshComplete();  //结束刷新
                            isreflesh = false;
                        }

                        initView(ConfigTools.getConfigValue("mVipMpvstype" + ConfigTools.getConfigValue("username", ""), ""));

                        closeProgressDialog();  //关闭加载层
                        break;
                    // Code 3 follows a successful unzip; msg.obj is the zip path, and the zip is
                    // deleted once its contents are extracted.
                    case 3:
                        mDownFileStype = false;

                        if (mSeekBar != null)
                            if (mSeekBar.getVisibility() == View.VISIBLE)
                                mSeekBar.setVisibility(View.GONE);
                        if (mTextViewPrice != null)
                            mTextViewPrice.setText(getResources().getString(R.string.bought));
                        if (mImgDownload != null)
                            mImgDownload.setVisibility(View.GONE);
                        String fileTostring = msg.obj.toString();
                        deleteSingleFile(fileTostring);
                        closeProgressDialog();  //关闭加载层
                        Log.e(TAG, "===========mModelData:" + mModelData + "....." + uiName.size());
                        DialogUtil.toast(UISettingsActivity.this, getResources().getString(R.string.DL_success));
                        initView(ConfigTools.getConfigValue("mVipMpvstype" + ConfigTools.getConfigValue("username", ""), ""));
                        break;
                    // Code 4 comes from the onResume request and adds rows for the ids the server
                    // returned under "mVipMpv".
                    case 4:   //刷新ui
                        closeProgressDialog();

                        if (isreflesh) {
                            mScrollView.onRefreshComplete();  //结束刷新
                            isreflesh = false;
                        }
                        initView(ConfigTools.getConfigValue("mVipMpv", ""));

                        Log.e(TAG, "===================StickyGridAdapter=");
                        adapter.notifyDataSetChanged();
                        break;
                    // Code 5 follows a failed download or unzip and resets the item's views so the
                    // user can retry.
                    case 5:     //下载失败进行相关提示操作

                        closeProgressDialog();  //关闭加载层
                        DialogUtil.toast(UISettingsActivity.this, getResources().getString(R.string.Network_error_please_download_again));    /*下载失败，请重新下载*/

                        if (mSeekBar != null)
                            if (mSeekBar.getVisibility() == View.VISIBLE)
                                mSeekBar.setVisibility(View.GONE);
                        if (mTextViewPrice != null)
                            mTextViewPrice.setText(getResources().getString(R.string.toBeDownloaded));
                        if (mImgDownload != null)
                            mImgDownload.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };

        // Initial load: sets mStype so onResume, which runs right after creation, does not send a
        // second info request before the list arrives.
        Log.e(TAG, "===============mStype:" + mStype);
        mStype = true;
        progressDialog(getResources().getString(R.string.wating_text));    //显示加载层
        getModelList();   //网络获取MPV信息
    }

    Handler mHandler;

    /**
     * Splits a comma list of model ids and resolves each non-empty id to a name through
     * getMpvName. Names that are empty or already in uiName are skipped, and each new one is
     * appended and drawn as a "bought" row. For example, with uiName of size 3 and ",12" where 12
     * maps to "X", "X" gets row index 3. Ids not found in mDataBeanList resolve to "", so before
     * the list loads nothing is added.
     */
    public void initView(String name) {

        Log.e(TAG, "===========initView:" + mModelData);
        if (!TextUtils.isEmpty(name)) {
            String[] mp = name.split(",");
            for (int i = 0; i < mp.length; i++) {
                if (!TextUtils.isEmpty(mp[i])) {

                    String mpvName = getMpvName(mp[i]);
                    boolean stype = true;
                    for (int j = 0; j < uiName.size(); j++) {
                        if (uiName.get(j).equals(mpvName)) {
                            stype = false;
                        }
                    }
                    if (stype && !TextUtils.isEmpty(mpvName)) {
                        uiName.add(mpvName);
                        // The whole name list is saved again after each append.
                        ConfigTools.saveUiNameList(UISettingsActivity.this, uiName);  //保存名称集合
                        // The row index equals the name's position in uiName, which is the suffix
                        // used by the config keys the row click reads.
                        int number = uiName.size() - 1;
                        String boughtText = getString(R.string.bought);
                        addViewLayout(number, mpvName, boughtText);
                    }
                }
            }
        }
    }

    /**
     * Keeps only the newest dialog in the field; the user can cancel it with back.
     */
    public void progressDialog(String downloadingt) {
        progressDialog = ProgressDialog.show(UISettingsActivity.this, getResources().getString(R.string.Prompt_text), downloadingt, false);
        progressDialog.setCancelable(true);
    }

    /**
     * Dismisses only the dialog stored last.
     */
    public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Puts first the items whose brand occurs on at least one item with a non-empty url, grouped
     * by brand in order of first appearance, then the remaining items. For example, A(brand P,
     * url), B(brand Q, no url) and C(brand P, no url) give brands [P], list1 [A, C] and result [A,
     * C, B]. The variable list aliases the argument, so the removals change the caller's list.
     */
    public List<VipVehicleModel.DataBean> getListDataIntegration(List<VipVehicleModel.DataBean> dataBeans) {
        List<VipVehicleModel.DataBean> dataBeansList = new ArrayList<VipVehicleModel.DataBean>();
        List<String> brandMap = new ArrayList<String>();
        List<VipVehicleModel.DataBean> list = dataBeans;
        List<VipVehicleModel.DataBean> list1 = new ArrayList<VipVehicleModel.DataBean>();
        int i, j;
        for (i = 0; i < dataBeans.size(); i++) {
            if (!TextUtils.isEmpty(dataBeans.get(i).getUrl())) {
                String brand = dataBeans.get(i).getBrand();
                brandMap.add(brand);
            }
        }
        List<String> brandMaplist = getRemoveList(brandMap);  //品牌去重

        for (j = 0; j < brandMaplist.size(); j++) {
            for (i = 0; i < list.size(); i++) {
                if (list.get(i).getBrand().equals(brandMaplist.get(j))) {
                    list1.add(list.get(i));
                }
            }
        }

        // Items already in list1 are removed from list by id, so the second addAll only appends
        // items of brands that have no url.
        for (j = 0; j < list1.size(); j++) {
            for (i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == list1.get(j).getId()) {
                    list.remove(i);
                }
            }
        }
        dataBeansList.addAll(list1);
        dataBeansList.addAll(list);
        Log.e(TAG, "======brandMaplist=======11......list:" + list.size() + "....list1:" + list1.size());
        return dataBeansList;
    }


    /**
     * Removes later duplicates in place, scanning from the end, so the first occurrence keeps its
     * order; for example [P, Q, P] becomes [P, Q]. The argument list itself is changed and
     * returned.
     */
    private static List<String> getRemoveList(List<String> brandList) {
        for (int i = 0; i < brandList.size(); i++) {
            for (int j = brandList.size() - 1; j > i; j--) {
                if (TextUtils.equals(brandList.get(i), brandList.get(j))) {
                    brandList.remove(j);
                }
            }
        }
        return brandList;
    }

    /**
     * 判断文件是否存在
     */
    public boolean isDirExist(String dir) {
        // When the path is missing, the stored path is cleared for Constants.mUILogoNumber rather
        // than for an index taken from the path, so callers set that number first.
        File file = new File(dir);
        if (!file.exists()) {  //判断文件是否存在，若不存在则执行最前面的，若存在则执行后面的
            ConfigTools.setConfigValue("commBodymPath" + Constants.mUILogoNumber + ConfigTools.getConfigValue("username", ""), "");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sets the grid height to the sum, over all items, of half each item's measured height plus 3
     * dp. measure(0, 0) uses unspecified specs, so each item reports its natural height. For
     * example, 6 items of 200 px at a density where 3 dp is 9 px give 6 × (100 + 9) = 654 px. Any
     * exception is logged and the height is left unchanged.
     */
    public void setListViewHeight(StickyGridHeadersGridView gridView) {
        try {
            if (gridView == null) return;
            ListAdapter adapter = gridView.getAdapter();
            if (adapter == null) {
                return;
            }
            int totalHeight = 0;
            int len = adapter.getCount();
            for (int i = 0; i < len; i++) {
                View listItem = adapter.getView(i, null, gridView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight() / 2 + FontDisplayUtil.dip2px(this, 3.0F);
            }

            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = totalHeight;
            gridView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Assigns header ids per brand in order of first appearance, starting at 1, so brands [P, Q,
     * P] get 1, 2, 1. The beans are changed in place and the same list is returned.
     */
    private List<VipVehicleModel.DataBean> generateHeaderId(List<VipVehicleModel.DataBean> nonHeaderIdList) {
        Map<String, Integer> mHeaderIdMap = new HashMap<>();
        int mHeaderId = 1;

        for (ListIterator<VipVehicleModel.DataBean> it = nonHeaderIdList.listIterator(); it.hasNext(); ) {
            VipVehicleModel.DataBean mGridItem = it.next();
            String brand = mGridItem.getBrand();

            if (!mHeaderIdMap.containsKey(brand)) {
                mGridItem.setHeaderId(mHeaderId);
                mHeaderIdMap.put(brand, mHeaderId);
                mHeaderId++;
            } else {
                mGridItem.setHeaderId(mHeaderIdMap.get(brand));
            }
        }
        List<VipVehicleModel.DataBean> hasHeaderIdList = nonHeaderIdList;
        return hasHeaderIdList;
    }

    /**
     * 根据模型ID查找模型名称
     */
    public String getMpvName(String id) {
        String name = "";
        Log.e(TAG, "=========" + id);
        if (mDataBeanList != null) {
            for (int i = 0; i < mDataBeanList.size(); i++) {
                Log.e(TAG, "=========" + id);
                if (id.equals(String.valueOf(mDataBeanList.get(i).getId()))) {
                    name = mDataBeanList.get(i).getName();
                    return name;
                }
            }
        }
        return name;
    }

    /**
     * While a download runs, grid taps are refused with a toast.
     */
    public AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            if (!mDownFileStype) {      //判断是否没有下载文件，若没有则可以执行其他操作
                String modelId = mDataBeanList.get(position).getId() + "";  //下载数据的id
                String[] mp = ConfigTools.getConfigValue("mVipMpv", "").split(",");  //获取所有的Mpv Id,目前已下载完成的mpv的Id

                int i = 0;
                for (; i < mp.length; i++) {
                    if (!TextUtils.isEmpty(mp[i])) {
                        if (String.valueOf(modelId).equals(mp[i])) {
                            i = mp.length;
                        }
                    }
                }

                if (!TextUtils.isEmpty(mDataBeanList.get(position).getUrl())) {
                }
            } else {
                DialogUtil.toast(UISettingsActivity.this, getResources().getString(R.string.Do_not_operate_during_download));   //"下载过程中请不要进行其他操作!"
            }
        }
    };

    /**
     * Called by the grid adapter when an item's download is pressed. While another download runs
     * it only shows a toast. Otherwise it keeps that item's views for the handler's progress and
     * result updates, shows the downloading label, hides the download icon and starts the
     * download.
     */
    public DownloadCompleteCallback oDownloadCompleteCallback = new DownloadCompleteCallback() {
        @Override
        public void onCallback(final String mUrl, final String name, final int id, SeekBar seekBar, ImageView imgDownload, TextView textViewPrice) {

            if (mDownFileStype) {
                DialogUtil.toast(UISettingsActivity.this, getResources().getString(R.string.Do_not_operate_during_download));
            } else {
                mSeekBar = seekBar;
                mTextViewPrice = textViewPrice;
                mImgDownload = imgDownload;

                if (mTextViewPrice != null)
                    mTextViewPrice.setText(getResources().getString(R.string.downloadingt_text));
                if (mImgDownload != null)
                    mImgDownload.setVisibility(View.GONE);

                downFile(mUrl, name, id);
            }

        }
    };

    /**
     * Saves the name list and draws one row per name; indexes 0 to 2 are labelled free and later
     * ones bought. The row click calls it again after removeAllViews, so the highlight follows the
     * new selection.
     */
    private void addView() {  //静态动态UI列表显示

        ConfigTools.saveUiNameList(UISettingsActivity.this, uiName);  //保存名称集合

        for (int i = 0; i < uiName.size(); i++) {
            String boughtText = getResources().getString(R.string.free);
            if (i > 2) {
                boughtText = getResources().getString(R.string.bought);
            }
            addViewLayout(i, uiName.get(i), boughtText);
        }


    }

    /**
     * Inflates one row, highlights it when its index equals Constants.mUILogoNumber, and stores
     * the index as the view id and the name as the tag for the click handler.
     */
    public void addViewLayout(final int i, String name, String boughtText) {
        LinearLayout rlUiSettingItem = (LinearLayout) mLayountInflater.inflate(R.layout.ui_setting_item, null);
        ImageView imgUiCar = (ImageView) rlUiSettingItem.findViewById(R.id.imgUiCarId);
        TextView tvUiCar = (TextView) rlUiSettingItem.findViewById(R.id.tvUiCarId);
        tvUiCar.setText(name);
        TextView tvBought = (TextView) rlUiSettingItem.findViewById(R.id.tvBoughtId);
        tvBought.setText(boughtText);

        if (Constants.mUILogoNumber == i) {
            imgUiCar.setBackground(getResources().getDrawable(R.drawable.home_online));
            tvUiCar.setTextColor(getResources().getColor(R.color.lightyellows));

        } else {
            imgUiCar.setBackground(getResources().getDrawable(R.drawable.home_no_online));
            tvUiCar.setTextColor(getResources().getColor(R.color.gray));
        }
        rlUiSettingItem.setId(i);     //绑定ID
        rlUiSettingItem.setTag(name);   //绑定名称

        rlUiSettingItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Built-in rows (index 0 to 2) are selected directly. A downloaded row with no
                // saved path first gets one derived from its name under .VipModel, saved together
                // with the name. The selection is then kept only if that directory exists.
                boolean stype = true;
                int mLogoNumber = Constants.mUILogoNumber;

                if (v.getId() > 2) {  //判断是否动态添加的

                    if (TextUtils.isEmpty(ConfigTools.getConfigValue("commBodymPath" + v.getId() + ConfigTools.getConfigValue("username", ""), ""))) {
                        Constants.mUILogoNumber = v.getId();   //记录ID号码
                        String mCommonFile = v.getTag().toString();  //动态添加的名字
                        String mCommonFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.VipModel/" + v.getTag();
                        ConfigTools.setConfigValue("mCommonFile" + Constants.mUILogoNumber + ConfigTools.getConfigValue("username", ""), mCommonFile);  //保存文件名称
                        ConfigTools.setConfigValue("commBodymPath" + Constants.mUILogoNumber + ConfigTools.getConfigValue("username", ""), mCommonFilePath);  //保存文件路径
                    }

                    Constants.mUILogoNumber = v.getId();   //记录ID号码
                    // isDirExist clears the path key for this row when the directory is missing,
                    // because mUILogoNumber was just set to this row's index; the next click
                    // derives the path again.
                    if (!isDirExist(ConfigTools.getConfigValue("commBodymPath" + v.getId() + ConfigTools.getConfigValue("username", ""), ""))) {
                        stype = false;
                        Constants.mUILogoNumber = mLogoNumber;   // not downloaded: the body shown stays
                        DialogUtil.toast(UISettingsActivity.this, getResources().getString(R.string.pleaseDownloadTheModelFirst));   //"请先下载模型!"
                    }

                }
                if (stype) {
                    Constants.mUILogoNumber = v.getId();
                    // The selection is saved per user, keyed by the username.
                    ConfigTools.setConfigValue("mUILogoNumber" + ConfigTools.getConfigValue("username", ""), Constants.mUILogoNumber);
                    Log.e(TAG, "Constants.mUILogoNumber:" + Constants.mUILogoNumber);
                    // All rows are rebuilt so only the newly selected row is highlighted.
                    llUiSettingLayout.removeAllViews();
                    addView();

                    Constants.mRefreshBodyState = true;   //标记需要刷新车身模型
                    Log.e(TAG, "============LocalReceiver=====eeee===");

                }

            }
        });
        llUiSettingLayout.addView(rlUiSettingItem);
    }

    /**
     * 获取UI模型列表
     */
    public void getModelList() {
        doJsonStringRequest(Constants.BODY_MODEL_LIST_URL + Constants.USERID + "&timestamp=1111111111111111");
    }

    public void getMpvInfo(boolean stype) {
        doJsonStringRequests(Constants.BODY_MODEL_INFO_URL + Constants.USERID, stype);
    }

    /**
     * Parses the info reply, saves the server's id list under "mVipMpv" (a key without the
     * username) and keeps the data bean. stype chooses handler code 2 (locally downloaded ids) or
     * 4 (server ids).
     */
    private void doJsonStringRequests(String url, final boolean stype) {
        Log.e(TAG, "=====doJsonStringRequests===========" + url);
        //发起Http请求
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "=====response===========" + response);
                //解析成功后的回调
                Gson gson = new Gson();
                VipVehicleInfoModel model = gson.fromJson(response, VipVehicleInfoModel.class);
                ConfigTools.setConfigValue("mVipMpv", model.getData().getMpv());  //保存信息
                mDataBean = model.getData();
                if (stype) {
                    mHandler.sendEmptyMessage(2);
                } else {
                    mHandler.sendEmptyMessage(4);
                }
            }
        }, this);
        //添加到请求队列中
        VolleyTool.getInstance(this).getmRequestQueue().add(stringRequest);
    }

    /**
     * 功能描述  获取UI模型列表信息
     */
    private void doJsonStringRequest(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mStype = false;
                //解析成功后的回调
                Gson gson = new Gson();
                Log.e(TAG, "=====onResponse=======" + response.toString() + "....");
                VipVehicleModel model = gson.fromJson(response, VipVehicleModel.class);
                Log.e(TAG, "============" + model.getCode() + "...." + model.getData().size());
                mDataBeanList = model.getData();
                mHandler.sendEmptyMessage(0);
            }
        }, this);
        //添加到请求队列中
        VolleyTool.getInstance(this).getmRequestQueue().add(stringRequest);
    }

    /**
     * Keeps the first item of each brand and removes later ones in place. Decrementing i after a
     * removal rechecks the item that moved into that index. For example, items of brands [P, Q, P]
     * become the first two.
     */
    public List<VipVehicleModel.DataBean> getDeduplicateData(List<VipVehicleModel.DataBean> dataBeans) {
        List<VipVehicleModel.DataBean> list = dataBeans;

        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < i; j++) {
                if (list.get(i).getBrand().equals(list.get(j).getBrand())) {
                    list.remove(i);
                    i--;
                    break;
                }
            }
        }
        return list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTitleLeft:  //左边边返回按钮
                // mStype is set before finish so a resume during closing sends no info request.
                mStype = true;
                finish();
                break;
        }
    }

    /**
     * 判断文件是否存在
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void deleteFiles(String path) {
        // The result of delete is not checked, so the caller goes on whether the file was removed
        // or not.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 下载zip文件
     */
    public void downFile(String url, final String name, final int id) {

        mDownFileStype = true;
        final String sdPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.VipModel/";  //UI路径
        deleteFiles(sdPath + name + ".zip");
        Log.e(TAG, "sdPath============" + sdPath);
        HttpDownloader.get().download(url, sdPath, name + ".zip", new HttpDownloader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Log.e(TAG, "=========/下载完成进行相关逻辑操作======");
                String zipFilePath =
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.VipModel/" + name + ".zip";  //zip文件路径
                File zipFilePathFile = new File(zipFilePath);
                String mCommonFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.VipModel/" + name;  //解压文件目录

                // Ids below 110 are unpacked with UTF-8 entry names and the rest with GBK. A
                // failed unzip goes through onDownloadFailed, which deletes the zip and posts code
                // 5.
                boolean unzipped;
                if (id < 110) {
                    unzipped = upZipFile(zipFilePathFile, mCommonFilePath, "UTF-8");  //解压UTF-8
                } else {
                    unzipped = upZipFile(zipFilePathFile, mCommonFilePath, "GBK");  //解压GBK
                }
                if (!unzipped) {
                    onDownloadFailed(null);
                    return;
                }

                // The id is appended and saved per user, so handler code 3 can later turn it into
                // a row through initView.
                mModelData = mModelData + "," + id;
                ConfigTools.setConfigValue("mVipMpvstype" + ConfigTools.getConfigValue("username", ""), mModelData);


                // numberId is the name's existing index in uiName, or uiName.size() when the name
                // is new. With uiName [轿车, SUV, MPV] and a new name it is 3, the index initView
                // gives the row if it appends the same name next, so the saved keys match the row
                // id the click handler reads.
                List<String> uiNameS = new ArrayList<>();
                uiNameS.addAll(uiName);
                uiNameS.add(name);

                int numberId = 0;

                for (int j = 0; j < uiNameS.size(); j++) {
                    if (uiNameS.get(j).equals(name)) {
                        numberId = j;
                        break;
                    }
                }

                ConfigTools.setConfigValue("mCommonFile" + numberId + ConfigTools.getConfigValue("username", ""), name);  //保存文件名称
                ConfigTools.setConfigValue("commBodymPath" + numberId + ConfigTools.getConfigValue("username", ""), mCommonFilePath);  //保存文件路径

                try {
                    // Waits one second and then posts code 3 with the zip path; if this throws,
                    // only the dialog is closed and code 3 is never sent.
                    Thread.sleep(1000);

                    Message mess = new Message();
                    mess.what = 3;
                    mess.obj = zipFilePath;
                    mHandler.sendMessage(mess);
                } catch (Exception e) {
                    closeProgressDialog();
                    e.printStackTrace();
                }


            }

            @Override
            public void onDownloading(int progress) {
                Log.e(TAG, "========onDownloading====w==" + progress);
                mProgress = progress;
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                Log.e(TAG, "========下载异常进行相关提示操作=====");

                String sdPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.VipModel/";  //UI路径
                deleteFiles(sdPath + name + ".zip");

                mDownFileStype = false;
                mHandler.sendEmptyMessage(5);
            }
        });
    }

    /**
     * Handles errors from both the list and the info requests: clears mStype so the next onResume
     * fetches again, and ends any pull-to-refresh.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        //请求失败后的回调
        closeProgressDialog();   //关闭加载层
        mStype = false;
        if (isreflesh) {
            mScrollView.onRefreshComplete();  //结束刷新
            isreflesh = false;
        }
        Log.e(TAG, "============onErrorResponse===========");
        DialogUtil.toast(this, getResources().getString(R.string.net_error));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "============onResume===========" + Constants.mPurchaseModel + "...." + mStype);
        // Both branches request info with false, so the reply goes to handler code 4; the purchase
        // flag only decides whether a wait dialog is shown.
        if (!mStype) {
            if (Constants.mPurchaseModel) {   //已购买模型
                progressDialog(getResources().getString(R.string.wating_text));    //显示加载层
                getMpvInfo(false);  //获取刷新界面
            } else {
                getMpvInfo(false);   //刷新已购买UI模型
            }
        }

    }

    /**
     * A fixed int taken from String.hashCode of a literal; only its low byte affects the output,
     * because OutputStream.write(int) writes the low eight bits.
     */
    public static final int XOR_CONST = "somsoft8".hashCode();

    /**
     * 图片加密
     */
    public static void encrImg(File src, File dest) throws Exception {
        // 创建流并进行异或
        InputStream fis = new FileInputStream(src);
        OutputStream fos = new FileOutputStream(dest);

        // Each byte read (0 to 255) is XORed with the constant and written, so running the method
        // on its own output restores the input; reads go one byte at a time with no buffer.
        int ch;
        while ((ch = fis.read()) > -1)
            fos.write(ch ^ XOR_CONST);
        fos.flush();
        fos.close();
        fis.close();
    }

    /**
     * Extracts every entry into folderPath, reading entry names with the given charset. Entries
     * whose canonical path is neither the folder nor inside it are skipped. Directory entries are
     * created, and file entries have their parent directories created and are copied through a 1
     * KB buffer. Any exception closes the zip and returns false; otherwise it returns true.
     */
    private boolean upZipFile(File zipFile, String folderPath, String chart) {

        ZipFile zfile = null;
        try {
            zfile = new ZipFile(zipFile, chart);
            Enumeration zList = zfile.getEntries();
            ZipEntry ze = null;
            byte[] buf = new byte[1024];
            File baseDir = new File(folderPath).getCanonicalFile();
            // The trailing separator keeps a sibling such as ".../X2" from matching the prefix of
            // ".../X".
            String basePrefix = baseDir.getPath().endsWith(File.separator)
                    ? baseDir.getPath() : baseDir.getPath() + File.separator;

            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();
                String entryName = ze.getName();
                String path = folderPath + "/" + entryName;

                File targetFile = new File(path).getCanonicalFile();
                if (!targetFile.equals(baseDir) && !targetFile.getPath().startsWith(basePrefix)) {
                    System.out.println("跳过目录外的条目 - " + entryName);
                    continue;
                }

                if (ze.isDirectory()) {
                    System.out.println("正在创建解压目录 - " + entryName);
                    File decompressDirFile = new File(path);
                    if (!decompressDirFile.exists()) {
                        decompressDirFile.mkdirs();
                    }
                } else {
                    System.out.println("正在创建解压文件 - " + entryName);
                    // The parent directory is cut at the last "/" because path was built with "/"
                    // separators.
                    String fileDir = path.substring(0, path.lastIndexOf("/"));
                    File fileDirFile = new File(fileDir);
                    if (!fileDirFile.exists()) {
                        fileDirFile.mkdirs();
                    }
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(folderPath + "/"
                            + entryName));
                    BufferedInputStream bi = null;
                    try {
                        bi = new BufferedInputStream(zfile.getInputStream(ze));
                        int readContent = 0;
                        while ((readContent = bi.read(buf)) != -1) {
                            bos.write(buf, 0, readContent);
                        }
                    } finally {
                        if (bi != null) {
                            bi.close();
                        }
                        bos.close();
                    }


                }

            }
            System.out.println("解压文件结束- ");
            zfile.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (zfile != null) {
                try {
                    zfile.close();
                } catch (Exception ignored) {
                }
            }
            return false;
        }
        return true;
    }


    /**
     * Returns true only when an existing regular file was deleted; a missing path or a directory
     * gives false.
     */
    private boolean deleteSingleFile(String filePath$Name) {
        boolean stype = false;
        File file = new File(filePath$Name);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath$Name + "成功！");
                stype = true;
            }
        }
        return stype;
    }


}
