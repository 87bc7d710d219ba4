/*
 * Tests the personal centre, the phone and password editors and the settings screen against the
 * app's server. The personal centre is reached through home() and the menu, then awaited until the
 * real name shows, because the profile arrives after the screen appears. Server data is changed or
 * read directly with api(), so a test can tell whether a screen asks again or really saved. The
 * password and settings tests end by checking a full logout: the static token cleared, the stored
 * token empty and each screen passed in finishing.
 */
package com.zp.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.zp.traffic.ui.LoginActivity;
import com.zp.traffic.ui.MainActivity;
import com.zp.traffic.ui.TfApplication;
import com.zp.traffic.ui.base.BaseWebViewActivity;
import com.zp.traffic.ui.me.AuthActivity;
import com.zp.traffic.ui.me.AuthResultActivity;
import com.zp.traffic.ui.me.CommInputActivity;
import com.zp.traffic.ui.me.PwdActivity;
import com.zp.traffic.ui.me.SetActivity;
import com.zp.traffic.utils.FileUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

public class ProfileTest extends AppTest {

    /**
     * The decor view lets text() find an id anywhere in the window.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The personal centre, once the profile has arrived. */
    private static ActivityController<MainActivity> personalCentre() throws Exception {
        // Waiting for the real name means the profile reply has been shown before callers assert
        // on any other field.
        ActivityController<MainActivity> controller = home();
        click(controller.get().findViewById(R.id.menu_grzx));
        await(() -> "张三".equals(text(root(controller.get()), R.id.grzx_realname)));
        return controller;
    }

    /**
     * Clicks a row and returns the class name of the activity it started, so each row's target is
     * checked in one line.
     */
    private static String opened(Activity activity, int row) throws Exception {
        click(activity.findViewById(row));
        return next(activity).getComponent().getClassName();
    }

    @Test
    public void personalCentreShowsTheProfileAndOpensItsScreens() throws Exception {
        ActivityController<MainActivity> controller = personalCentre();
        MainActivity activity = controller.get();
        assertEquals(USER, text(root(activity), R.id.grzx_nikename));
        assertEquals("示例运输公司", text(root(activity), R.id.grzx_company));
        assertEquals("zhangsan@example.com", text(root(activity), R.id.grzx_email));
        // The avatar image loads apart from the text fields, so it is awaited on its own before
        // the avatar is tapped.
        await(() -> ((ImageView) activity.findViewById(R.id.header_iv)).getDrawable() != null);

        // Tapping the avatar opens AuthActivity, while the auth row opens AuthResultActivity.
        assertEquals(AuthActivity.class.getName(), opened(activity, R.id.header_iv));
        assertEquals(AuthResultActivity.class.getName(), opened(activity, R.id.person_auth_ll));
        assertEquals(PwdActivity.class.getName(), opened(activity, R.id.person_pwd_ll));
        assertEquals(SetActivity.class.getName(), opened(activity, R.id.person_set_ll));
        // The e-mail row opens the shared input screen in e-mail mode, with the current address as
        // its starting text.
        click(activity.findViewById(R.id.person_email_ll));
        Intent email = next(activity);
        assertEquals(CommInputActivity.FLAG_EMAIL, email.getStringExtra("flag"));
        assertEquals("zhangsan@example.com", email.getStringExtra("input"));

        // Back from a screen it opened, the profile is asked for again.
        api("user/personal/personinfoupd", "telephone=13900000000");
        controller.pause().resume();
        await(() -> "13900000000".equals(text(root(activity), R.id.grzx_phone)));
    }

    @Test
    public void leavingBeforeTheBannerArrivesGoesOn() throws Exception {
        MainActivity activity = personalCentre().get();
        // The blurred banner's bitmap is still on its way when the user leaves.
        click(activity.findViewById(R.id.menu_pxxq));
        // A full second lets the background bitmap work end after the switch, and idling the main
        // looper then runs whatever it posted. An exception from that late delivery would be
        // thrown out of idle() and fail the test.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.pxxq_progress).isShown());
    }

    @Test
    public void phoneIsChangedOrTheServerSaysWhyNot() throws Exception {
        loginAs(USER);
        // The flag selects the phone mode of the shared input screen, and "input" preloads its
        // field with the current number.
        Intent intent = new Intent().putExtra("flag", CommInputActivity.FLAG_PHONE).putExtra("input", USER);
        CommInputActivity activity = start(CommInputActivity.class, intent);
        assertEquals("修改手机号", text(root(activity), R.id.topbar_title_tv));
        TextView input = (TextView) activity.findViewById(R.id.input_et);
        assertEquals(USER, input.getText().toString());

        // An empty number is refused with a toast, and the screen stays open for another try.
        input.setText("");
        click(activity.findViewById(R.id.pwd_ok));
        awaitToast("没有要修改的内容");
        assertFalse(activity.isFinishing());

        // A valid number is saved and the screen finishes; the server's profile JSON then carries
        // the new number.
        input.setText("13911112222");
        click(activity.findViewById(R.id.pwd_ok));
        awaitToast("修改成功");
        assertTrue(activity.isFinishing());
        assertTrue(api("user/personal/personinfo", "").contains("\"telephone\":\"13911112222\""));
    }

