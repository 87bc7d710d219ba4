package com.zp.traffic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zp.traffic.ui.MainActivity;
import com.zp.traffic.ui.TfApplication;
import com.zp.traffic.utils.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import apistub.ApiStubServer;

/**
 * Runs each test against a fresh API stand-in, reached through the JVM's http proxy as the start
 * command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String USER = "13800000001";
    protected static final String NO_AVATAR_USER = "13800000002";
    protected static final String PASSWORD = "123456";

    protected ApiStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiStubServer();
        // Each test has a new stub on a new port, so no pooled connection to the previous test's
        // stub may be reused.
        System.setProperty("http.keepAlive", "false");
        reachThrough(server);
        // FileProvider keeps the files folder of the first test; each test here has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // So does Glide, with its caches; each test starts with its own.
        Glide.tearDown();
    }

    /** Starts the stand-in and points the JVM's http and https proxies at it, trusting its certificate. */
    static void reachThrough(ApiStubServer server) throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port that start() returns is the one the http proxy uses.
        System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.tlsProxyPort()));
        // Lets https requests through the TLS proxy pass the certificate check.
        System.setProperty("javax.net.ssl.trustStore", ApiStubServer.keyStore());
        System.setProperty("javax.net.ssl.trustStorePassword", ApiStubServer.KEY_STORE_PASSWORD);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while replies arrive from other threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Waits at most 10 s, checking about every 20 ms after idling the looper. On timeout the
        // message carries the last toast, which usually tells why.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void awaitToast(final String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Starts the screen, then drops what its start asked for (MainActivity's permission request),
     * so that next() sees only what the test's own steps start.
     */
    protected static <T extends Activity> T start(Class<T> clazz, Intent intent) {
        T activity = Robolectric.buildActivity(clazz, intent).setup().get();
        // Without this, next() would first return the start-up's own intents instead of the
        // test's.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** A form post to the API, as the logged-in user, for what a test needs beforehand. */
    protected static String api(String path, String params) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(
                "https://api.example/transport/public/index.php/" + path).openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            // params must already be form-encoded. The token is appended, so an empty params
            // string still yields a valid body ("&token=…").
            out.write((params + "&token=" + TfApplication.TOKEN).getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
            // The "\A" delimiter makes the whole body one token. Scanner.next() throws on an empty
            // body.
            return in.useDelimiter("\\A").next();
        }
    }

    protected static Intent next(Activity activity) throws Exception {
        // The start usually follows a reply that arrives on another thread, so it must be awaited.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in as the user the way the login screen does. */
    protected static void loginAs(String user) throws Exception {
        Activity login = start(com.zp.traffic.ui.LoginActivity.class, null);
        ((TextView) login.findViewById(R.id.login_user)).setText(user);
        ((TextView) login.findViewById(R.id.login_pwd)).setText(PASSWORD);
        login.findViewById(R.id.login_ok).performClick();
        // Returns once login has started its next screen, which means the session is saved.
        next(login);
    }

    /**
     * Logs in as USER and opens the home screen once its chapter list has come, so that the
     * chapter list's reply cannot reach a screen that the test has left.
     */
    protected static ActivityController<MainActivity> home() throws Exception {
        loginAs(USER);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Cleared before waiting, so next() on home sees only what the test itself starts.
        shadowOf(home.get()).clearNextStartedActivities();
        RecyclerView list = (RecyclerView) home.get().findViewById(R.id.fragment_kclb_recyclerview);
        await(() -> list.getAdapter().getItemCount() > 0);
        return home;
    }

    /** Clicks the view, then lets the click's debouncing end. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
