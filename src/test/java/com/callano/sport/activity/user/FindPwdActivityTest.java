/*
 * Drives the password-recovery screen under Robolectric against the shared replacement server.
 * Each test resets the server, gives the app its AES key, asks for an SMS code through the screen,
 * reads that code back from the server and then submits the form. The first test checks three
 * things: a mismatched confirmation is refused, a matching one finishes the screen and changes the
 * server's password, and the new password then logs in. The second test checks that a wrong code
 * leaves the screen open and the password unchanged. sendCode must run before fill, because fill
 * needs the code it returns.
 */
package com.callano.sport.activity.user;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.callano.sport.R;
import com.callano.sport.TestSupport;
import com.callano.sport.activity.MainActivity;
import com.callano.sport.common.UserDataCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recover the password (login screen → FindPwdActivity) against the replacement server, through the real wrapper.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {

    /**
     * The seeded account this phone belongs to; before a test its password is 123456, as the
     * second test asserts.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void codeSentMismatchRefusedThenNewPasswordLogsIn() {
        ReplacementServer server = TestSupport.server();
        TestSupport.useKey(server);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.act_login_tv_forgetPwd).performClick();
        FindPwdActivity find = openFindPwd(login);

        String code = sendCode(server, find);
        fill(find, code, "654321", "654320");
        find.findViewById(R.id.act_find_pwd_tv_findPwd).performClick();
        // The toast is asserted at once, without waitFor, so this refusal has to be shown on the
        // click itself.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(find.isFinishing());

        fill(find, code, "654321", "654321");
        find.findViewById(R.id.act_find_pwd_tv_findPwd).performClick();
        // The change goes through the server asynchronously, so the test idles the looper until
        // the screen closes itself.
        TestSupport.waitFor(find::isFinishing);
        assertEquals("密码找回成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.checkPassword(PHONE, "654321"));

        ((EditText) login.findViewById(R.id.act_login_et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.act_login_et_pwd)).setText("654321");
        ((CheckBox) login.findViewById(R.id.act_login_cb_agree)).setChecked(true);
        // Runs the main-looper work queued by setText and setChecked before the login click.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.act_login_tv_login).performClick();
        TestSupport.waitFor(() -> UserDataCacheManager.getInstance().isLogin());
        // 1001 is the id the server gives this phone's account.
        assertEquals(1001, UserDataCacheManager.getInstance().getUserInfo().id);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndKeepsThePassword() {
        ReplacementServer server = TestSupport.server();
        TestSupport.useKey(server);
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();

        String code = sendCode(server, find);
        // Uses one of two fixed codes, whichever differs from the one sent, so the submitted code
        // can never match by chance.
        fill(find, code.equals("000000") ? "111111" : "000000", "654321", "654321");
        find.findViewById(R.id.act_find_pwd_tv_findPwd).performClick();
        // The message comes back from the server, so the test polls for it instead of asserting
        // right away.
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(find.isFinishing());
        assertTrue(server.checkPassword(PHONE, "123456"));
    }

    /**
     * Under Robolectric the forgot-password click only records the intent, so the screen is built
     * from that intent.
     */
    private static FindPwdActivity openFindPwd(LoginActivity login) {
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPwdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FindPwdActivity.class, intent).setup().get();
    }

    /** The code the server "sent"; the countdown runs once the app has its answer. */
    private static String sendCode(ReplacementServer server, FindPwdActivity find) {
        ((EditText) find.findViewById(R.id.act_find_pwd_et_phone)).setText(PHONE);
        TextView getCode = find.findViewById(R.id.act_find_pwd_tv_getCode);
        getCode.performClick();
        // The disabled button shows that the request has returned; reading lastSmsCode before then
        // could find no code.
        TestSupport.waitFor(() -> !getCode.isEnabled());
        return server.lastSmsCode(PHONE);
    }

    private static void fill(FindPwdActivity find, String code, String newPwd, String surePwd) {
        ((EditText) find.findViewById(R.id.act_find_pwd_et_code)).setText(code);
        ((EditText) find.findViewById(R.id.act_find_pwd_et_newPwd)).setText(newPwd);
        ((EditText) find.findViewById(R.id.act_find_pwd_et_surePwd)).setText(surePwd);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
