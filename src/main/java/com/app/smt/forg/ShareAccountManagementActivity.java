/*
 * Shows the signed-in user's share account and lets the user delete it, browse share records, or
 * open the add screen when no account exists. Every request goes through doJsonObjectRequest as a
 * POST of a JSON object whose "func" names the operation. onResponse routes each reply by the
 * "func" value it carries back. Parsed results go into the list fields, and a message to mHandler
 * then rebinds the matching list adapter. onResume hides the record panel and reloads the account
 * list each time the screen returns, and a successful delete triggers another reload.
 */
package com.app.smt.forg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.adapter.ShareRecordAdapter;
import com.app.smt.adapter.ShareRecordSAdapter;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.mode.ShareRecordBean;
import com.app.smt.model.QueryShareAccountBean;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.StringUtil;
import com.app.smt.view.SlideListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click, Volley response and error listener, so every request made here shares
 * the same two callbacks.
 */
public class ShareAccountManagementActivity extends BaseActivity implements View.OnClickListener, Response.Listener<JSONObject>, Response.ErrorListener {

    public String TAG = ShareAccountManagementActivity.class.getSimpleName();
    /**
     * Called by the account adapter's delete action; the dialog opened here is closed when the
     * delete reply or an error arrives.
     */
    ShareRecordAdapter.OnClickListenerEditOrDelete mOnClickListenerEditOrDelete = new ShareRecordAdapter.OnClickListenerEditOrDelete() {
        @Override
        public void OnClickListenerDelete(int position, String shareAccount) {
            progressDialog();
            delete_share(shareAccount);
        }

    };
    LinearLayout llShareRecordLayout;
    ListView lvShareRecordList;
    List<ShareRecordBean.DataBean> mDataBeanList = new ArrayList<>();
    /**
     * Holds at most one entry: each query_share reply replaces it and adds the returned bean only
     * when its share account is non-empty, and its size decides whether adding is allowed.
     */
    List<QueryShareAccountBean.DataBean> mQueryShareAccountList = new ArrayList<>();
    SlideListView lvShareAccountList;
    public ShareRecordAdapter adapter;
    public Handler mHandler;
    public RequestQueue mQueue;
    TextView dev_name_text;
    ImageView main_image_back;
    ImageView main_image_add;
    ImageView main_image_edit;
    private ProgressDialog progressDialog;
    public ShareRecordSAdapter adapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_account_management);
        initView();
    }

    public void initView() {
        // 返回键
        main_image_back = (ImageView) findViewById(R.id.main_image_back);
        dev_name_text = (TextView) findViewById(R.id.dev_name_text);
        dev_name_text.setText(getResources().getString(R.string.Share_account_management));
        main_image_back.setOnClickListener(this);
        main_image_add = (ImageView) findViewById(R.id.main_image_add);
        main_image_edit = (ImageView) findViewById(R.id.main_image_edit);
        main_image_add.setOnClickListener(this);
        main_image_edit.setOnClickListener(this);
        mQueue = TjbApp.requestQueue;

        llShareRecordLayout = (LinearLayout) findViewById(R.id.llShareRecordLayoutId);
        lvShareAccountList = (SlideListView) findViewById(R.id.lvShareAccountListId);
        lvShareRecordList = (ListView) findViewById(R.id.lvShareRecordListId);
        // Message codes: 0 shows share records, 1 and 2 report the delete outcome with 1 also
        // reloading the accounts, and 3 rebinds the account list.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        adapters = new ShareRecordSAdapter(ShareAccountManagementActivity.this, mDataBeanList);
                        lvShareRecordList.setAdapter(adapters);
                        break;
                    case 1://删除成功
                        DialogUtil.toast(ShareAccountManagementActivity.this, getResources().getString(R.string.semicolon_delete_suc));
                        query_share();
                        break;
                    case 2://删除失败
                        DialogUtil.toast(ShareAccountManagementActivity.this, getResources().getString(R.string.semicolon_delete_fail));
                        break;
                    case 3:
                        Log.e(TAG, "===========mQueryShareAccountList==" + mQueryShareAccountList.size());
                        // A new adapter is needed because onResponse swaps mQueryShareAccountList
                        // for a new list instead of filling the one the old adapter holds.
                        adapter = new ShareRecordAdapter(ShareAccountManagementActivity.this,
                                mQueryShareAccountList);
                        lvShareAccountList.setAdapter(adapter);
                        adapter.setOnClickListenerEditOrDelete(mOnClickListenerEditOrDelete);
                        break;
                }
            }
        };
        // Binds the still-empty list so the view has an adapter and delete listener before the
        // first query_share reply arrives.
        adapter = new ShareRecordAdapter(ShareAccountManagementActivity.this, mQueryShareAccountList);
        lvShareAccountList.setAdapter(adapter);
        adapter.setOnClickListenerEditOrDelete(mOnClickListenerEditOrDelete);
        
        // This dialog stays up until the first response or error, normally the reply to the
        // query_share started from onResume.
        progressDialog();
    }
    /**
     * 加载框
     **/
    public void progressDialog() {
        // Each call creates a new dialog and overwrites the field, so closeProgressDialog
        // dismisses only the most recent one.
        progressDialog = ProgressDialog.show(this, getResources().getString(R.string.Prompt_text),
                getResources().getString(R.string.wating_text), false);
        progressDialog.setCancelable(true);
    }

    public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 共享记录查询
     **/
    private void query_share_record() {
        HashMap<String, Object> req = new HashMap<>();
        req.put("func", "share_record");
        // The token comes from config, with "0" passed as the fallback value.
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("user_id", Constants.USERID);
        JSONObject json1 = new JSONObject(req);
        doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
        Log.e(TAG, "json1" + json1.toString());
    }
    /**
     * 共享账号列表查询
     **/
    private void query_share() {
        HashMap<String, Object> req = new HashMap<>();
        req.put("func", "query_share");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("user_id", Constants.USERID);
        JSONObject json1 = new JSONObject(req);
        doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
        Log.e(TAG, "json1" + json1.toString());
    }
    /**
     * 删除共享账号接口
     **/
    private void delete_share(String shareAccount) {
        HashMap<String, Object> req = new HashMap<>();
        // Whether the delete worked is decided in onResponse from the reply's status_code.
        req.put("func", "delete_share");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("user_id", Constants.USERID);
        JSONObject json1 = new JSONObject(req);
        doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
        Log.e(TAG, "json1" + json1.toString());
    }
    /**
     * 网络请求
     * @param url
     * @param jsObject
     **/
    private void doJsonObjectRequest(String url, JSONObject jsObject) {
        Log.e("OnRequest", url + "||" + jsObject.toString());
        // With an empty URL nothing is sent and no callback fires, so a dialog opened for the
        // request stays until the user cancels it.
        if (!StringUtil.isEmpty(url)) {
            // Clears the whole cache of the queue shared through TjbApp.requestQueue before every
            // request.
            mQueue.getCache().clear();
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url, jsObject, this, this);
            // 20-second timeout with zero retries, so a slow server produces a single error
            // callback after 20 s.
            req.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0, 1.0f));
            // Tagging with TAG marks this screen's requests on the shared queue.
            req.setTag(TAG);
            mQueue.add(req);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The record panel stays hidden until the edit button is tapped.
        llShareRecordLayout.setVisibility(View.GONE);

        query_share();
    }

    @Override
    public void onClick(View v) {
        // 按钮点击事件
        switch (v.getId()) {

            case R.id.main_image_back:
                finish();
                break;
            case R.id.main_image_edit:
                llShareRecordLayout.setVisibility(View.VISIBLE);
                progressDialog();
                query_share_record();
                break;
            case R.id.main_image_add:
                // Only one share account is allowed; while one is loaded, the add screen is not
                // opened.
                if (mQueryShareAccountList.size() > 0) {
                    DialogUtil.toast(ShareAccountManagementActivity.this, getString(R.string.alreadyShareAccount));
                    return;
                }
                Intent intent = new Intent(this,SecondaryNumberSettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // On failure only the dialog closes; both lists keep their previous contents.
        closeProgressDialog();
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        Log.e(TAG, "=====onResponse=======" + jsonObject.toString() + "....");
        closeProgressDialog();
        try {
            // The reply must contain "func"; if it is absent, the JSONException below is caught
            // and nothing is updated.
            String fun = jsonObject.getString("func");
            Gson gson = new Gson();
            if (fun.equals("share_record")) {

                ShareRecordBean model = gson.fromJson(jsonObject.toString(), ShareRecordBean.class);
                mDataBeanList = model.getData();
                mHandler.sendEmptyMessage(0);
            } else if (fun.equals("query_share")) {

                QueryShareAccountBean model = gson.fromJson(jsonObject.toString(), QueryShareAccountBean.class);
                mQueryShareAccountList = new ArrayList<>();
                // An empty share_account means no account is shared; for example, data with
                // share_account "" leaves the list at size 0, which lets the add button open the
                // add screen.
                if (!TextUtils.isEmpty(model.getData().getShare_account())) {
                    mQueryShareAccountList.add(model.getData());
                }

                mHandler.sendEmptyMessage(3);
            }  else if (fun.equals("delete_share")) {
                String status_code = jsonObject.getString("status_code");
                // "0" counts as success (message 1, then a reload); any other code shows the
                // failure toast.
                if (status_code.equals("0")) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        } catch (JSONException e1) {

            e1.printStackTrace();
        }

    }
}
