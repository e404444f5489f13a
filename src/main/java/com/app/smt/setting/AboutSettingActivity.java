/*
 * Shows the About screen: a title bar, menu rows that each open another activity or a web page,
 * and a label that announces a newer app version. On creation initViews binds the views and sends
 * a silent version request. Tapping the update row sets isClick and sends the same request, so the
 * response handler shows a dialog or toast only for checks the user started. The response compares
 * the server version code with the local versionCode resource and stores the download address in
 * Constants. showDownloadDialog then hands that address to download, which starts DownloadService
 * or a browser. selectPackageName, getDate and InsertContent make sure the current user has a
 * GesturePasswordSwitch row in SettingTable.
 */
package com.app.smt.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.smt.charge.CompanyProfile_;
import com.app.smt.charge.VersionIntroduce;
import com.app.smt.control.DatabaseSQL;
import com.app.smt.forg.CompanyPhone;
import com.app.smt.forg.R;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.generations4g.DescriptionActivity;
import com.app.smt.mode.SettingMode;
import com.app.smt.mode.TableMode;
import com.app.smt.services.DownloadService;
import com.app.smt.utils.Constants;
import com.app.smt.utils.VolleyTool;
import com.app.smt.view.CustomDialog1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 关于我们
 */
public class AboutSettingActivity extends BaseActivity implements View.OnClickListener, Response.ErrorListener {

	/**
	 * Log tag used by every Log.e call in this activity.
	 */
	private static final String TAG = AboutSettingActivity.class.getSimpleName();
	
	/**
	 * Shows the new-version text built in the response handler, and is cleared when the server
	 * version is not newer.
	 */
	private TextView  text_versionName;
	
	/**各菜单项布局**/
	private LinearLayout function_introduction_layout, company_introduction_layout,
			feedback_layout,service_network_layout,version_update_layout,
			function_description_layout,contactUsId,privacyPolicyId,userAgreementId;
	
	/** 声音开关状态 */
	private ImageView image_voice_switch;
	
	/**
	 * Holds the last SettingMode built by InsertContent and is replaced on each insert.
	 */
	private SettingMode settingmode;
	/** 声音开关布局 */
	private LinearLayout voice_switch_layout;
	
	private LinearLayout llparent;
	
	/**标记是否是点击**/
	private boolean isClick = false;
	
