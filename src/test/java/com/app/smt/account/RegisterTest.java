package com.app.smt.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.smt.TestSupport;
import com.app.smt.forg.ForgAppActivity;
import com.app.smt.forg.PrivacyStatementActivity;
import com.app.smt.forg.R;
import com.app.smt.generations4g.RegisterActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.view.Clickable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Registering an account from the login screen: in China with an SMS code, elsewhere with an e-mail address. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private Activity login;

    @Before
    public void setUp() {
        Screens.server();
        ConfigTools.getSharedPreferences(RuntimeEnvironment.getApplication());
        ConfigTools.setConfigValue(Constants.firstLogin, "1");
        login = Screens.next(Screens.launch());
    }

    private RegisterActivity register() {
        Screens.tap(login, R.id.login_register);
        return (RegisterActivity) Screens.next(login);
    }

    /** Taps Register; answers the toast the screen shows. */
    private static String refusal(Activity reg) {
        ShadowToast.reset();
        Screens.tap(reg, R.id.btnRegister);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void fill(Activity reg, String name, String password, String again) {
        Screens.type(reg, R.id.etUserName_text, name);
        Screens.type(reg, R.id.etPsw_text, password);
        Screens.type(reg, R.id.et_agin_Psw_text, again);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void anAccountRegisteredWithTheSmsCodeLogsIn() {
        RegisterActivity reg = register();
        fill(reg, "13900000301", "secret1", "secret1");
        Screens.tap(reg, R.id.btn_Rigstercode);
        TestSupport.waitFor(() -> !reg.code.isEmpty(), 5000);       // the SMS the stand-in sent
        Screens.type(reg, R.id.etCode_text, reg.code);
        ((CheckBox) reg.findViewById(R.id.checkBoxId)).setChecked(true);
        Screens.tap(reg, R.id.btnRegister);
        TestSupport.waitFor(reg::isFinishing, 5000);
        assertEquals(reg.getString(R.string.register_suc_string), ShadowToast.getTextOfLatestToast());

        Screens.type(login, R.id.login_user_name, "13900000301");
        Screens.type(login, R.id.login_password, "secret1");
        Screens.tap(login, R.id.login_button);
        assertTrue(Screens.next(login) instanceof ForgAppActivity);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void theRegisterScreenRefusesWhatItChecks() {
        TestSupport.account("13900000302", "secret1");
        RegisterActivity reg = register();
        assertEquals(reg.getString(R.string.Please_agree_to_the_privacy_policy_first), refusal(reg));
        ((CheckBox) reg.findViewById(R.id.checkBoxId)).setChecked(true);
        assertEquals(reg.getString(R.string.forgetpwd_tost1_string), refusal(reg));
        fill(reg, "13900000303", "", "");
        assertEquals(reg.getString(R.string.forgetpwd_tost2_string), refusal(reg));
        fill(reg, "13900000303", "short", "short");
        assertEquals(reg.getString(R.string.forgetpwd_tost3_string), refusal(reg));
        fill(reg, "13900000303", "secret1", "secret2");
        assertEquals(reg.getString(R.string.forgetpwd_tost4_string), refusal(reg));
        fill(reg, "13900000303", "secret1", "secret1");
        assertEquals(reg.getString(R.string.forgetpwd_tost5_string), refusal(reg));
        Screens.type(reg, R.id.etCode_text, "000000");
        assertEquals(reg.getString(R.string.forgetpwd_tost8_string), refusal(reg));

        // the code is asked for a valid phone number only, and holds for 5 minutes
        Screens.type(reg, R.id.etUserName_text, "12345");
        Screens.tap(reg, R.id.btn_Rigstercode);
        assertEquals(reg.getString(R.string.forgetpwd_tost9_string), ShadowToast.getTextOfLatestToast());
        Screens.type(reg, R.id.etUserName_text, "13900000303");
        Screens.tap(reg, R.id.btn_Rigstercode);
        TestSupport.waitFor(() -> !reg.code.isEmpty(), 5000);
        Screens.type(reg, R.id.etCode_text, reg.code);
        ConfigTools.setConfigValue(reg.code, "2016-01-10 12:12:12");    // sent long ago
        assertEquals(reg.getString(R.string.forgetpwd_tost7_string), refusal(reg));

        // a name taken already: said when the name field is left, and the server refuses it
        View name = reg.findViewById(R.id.etUserName_text);
        Screens.type(reg, R.id.etUserName_text, "13900000302");
        name.getOnFocusChangeListener().onFocusChange(name, false);
        TestSupport.waitFor(() -> reg.getString(R.string.register_toast1_string).equals(ShadowToast.getTextOfLatestToast()), 5000);
        String before = reg.code;
        Screens.tap(reg, R.id.btn_Rigstercode);
        TestSupport.waitFor(() -> !reg.code.equals(before), 5000);
        Screens.type(reg, R.id.etCode_text, reg.code);
        Screens.tap(reg, R.id.btnRegister);
        TestSupport.waitFor(() -> reg.getString(R.string.register_fail_string).equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(reg.isFinishing());
    }

    @Test
    public void outsideChinaAnEmailAddressIsAskedInsteadOfTheCode() {
        RegisterActivity reg = register();
        assertEquals(View.GONE, reg.findViewById(R.id.code_layout).getVisibility());
        ((CheckBox) reg.findViewById(R.id.checkBoxId)).setChecked(true);
        fill(reg, "alice", "secret1", "secret1");
        Screens.type(reg, R.id.email_text, "alice@");
        assertEquals(reg.getString(R.string.regist_email_toast_1), refusal(reg));
        Screens.type(reg, R.id.email_text, "alice@example.org");
        Screens.tap(reg, R.id.btnRegister);
        TestSupport.waitFor(reg::isFinishing, 5000);
        assertEquals(reg.getString(R.string.register_suc_string), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePrivacyPolicyAndUserAgreementOpen() {
        RegisterActivity reg = register();
        Screens.tap(reg, R.id.tvYingSiId);
        assertEquals(PrivacyStatementActivity.class.getName(),
                shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        TextView text = reg.findViewById(R.id.tvYingSiId);
        Clickable[] links = ((Spanned) text.getText()).getSpans(0, text.length(), Clickable.class);
        assertEquals(2, links.length);
        for (Clickable link : links) {
            link.onClick(text);
            Intent browser = shadowOf(reg).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertTrue(browser.getDataString().startsWith("http"));
        }
    }
}