    /**
     * Every call overwrites all three fields before tapping OK, so each case starts from known
     * text instead of the previous attempt's.
     */
    private static void changePassword(PwdActivity activity, String old, String password, String again) {
        ((TextView) activity.findViewById(R.id.old_et)).setText(old);
        ((TextView) activity.findViewById(R.id.new_et)).setText(password);
        ((TextView) activity.findViewById(R.id.new2_et)).setText(again);
        click(activity.findViewById(R.id.pwd_ok));
    }

    @Test
    public void passwordChangeChecksEachFieldAndTheOldPassword() throws Exception {
        loginAs(USER);
        PwdActivity activity = start(PwdActivity.class, null);
        // The checks run in field order, so an empty old password is reported even though the
        // other fields are filled.
        changePassword(activity, "", "a", "a");
        awaitToast("请输入原密码");
        changePassword(activity, PASSWORD, "", "a");
        awaitToast("请输入新密码");
        changePassword(activity, PASSWORD, "a", "");
        awaitToast("请确认密码");
        // "abc" and "abc " differ only by a trailing space, which shows the two entries are
        // compared as typed, without trimming.
        changePassword(activity, PASSWORD, "abc", "abc ");
        awaitToast("两次输入的密码不同");
        // A complete form with the wrong old password still gets a refusal, and after all five
        // failures the screen has not finished.
        changePassword(activity, "wrong", "abc", "abc");
        awaitToast("原密码错误");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void changedPasswordLogsOutToTheLoginScreen() throws Exception {
        // home() supplies a logged-in main screen, so the test can check that the logout finishes
        // it too.
        MainActivity home = home().get();
        PwdActivity activity = start(PwdActivity.class, null);
        changePassword(activity, PASSWORD, "654321", "654321");
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        assertLoggedOut(home, activity);

        // Only the password field is filled before logging in, and the login succeeds with the new
        // 654321.
        LoginActivity login = start(LoginActivity.class, null);
        ((TextView) login.findViewById(R.id.login_pwd)).setText("654321");
        click(login.findViewById(R.id.login_ok));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    /**
     * screens[0] is the Context used to read the stored token, so at least one screen must be
     * passed; an empty call throws ArrayIndexOutOfBoundsException.
     */
    private static void assertLoggedOut(Activity... screens) {
        assertEquals(null, TfApplication.TOKEN);
        assertEquals("", FileUtil.getString(screens[0], "token"));
        for (Activity screen : screens) {
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void settingsSwitch4gShowAboutClearAndLogOut() throws Exception {
        MainActivity home = personalCentre().get();
        SetActivity activity = start(SetActivity.class, null);
        ImageView switch4g = (ImageView) activity.findViewById(R.id.set_4g_iv);
        // The switch state lives in the isSupport4g preference, and each tap flips it and swaps
        // the drawable between the off and open images.
        assertEquals(R.mipmap.set_swich_off, shadowOf(switch4g.getDrawable()).getCreatedFromResId());
        click(switch4g);
        assertTrue(FileUtil.getBoolean(activity, "isSupport4g"));
        assertEquals(R.mipmap.set_swich_open, shadowOf(switch4g.getDrawable()).getCreatedFromResId());
        click(switch4g);
        assertFalse(FileUtil.getBoolean(activity, "isSupport4g"));

        click(activity.findViewById(R.id.set_about));
        // The about row's intent is only recorded, so the test starts the web page itself with
        // start() to inspect it.
        Intent about = next(activity);
        BaseWebViewActivity page = start(BaseWebViewActivity.class, about);
        assertEquals("关于我们", text(root(page), R.id.topbar_title_tv));
        assertEquals("https://api.example/aboutus.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // The avatar that the personal centre loaded is in Glide's disk cache until it is cleared.
        File images = new File(activity.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        // Glide's disk cache keeps a journal file beside its entries, so more than one file means
        // at least one image is stored. After clearing, at most the journal is left, or the
        // directory is gone.
        await(() -> images.list() != null && images.list().length > 1);
        click(activity.findViewById(R.id.set_clear));
        awaitToast("缓存清理成功");
        await(() -> images.list() == null || images.list().length <= 1);

        // The settings screen's pwd_ok button logs out, and the web page opened from settings must
        // finish along with home and settings.
        click(activity.findViewById(R.id.pwd_ok));
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        assertLoggedOut(home, activity, page);
    }
}