	/**
	 * Rows read by selectPackageName for the current user's GesturePasswordSwitch setting; each
	 * query reassigns it.
	 */
	public ArrayList<TableMode> List ;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_about_layout);
		initViews();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
	

	

	/**
	 * 初始化控件
	 */
	private void initViews(){
        
	    // The title-bar fields are inherited from BaseActivity; the left button closes the screen
	    // through onClick, and the right one is hidden.
	    btnTitleLeft=(Button) findViewById(R.id.btnTitleLeft); 
	    btnTitleRight=(Button) findViewById(R.id.btnTitleRight); 
		btnTitleLeft.setVisibility(View.VISIBLE);
		btnTitleLeft.setText("");
		btnTitleLeft.setOnClickListener(this);
		btnTitleRight.setVisibility(View.INVISIBLE);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
        tvTitleText.setText(getString(R.string.About_us));
        text_versionName=(TextView) findViewById(R.id.text_versionName);
        
        // Every menu row below goes to the shared onClick, which chooses its action by view id.
        version_update_layout=(LinearLayout) findViewById(R.id.version_update_layout);
        company_introduction_layout=(LinearLayout) findViewById(R.id.company_introduction_layout);
        function_description_layout=(LinearLayout) findViewById(R.id.function_description_layout);
        function_introduction_layout = (LinearLayout) findViewById(R.id.function_introduction_layout);
        feedback_layout = (LinearLayout) findViewById(R.id.feedback_layout);
        service_network_layout=(LinearLayout) findViewById(R.id.service_network_layout);
        contactUsId = (LinearLayout)findViewById(R.id.contactUsId);
        privacyPolicyId = (LinearLayout)findViewById(R.id.privacyPolicyId);
        userAgreementId = (LinearLayout)findViewById(R.id.userAgreementId);
        
        contactUsId.setOnClickListener(this);
        version_update_layout.setOnClickListener(this);
        company_introduction_layout.setOnClickListener(this);
        function_description_layout.setOnClickListener(this);
        function_introduction_layout.setOnClickListener(this);
        feedback_layout.setOnClickListener(this);
        service_network_layout.setOnClickListener(this);
        privacyPolicyId.setOnClickListener(this);
		userAgreementId.setOnClickListener(this);
		
		//发送请求到服务器，取回服务器版本信息
    	doJsonStringRequest(Constants.ABOUT_VERSION_URL, Constants.Vison_str); 
	}
	
	
	
	

	/**
	 * Reads the language code of the current configuration locale and logs it before returning it.
	 */
	public String getLanguage() {
		String language = this.getResources().getConfiguration().locale
		.getLanguage();
		Log.e(TAG, "language:"+language);
		return language;
		}

	
	  
    
	@Override
	public void onClick(View v) {
		// Ids not listed in the switch cause no action.
		int id = v.getId();
		switch (id) {
		case R.id.btnTitleLeft:
			this.finish();
			break;
		//版本更新
		case R.id.version_update_layout:
		    // Marks the next response as user-started, so the handler shows a dialog or toast; the
		    // automatic request from initViews leaves this false.
		    isClick = true;
			doJsonStringRequest(Constants.ABOUT_VERSION_URL, Constants.Vison_str);
			break;
		
		//公司简介
		case R.id.company_introduction_layout:
			Intent intent =new Intent(this,CompanyProfile_.class);
			startActivity(intent);
			break;
			
		//功能说明
		case R.id.function_description_layout:
			Intent intentdescription = new Intent(this, DescriptionActivity .class);
			startActivity(intentdescription);
			break;
			
		//功能介绍
		case R.id.function_introduction_layout:
			Intent intentversion = new Intent(this, VersionIntroduce.class);
			startActivity(intentversion);
			break;
			
		//意见反馈
		case R.id.feedback_layout:
			Intent intentfeedback = new Intent(this, FeedbackActivity.class);
			startActivity(intentfeedback);
			break;
			
        	case R.id.contactUsId: //联系我们
        	  Intent intentcompanyphone = new Intent(this, CompanyPhone .class);
			  startActivity(intentcompanyphone); 
        	 	break;
		//隐私政策	
		case R.id.privacyPolicyId:
				// Legal pages open in whatever app handles ACTION_VIEW for the configured URL;
				// FLAG_ACTIVITY_NEW_TASK lets that viewer start in its own task.
				Uri uriprivacyPolicy = Uri.parse(Constants.PRIVACY_POLICY_URL);
				Intent mprivacyPolicy = new Intent(Intent.ACTION_VIEW,uriprivacyPolicy );
				mprivacyPolicy.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mprivacyPolicy);
			break;	
			
		//用户协议
		case R.id.userAgreementId:
				Uri uriuserAgreement = Uri.parse(Constants.USER_AGREEMENT_URL);
				Intent muserAgreement = new Intent(Intent.ACTION_VIEW,uriuserAgreement );
				muserAgreement.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(muserAgreement);
			break;	
						
		//服务与网络
		case R.id.service_network_layout:
			Intent intentService = new Intent(this, ServiceNetworkActivity.class);
			startActivity(intentService);
			break;
		}

	}
	
	
	
	/**
	 * If the query returns no row for this user, inserts one with state "0" and an empty password,
	 * then calls itself again so List is reloaded with the new row.
	 */
	public void selectPackageName() {
		    DatabaseSQL mDatabaseSQL = new DatabaseSQL("content://com.app.smt.forg.database/SettingTable", this);
		    // 转义单引号，防止SQL注入
		    String userName = String.valueOf(Constants.username).replace("'", "''");
            // After quotes are doubled, a user name a'b appears in the clause as UserName='a''b'.
            List = mDatabaseSQL.rawquery("select * from SettingTable where UserName='"+userName+"' and SettingName='GesturePasswordSwitch'",null);
            if(List.size() == 0)
            {
               InsertContent(Constants.username, "GesturePasswordSwitch", "0", "", getDate()); 
               // The recursion stops once the query sees at least one row.
               selectPackageName();
            }
	}
	
    /*
     * 获取系统时间
     */
     public String getDate() {  
      // Builds a timestamp of the current local time in the pattern year-month-day
      // hour:minute:second; InsertContent uses it for the Date column.
      String ymd=null;  
      SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss ");     
      Date curDate = new Date(System.currentTimeMillis());//获取当前时间     
      String date = formatter.format(curDate);     
      ymd=  date;  
      return ymd;  
  }
	
    /**
     * 建表内容插入数据
     */
    public void InsertContent(String UserName,String SettingName,String SettingState,String PassWord,String Date)
    {
        // Each call opens a new DatabaseSQL on the SettingTable content URI and inserts one row
        // built from the five arguments.
        DatabaseSQL mDatabaseSQL = new DatabaseSQL("content://com.app.smt.forg.database/SettingTable", this);
        settingmode = new SettingMode();
        settingmode.setUserName(UserName);
        settingmode.setSettingName(SettingName);
        settingmode.setSettingState(SettingState);
        settingmode.setPassWord(PassWord);
        settingmode.setDate(Date);
        settingmode.UpdateAttribute();
        int i = (int) mDatabaseSQL.insert(settingmode);
    }
	
	
	/**
     * 下载
     * 
     * @throws Exception
     */
    private void download(String newest) throws Exception {
        //API 9 及以上使用下载服务下载
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // The download address is passed to DownloadService under the key "url".
            Intent intent = new Intent(this, DownloadService.class);
            intent.putExtra("url", newest);
            startService(intent);
        } else {
            // 这里调用浏览器
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newest));
            // Below API level 9 the address goes to any app that handles ACTION_VIEW, usually a
            // browser.
            startActivity(intent);
        }
    }
    
    
    /**
     * 请求服务器版本信息
     * @param url
     * @param param
     */
    private void doJsonStringRequest(String url,String param) {
        
        // The parameter is appended directly to the base URL, so it must already carry any
        // separators or query syntax.
        final String URL = url+param;
        
        // Volley delivers onResponse on the main thread, so the handler can change views and show
        // dialogs directly.
        StringRequest jsonRequest = new StringRequest(Request.Method.GET,
                URL, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        //输出请求返回结果
                        if(!response.equals("0"))
                        {
                            // The raw response is kept in Constants.version_str. A response of
                            // exactly "0" skips this block, which leaves the label and isClick
                            // unchanged.
                            Constants.version_str = response.toString();
                            Log.e(TAG, response.toString());
                            
                            // The response is expected as a first segment, whose second
                            // '_'-separated field is an integer version code, then '#', then the
                            // update notes. For "a_7#x;y", versionArray[1] is "7" and the notes
                            // are "x;y".
                            String mArray[] = response.split("#");
                            String versionArray[] = mArray[0].split("_");
                            
                            
                            //本地数据
                            String StrArray[] = getResources().getString(R.string.versionCode).split(":");
                            // The local code is the part of the versionCode string resource after
                            // ':'. With a local "v:5" and a server "a_7", 7 > 5, so an update is
                            // offered.
                            if(Integer.parseInt(versionArray[1])>Integer.parseInt(StrArray[1]))
                            {
                                // The whole first segment, on both sides of '_', is saved as the
                                // download address that the dialog later uses.
                                Constants.APK_DOWNLOAD_URL = mArray[0];
                                /**
                                 * 点击才显示弹框,否则不弹框
                                 */
                                if(isClick)
                                {
                                    //显示下载对话框
                                    showDownloadDialog(mArray[1]);
                                }
                                
                                /**
                                 * 远处服务器版本
                                 */
                                String titleArray = getResources().getString(R.string.versionName).replace(".", "");
                                // The display number is the local version name with its dots
                                // removed and its first two characters dropped, plus the
                                // difference in codes. For example, "ab1.2.3" becomes "ab123",
                                // then 123 + (7 - 5) = 125.
                                int X = Integer.parseInt(titleArray.substring(2))+(Integer.parseInt(versionArray[1])-Integer.parseInt(StrArray[1]));  //版本号累加
                                String versionName_New = String.valueOf(X);

                                StringBuilder sb = new StringBuilder(versionName_New);
                                // Dots go after the first and second digits, so 125 becomes 1.2.5;
                                // a three-digit number gets this layout.
                                sb.insert(1, ".");
                                sb.insert(3, ".");
                                // The label shows the new_version_string prefix, then "IL." and
                                // the dotted number.
                                text_versionName.setText(getResources().getString(R.string.new_version_string)+"IL."+sb.toString());
                                
                            }
                            else
                            {
                                /**
                                 * 点击才显示弹框,否则不弹框
                                 */
                                if(isClick)
                                {
                                    // Only a check the user started reports that the installed
                                    // version is current.
                                    Toast toast = Toast.makeText(AboutSettingActivity.this, getResources().getString(R.string.now_version_string), 700);
                                    toast.show();
                                }
                                text_versionName.setText("");
                            }
                            
                            // Reset so later automatic responses stay silent until the row is
                            // tapped again.
                            isClick = false;
                        }
                    }
                }, this);
        
        // 将请求加入全局队列中 
        VolleyTool.getInstance(this).getmRequestQueue().add(jsonRequest);
    }
    
    
    /**
     * 提示进行版本更新
     * @param info
     */
    protected void showDownloadDialog(String info) {
        
        // Each ';' in the notes is followed by a line break, so "x;y" shows as two lines.
        final String infoString = info.replace(";", ";\n");
        
        CustomDialog1.Builder builder1 = new CustomDialog1.Builder(AboutSettingActivity.this);
        builder1.setMessage(getResources().getString(R.string.updata_alert)+"\n"+infoString);
        builder1.setTitle(getResources().getString(R.string.updata_title_alert));
        builder1.setPositiveButton(getResources().getString(R.string.updata_OK), new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // OK dismisses the dialog first and starts a download only when the
                        // response handler stored a non-empty address; any exception from download
                        // is printed and otherwise ignored.
                        if(!Constants.APK_DOWNLOAD_URL.equals(""))
                        {
                            try {
                                download(Constants.APK_DOWNLOAD_URL);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                       
                    }
                });
        // Cancel only dismisses the dialog; the stored download address stays in Constants.
        builder1.setNegativeButton(getResources().getString(R.string.updata_CANCEL),
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder1.create().show();
    }


	@Override
	public void onErrorResponse(VolleyError response) {
		// Network or server errors are only logged, so the version label keeps its previous text.
		Log.e(TAG, response.toString());
	}
}
