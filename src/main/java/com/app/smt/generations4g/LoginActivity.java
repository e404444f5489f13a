/*
 * Checks the two fields, shows a wait dialog and hands the credentials to LoginControl. The result
 * arrives later as a command delivered to LoginClient, which is registered with MessageManager in
 * onCreate and removed in onDestroy. userName and password are copied into fields when the button
 * is tapped, so the success branch stores exactly what was sent. A RESULT_OK return from
 * RegisterActivity sets registered, and that adds the SHOW_REGIST_DIALOG extra to the next
 * successful login.
 */
package com.app.smt.generations4g;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.smt.control.LoginControl;
import com.app.smt.forg.ForgAppActivity;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.messagequeue.Command;
import com.app.smt.messagequeue.MessageClient;
import com.app.smt.messagequeue.MessageManager;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.DialogUtil;

/**
 * 登录界面
 * Logs in through LoginControl, which answers with command 10000 (success) or 10001 (failure).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText etUserName;
	private EditText etPassword;
	private Button btnLogin;
	private TextView tvRegister;
	private Dialog loadDialog;
	private String userName;
	private String password;
	/** An account was just registered here: its first login opens the main screen with the bind-SIM prompt. */
	private boolean registered;

	private LoginClient messageClient;//消息接收器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_layout);
		ConfigTools.getSharedPreferences(this);
		initView();
		messageClient = new LoginClient(MessageClient.UICLIENT);
		MessageManager.registerClient(messageClient);
	}

	private void initView() {
		etUserName = (EditText) findViewById(R.id.login_user_name);
		etPassword = (EditText) findViewById(R.id.login_password);
		btnLogin = (Button) findViewById(R.id.login_button);
		tvRegister = (TextView) findViewById(R.id.login_register);
		// The last name that logged in is filled in again.
		etUserName.setText(ConfigTools.getConfigValue("username", ""));
		btnLogin.setOnClickListener(this);
		tvRegister.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.login_button) {
			userName = etUserName.getText().toString().trim();
			password = etPassword.getText().toString().trim();
			// Both texts are trimmed first, so a field of only spaces counts as empty and no
			// request is made.
			if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
				DialogUtil.toast(this, getString(R.string.enter_username));
				return;
			}
			// Only command 10000 or 10001 dismisses this dialog.
			loadDialog = DialogUtil.showWaitDialog(this, getString(R.string.logining_str));
			new LoginControl(this).Login(userName, password);
		} else if (id == R.id.login_register) {
			Intent intent = new Intent(this, RegisterActivity.class);
			// Request code 0 is not checked on return; any RESULT_OK counts as a registration.
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Once set, registered stays true for the life of this screen, even if a later return is
		// not RESULT_OK.
		registered = registered || resultCode == RESULT_OK;
	}

	@Override
	protected void onDestroy() {
		// Removing the client keeps later login commands from reaching a finished screen.
		MessageManager.removeClient(messageClient);
		super.onDestroy();
	}

	/**
	 * 10000: the credentials are stored, for FirstActivity and SplashActivity to log in with on the
	 * next start, and the main screen opens. 10001: the reason is shown.
	 */
	private class LoginClient extends MessageClient {
		public LoginClient(int type) {
			super(type);
		}

		@Override
		public int postMessage(Command cmd) {
			switch (cmd.getCommandId()) {
			case 10000:
				if (loadDialog != null) {
					loadDialog.dismiss();
				}
				ConfigTools.setConfigValue("username", userName);
				ConfigTools.setConfigValue("password", password);
				Intent intent = new Intent(LoginActivity.this, ForgAppActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("loginUserName", userName);
				if (registered) {
					bundle.putString(ForgSmtCarHomeFragment.SHOW_REGIST_DIALOG, "1");
				}
				intent.putExtras(bundle);
				// If the main screen is already in the task, the screens above it are closed.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				return MessageManager.COMMAND_SUCESS;
			case 10001:
				if (loadDialog != null) {
					loadDialog.dismiss();
				}
				// The command data is shown as the failure reason; String.valueOf prints "null"
				// when there is none.
				DialogUtil.ShowMessageDialog(LoginActivity.this, getString(R.string.login_faile),
						String.valueOf(cmd.getCommandData()));
				return MessageManager.COMMAND_SUCESS;
			}
			return MessageManager.COMMAND_CONTINUE;
		}
	}
}
