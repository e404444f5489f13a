/*
 * Runs account registration with two locale modes: when the saved LOCALE_LANGUAGE is "EN" the form
 * asks for an email address, otherwise it asks for a phone number and an SMS code. Focus changes
 * validate fields as the user leaves them, and the register button re-validates everything before
 * anything is sent. JSON POSTs go to one server URI with a "func" field, and the shared onResponse
 * branches on the "func" the server echoes back. An SMS code fetched by GET is kept in the code
 * field together with its issue time in ConfigTools, and the non-EN branch checks both before
 * registering.
 */
package com.app.smt.generations4g;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.PrivacyStatementActivity;
import com.app.smt.forg.R;
import com.app.smt.utils.AppUtil;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.StringUtil;
import com.app.smt.view.Clickable;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 *
 */
public class RegisterActivity extends BaseActivity implements Response.Listener<JSONObject>,
        Response.ErrorListener, View.OnClickListener, View.OnFocusChangeListener{

    private static final String TAG =RegisterActivity.class.getSimpleName();

    private Button btnRegister;
    private Button btn_Rigstercode;
    private EditText etUserName_text;
    private EditText etPsw_text;
    private EditText et_agin_Psw_text;
    private EditText etCode_text;
    private EditText etEmail_text;
    public TextView register_tost_text;

    public LinearLayout email_layout;
    public LinearLayout code_layout;

    public TjbApp app;
    public RequestQueue mQueue;
    private TimeCount time;
    public String code ="";
    public Context mContext;
    public boolean username_yz = false;
    public  boolean isEmail_yz = false;

    TextView tvYingSi;
    CheckBox mCheckBox;
    /**
     * Mirrors the privacy check box; the register button refuses to act while this is false.
     */
    boolean mCheckBoxStype=false;

    /**
     * Keeps mCheckBoxStype and the box's background drawable in step with its checked state, so
     * the custom images replace the default check mark.
     */
    CompoundButton.OnCheckedChangeListener occl=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                mCheckBoxStype=true;
                mCheckBox.setBackgroundResource(R.drawable.btn_check_pressed);
            }else{
                mCheckBoxStype=false;
                mCheckBox.setBackgroundResource(R.drawable.btn_check_normal);
            }
        }
    };
    /**
     * Order matters: app and mQueue must be set before any click can send a request, and
     * initValues runs after initView because it writes into tvTitleText.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity_layout);

        app = (TjbApp) getApplicationContext();
        mQueue = TjbApp.requestQueue;
        mContext = this;

        initView();
        initValues();
    }

    public void initView() {
        btnRegister = (Button) findViewById(R.id.btnRegister);
        btn_Rigstercode =(Button) findViewById(R.id.btn_Rigstercode);
        etUserName_text =(EditText) findViewById(R.id.etUserName_text);
        etPsw_text =(EditText) findViewById(R.id.etPsw_text);
        et_agin_Psw_text =(EditText) findViewById(R.id.et_agin_Psw_text);
        etCode_text =(EditText) findViewById(R.id.etCode_text);
        etEmail_text =(EditText) findViewById(R.id.email_text);
        email_layout = (LinearLayout) findViewById(R.id.email_layout);
        code_layout = (LinearLayout) findViewById(R.id.code_layout);
        register_tost_text = (TextView) findViewById(R.id.register_tost_text);
        btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
        btnTitleLeft.setVisibility(View.VISIBLE);
        btnTitleLeft.setOnClickListener(this);
        tvTitleText = (TextView) findViewById(R.id.tvTitleText);
        btnRegister.setOnClickListener(this);
        btn_Rigstercode.setOnClickListener(this);
        etUserName_text.setOnFocusChangeListener(this);
        et_agin_Psw_text.setOnFocusChangeListener(this);
        etEmail_text.setOnFocusChangeListener(this);
        etPsw_text.setTypeface(Typeface.SANS_SERIF);
        et_agin_Psw_text.setTypeface(Typeface.SANS_SERIF);

        tvYingSi=(TextView) findViewById(R.id.tvYingSiId);
        mCheckBox=(CheckBox)findViewById(R.id.checkBoxId);
        // Builds the agreement line as: lead-in text, then the privacy policy link, then the
        // joining word, then the user agreement link, each link wrapped in "<<" and ">>".
        String  Yuedu= getResources().getString(R.string.newYuedu);
        String  And= getResources().getString(R.string.and);
        String  PrivacyPolicy="<<"+getResources().getString(R.string.privacyPolicy)+">>";
        String  UserAgreement="<<"+getResources().getString(R.string.userAgreement)+">>";

        SpannableStringBuilder  builder=new  SpannableStringBuilder();    //一个sb对象，用来拼接字符串
        builder.append(Yuedu);
        //创建一个 SpannableString对象
        SpannableString sp1 = new SpannableString(PrivacyPolicy);
        // The Clickable span covers the whole wrapped title, from 0 to its length, and opens the
        // URL in an external viewer; NEW_TASK lets the view intent start on its own task.
        sp1.setSpan(new Clickable(new View.OnClickListener() {
            @Override   //添加点击事件
            public void onClick(View v) {
                Uri uri = Uri.parse(Constants.PRIVACY_POLICY_URL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }),0,PrivacyPolicy.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //创建一个ForegroundColorSpan对象，点击事件字体的颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.user_agreement_color));
                //添加字体颜色属性
        sp1.setSpan(foregroundColorSpan, 0, PrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sp1);        //将创建的sp1拼接到sb中

        builder.append(And);
        SpannableString sp2 = new SpannableString(UserAgreement);
        sp2.setSpan(new Clickable(new View.OnClickListener() {
            @Override   //添加点击事件
            public void onClick(View v) {
                Uri uri = Uri.parse(Constants.USER_AGREEMENT_URL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }),0,UserAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE  );
        sp2.setSpan(foregroundColorSpan, 0, UserAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sp2);        //将创建的sp2拼接到sb中

        // Without LinkMovementMethod the Clickable spans would show their colour but would not
        // react to taps.
        tvYingSi.setText(builder);        //textView对象设置sb的内容处
        //再这里用的是方法 LinkMovementMethod.getInstance()实现了点击事件
        tvYingSi.setMovementMethod(LinkMovementMethod.getInstance());
        // The text view also gets this activity as its click listener, so taps outside the links
        // can be handled in onClick.
        tvYingSi.setOnClickListener(this);
        mCheckBox.setOnCheckedChangeListener(occl);
    }

    /**
     * Prepares ConfigTools with this context before onResume and onClick read LOCALE_LANGUAGE
     * through it.
     */
    public void initValues() {
        ConfigTools.getSharedPreferences(this);
        tvTitleText.setText(getString(R.string.register_str));
        // 120000 ms total with a 1000 ms tick: the SMS button stays locked for two minutes after a
        // code is requested.
        time = new TimeCount(120000, 1000);
    }

    /**
     * Runs on every resume, so which fields are shown always follows the current language setting:
     * EN shows email and hides the SMS code row and its hint, any other value does the reverse.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(ConfigTools.getConfigValue("LOCALE_LANGUAGE", Constants.LOCALE_LANGUAGE).equals("EN")){
            email_layout.setVisibility(View.VISIBLE);
            code_layout.setVisibility(View.GONE);
            register_tost_text.setVisibility(View.GONE);
        } else {
            email_layout.setVisibility(View.GONE);
            code_layout.setVisibility(View.VISIBLE);
            register_tost_text.setVisibility(View.VISIBLE);
        }
    }



    /**
     * The answer arrives in onResponse under "check_username" and sets username_yz.
     */
    public void Check_username(String UserName){
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "check_username");
        req.put("username", UserName);
        JSONObject json = new JSONObject(req);
        doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
    }

    public void Get_msg_code(String UserPhone){
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "get_msg_code");
        req.put("userPhone", UserPhone);
        JSONObject json = new JSONObject(req);
        doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
    }

    /**
     * Sends the array from get_JSONObject under "data"; success finishes the activity with
     * RESULT_OK in onResponse.
     */
    public void Register(JSONArray resultsArray){
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "register");
        req.put("data", resultsArray);
        JSONObject json = new JSONObject(req);
        doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
    }

    /**
     * Wraps one user record in a one-element array. Phone, address and introduction are sent
     * empty, and the email always comes from the email field, even in non-EN mode where that field
     * is hidden. Returns null if building the object throws.
     */
    public JSONArray get_JSONObject(String username, String password,  String smscode){
        JSONObject json = new JSONObject();
        JSONArray resultsArray;
        try {
            resultsArray = new JSONArray();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("userName", username);
            jsonObj.put("password", password);
            jsonObj.put("userPhone", "");
            jsonObj.put("userAddress", "");
            jsonObj.put("userIntroduce", "");
            jsonObj.put("sms_code", smscode);
            jsonObj.put("userEmail", etEmail_text.getText().toString());
            resultsArray.put(jsonObj);
        } catch (Exception e) {
            resultsArray = null;
        }
        return resultsArray;
    }

    /**
     * All JSON POSTs share this activity as success and error listener. The retry policy gives a
     * 20000 ms timeout and 0 retries, so a slow server yields one error toast rather than a
     * repeated register call.
     */
    private void doJsonObjectRequest(String url, JSONObject param) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, param, this, this);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        jsonObjectRequest.setTag(TAG);
        mQueue.add(jsonObjectRequest);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnRegister://注册
                // Checks run in a fixed order and only the first failure is toasted: empty user
                // name, an empty password, a first password under 6 characters, then a mismatch.
                // For example, "abc12" and "abc12" stop at the length check.
                if(mCheckBoxStype) {
                    String phone = etUserName_text.getText().toString().trim();
                    String psword1 = etPsw_text.getText().toString().trim();
                    String psword2 = et_agin_Psw_text.getText().toString().trim();
                    String phone_code = etCode_text.getText().toString().trim();


                    if (ConfigTools.getConfigValue("LOCALE_LANGUAGE", Constants.LOCALE_LANGUAGE).equals("EN")) {

                        if (phone.equals("")) {
                            Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost1_string), 700).show();
                        } else if (psword1.equals("") || psword2.equals("")) {
                            Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost2_string), 700).show();
                        } else if (psword1.length() < 6) {
                            Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost3_string), 700).show();
                        } else if (!psword2.equals(psword1)) {
                            Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost4_string), 700).show();
                        } else {

                            // check_email updates isEmail_yz at once, and shows its own toast on
                            // failure, so the flag read on the next line reflects the current
                            // field text.
                            check_email();
                            if (isEmail_yz){
                                Register(get_JSONObject(phone, psword2, phone_code));
                            }
                        }
                    } else {
                        if (phone.equals("")) {
                            Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost1_string), 700).show();
                        } else if (psword1.equals("") || psword2.equals("")) {
                            Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost2_string), 700).show();
                        } else if (psword1.length() < 6) {
                            Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost3_string), 700).show();
                        } else if (!psword2.equals(psword1)) {
                            Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost4_string), 700).show();
                        } else if (phone_code.equals("")) {
                            Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost5_string), 700).show();
                        } else {

                            // code holds the last code the server reported, so a typed code only
                            // passes if a code request succeeded earlier. Empty input was already
                            // rejected above, so the initial empty code cannot match.
                            if (phone_code.equals(code)) {
                                // Looks up the issue time saved under the code itself; if nothing
                                // was stored, a fixed fallback timestamp is used instead. The
                                // register call only goes out when StringUtil.getTime returns at
                                // most 300000 for the gap between that time and now.
                                long del_time = StringUtil.getTime(ConfigTools.getConfigValue(code, "2016-01-10 12:12:12"), ForgSmtCarHomeFragment.getDate_self());
                                if (del_time <= 300000) {
                                    Register(get_JSONObject(phone, psword2, phone_code));
                                } else {
                                    Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost7_string), 700).show();
                                }
                            } else {
                                Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost8_string), 700).show();
                            }
                        }
                    }
                }else{
                    Toast.makeText(this, getResources().getString(R.string.Please_agree_to_the_privacy_policy_first), 700).show();
                }

                break;
            case R.id.btn_Rigstercode:
                // The phone number is not trimmed here, unlike in the register path. The countdown
                // only starts once the number passes AppUtil.isPhoneNumberValid.
                String username = etUserName_text.getText().toString();

                if (!username.equals("")){
                    if (AppUtil.isPhoneNumberValid(username)){
                        doJsonStringRequest(Constants.SMS_CODE_URL, "phone="+username +"&platform=1");
                        time.start();
                    }else {
                        Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost9_string),700).show();
                    }
                }else {
                    Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost10_string),700).show();
                }
                break;
            case R.id.btnTitleLeft:
                finish();
                break;
            case R.id.tvYingSiId:
                // A tap on the agreement text opens the privacy statement screen only while the
                // text has no selection. LinkMovementMethod selects a link span when that span is
                // touched, and this is how taps on the two links are kept from also opening this
                // screen.
                if (tvYingSi.getSelectionStart() == -1 && tvYingSi.getSelectionEnd() == -1) {
                    Intent intent = new Intent(this, PrivacyStatementActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llCheckLayoutId:
                // Repaints the box from its current checked state and logs it; mCheckBoxStype
                // itself is only changed by occl.
                if(mCheckBox.isChecked()){
                    mCheckBox.setBackgroundResource(R.drawable.btn_check_pressed);
                }else{
                    mCheckBox.setBackgroundResource(R.drawable.btn_check_normal);
                }

                Log.e("mCheckBox","mCheckBox:"+mCheckBox.isChecked());
                break;
        }
    }



    /**
     * param is appended to url exactly as given, so the URL constant must already end where the
     * query string can begin, as in "...phone=123&platform=1".
     */
    private void doJsonStringRequest(String url, String param) {
        url = url + param;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jo= new JSONObject(response);
                            // On "code" equal to "0", the returned "mes_code" replaces any earlier
                            // code, and the current time is stored under that code as the key; the
                            // register check reads it back the same way. Any other code only shows
                            // a failure toast.
                            if (String.valueOf(jo.get("code")).equals("0")){
                                code = String.valueOf(jo.get("mes_code"));
                                ConfigTools.setConfigValue(code, ForgSmtCarHomeFragment.getDate_self());
                                DialogUtil.toast(mContext, getResources().getString(R.string.code_success_string));
                            }else {
                                DialogUtil.toast(mContext, getResources().getString(R.string.code_fail_string));
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, this);
        mQueue.add(stringRequest);
    }


    /**
     * Cancelling the timer stops onTick and onFinish from touching the button after the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }

    /**
     * Shared by the JSON requests and the SMS request, so every network failure gets the same
     * toast.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtil.toast(mContext, getResources().getString(R.string.response_send_fail));
    }

    /**
     * Both "status_code" and "func" must be present or the JSONException branch swallows the
     * reply. "0" means success for either function, and a "func" other than the two handled here
     * is ignored.
     */
    @Override
    public void onResponse(JSONObject response) {
        try {
            String status_code = String.valueOf(response.get("status_code"));
            String fun_str = String.valueOf(response.get("func"));if (fun_str.equals("check_username")){
                if (status_code.equals("0")) {
                    username_yz = true;
                }else {
                    username_yz = false;
                    Toast.makeText(this, getResources().getString(R.string.register_toast1_string),700).show();
                }
            }else if(fun_str.equals("register")){
                if (status_code.equals("0")) {
                    Toast.makeText(this, getResources().getString(R.string.register_suc_string),700).show();
                    setResult(RESULT_OK);
                    finish();
                }else {
                    Toast.makeText(this, getResources().getString(R.string.register_fail_string),700).show();
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Validation happens when a field loses focus, not while typing, and each check shows at most
     * one toast.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.etUserName_text:
                // In EN mode any non-empty name goes to the server check; otherwise the name must
                // be a valid phone number first, since it doubles as the SMS target.
                if (!hasFocus){
                    String username =etUserName_text.getText().toString().trim();
                    if (ConfigTools.getConfigValue("LOCALE_LANGUAGE", Constants.LOCALE_LANGUAGE).equals("EN")){
                        if (!username.equals("")){
                            Check_username(etUserName_text.getText().toString().trim());
                        }else {
                            Toast.makeText(this, getResources().getString(R.string.register_id_hint_str),700).show();
                        }
                    }else {
                        if (AppUtil.isPhoneNumberValid(username)){
                            Check_username(etUserName_text.getText().toString().trim());
                        }else {
                            Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost9_string),700).show();
                        }
                    }
                }

                break;
            case R.id.et_agin_Psw_text:
                if (!hasFocus){
                    // Compares untrimmed text, while the register button compares trimmed values,
                    // so " abc123" and "abc123" warn here but pass there.
                    if (!et_agin_Psw_text.getText().toString().equals(etPsw_text.getText().toString())){
                        Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost4_string),700).show();
                    }
                }
                break;
            case R.id.email_text:
                if (!hasFocus){
                    check_email();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets isEmail_yz from the current email text and toasts when it is invalid; both the focus
     * handler and the EN register path rely on this side effect.
     */
    public void check_email(){
        if (isEmail(etEmail_text.getText().toString())){
            isEmail_yz = true;
        }else {
            isEmail_yz = false;
            Toast.makeText(this, getResources().getString(R.string.regist_email_toast_1),700).show();
        }
    }

    public boolean isEmail(String email){
        boolean flag = false;
        if(email!=null&& !"".equals(email)){
            String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            flag = matcher.matches();
        }
        return flag;
    }

    /**
     * Inner class so it can reach btn_Rigstercode directly; one instance is created in initValues
     * and restarted on each successful code request.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            btn_Rigstercode.setText(getResources().getString(R.string.register_code_btn_str));
            btn_Rigstercode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, for example 119999 ms left shows as "(119)".
            // Disabling on every tick keeps the button locked for the whole countdown.
            btn_Rigstercode.setClickable(false);
            btn_Rigstercode.setText("(" + millisUntilFinished / 1000 + ")" + getResources().getString(R.string.forgetpwd_tost13_string));
        }
    }
}
