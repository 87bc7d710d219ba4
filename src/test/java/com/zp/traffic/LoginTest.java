/*
 * Tests LoginActivity. The login helper fills both fields and clicks without waiting, so each test
 * waits on a started intent or a toast. A good login stores the session and prefills the phone
 * next time. A user without an avatar goes to AuthActivity with FLAG_GO_MAIN. Empty fields are
 * refused before any request, and a wrong password shows the server's message and saves no token.
 */
package com.zp.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zp.traffic.ui.LoginActivity;
import com.zp.traffic.ui.MainActivity;
import com.zp.traffic.ui.TfApplication;
import com.zp.traffic.ui.me.AuthActivity;
import com.zp.traffic.utils.FileUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTest {

    private LoginActivity login(String user, String password) {
        LoginActivity activity = start(LoginActivity.class, null);
        ((TextView) activity.findViewById(R.id.login_user)).setText(user);
        ((TextView) activity.findViewById(R.id.login_pwd)).setText(password);
        // Only clicks; the reply comes later on another thread and is handled when the tests
        // await.
        activity.findViewById(R.id.login_ok).performClick();
        return activity;
    }

    @Test
    public void loginOpensHomeAndKeepsTheSession() throws Exception {
        LoginActivity activity = login(USER, PASSWORD);
        Intent next = next(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token kept in memory and the one saved under "token" must match; it is 32 characters
        // long.
        assertEquals(TfApplication.TOKEN, FileUtil.getString(activity, "token"));
        assertEquals(32, TfApplication.TOKEN.length());
        // The login also saves USER's "ispass" value, "2".
        assertEquals("2", FileUtil.getString(activity, "ispass"));
        // The phone is offered again on the next start.
        assertEquals(USER, text(start(LoginActivity.class, null).getWindow().getDecorView(), R.id.login_user));
    }

    @Test
    public void userWithoutAvatarIsSentToTheAvatarUpload() throws Exception {
        LoginActivity activity = login(NO_AVATAR_USER, PASSWORD);
        Intent next = next(activity);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AuthActivity.FLAG_GO_MAIN, next.getStringExtra("flag"));
        // The login screen finishes, so the avatar upload replaces it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeSending() throws Exception {
        LoginActivity activity = login("", PASSWORD);
        awaitToast("用户名不能为空");
        login(USER, "");
        awaitToast("密码不能为空");
        // No dialog at all means no loading dialog was shown, so no request was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = login(USER, "wrong");
        awaitToast("用户名或密码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // "" is FileUtil's default for a missing key, so this shows that no token was saved.
        assertEquals("", FileUtil.getString(activity, "token"));
    }
}
