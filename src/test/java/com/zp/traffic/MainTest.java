/*
 * Drives the main screen through Robolectric. It covers the slide-out menu, which swaps the
 * fragment in the container and the top bar title, and the two-press back exit. It also covers the
 * update offer, which must wait for storage permission before it downloads and opens the package,
 * and the training details rows that open their screens. Activities come from helpers of AppTest,
 * and what an activity started is read with next(). Permission requests are answered by feeding a
 * result intent back through receiveResult.
 */
package com.zp.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zp.traffic.ui.MainActivity;
import com.zp.traffic.ui.fragment.XwzxFragment;
import com.zp.traffic.ui.px.PxProgressActivity;
import com.zp.traffic.ui.px.PxRecordActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainTest extends AppTest {

    /**
     * Reads the title from the whole window, so it finds the top bar's text whichever fragment is
     * showing.
     */
    private String title(MainActivity activity) {
        return text(activity.getWindow().getDecorView(), R.id.topbar_title_tv);
    }

    @Test
    public void menuSwapsTheScreenAndBackTwiceLeaves() throws Exception {
        // The screen starts on the course list with the menu hidden, and the top bar's right icon
        // opens the menu.
        MainActivity activity = home().get();
        View menu = activity.findViewById(R.id.main_menu);
        assertEquals("课程列表", title(activity));
        assertEquals(View.GONE, menu.getVisibility());
        click(activity.findViewById(R.id.topbar_right_iv));
        assertEquals(View.VISIBLE, menu.getVisibility());

        // Picking the news centre entry retitles the screen, closes the menu, marks the entry
        // selected and puts an XwzxFragment into the container.
        click(activity.findViewById(R.id.menu_xwzx));
        assertEquals("新闻中心", title(activity));
        assertEquals(View.GONE, menu.getVisibility());
        assertTrue(activity.findViewById(R.id.menu_xwzx).isSelected());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof XwzxFragment);

        // The shade beside the entries closes the menu, and so does the top bar button again.
        click(activity.findViewById(R.id.topbar_right_iv));
        click(activity.findViewById(R.id.main_menu));
        assertEquals(View.GONE, menu.getVisibility());
        click(activity.findViewById(R.id.topbar_right_iv));
        click(activity.findViewById(R.id.topbar_right_iv));
        assertEquals(View.GONE, menu.getVisibility());

        // The same ACTION_DOWN event is sent twice, and the first press only shows the "press
        // again to exit" toast.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        awaitToast("再次点击退出");
        // getNextStartedActivity removes the intent it returns. Null here means the first press
        // started nothing, and the later call sees only what the second press started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The second press sends the user out to the launcher, so its intent carries
        // CATEGORY_HOME.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void updateIsDownloadedOnceStorageMayBeRead() throws Exception {
        loginAs(USER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start's request for storage and camera is denied.
        shadowOf(activity).receiveResult(next(activity), Activity.RESULT_OK, permissions(PackageManager.PERMISSION_DENIED,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA));
        // The update offer for V1.1 appears asynchronously, so the test polls until the latest
        // dialog is a MaterialDialog with exactly that text.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && "发现新版本V1.1，是否更新？".equals(
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming with the positive button starts the update, which first needs the storage
        // permissions refused at start.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Without the permission the download waits for it; reading and writing are asked for at once.
        Intent request = next(activity);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        // Sleeping and then draining the main looper gives any background download time to finish
        // and deliver. With the permissions still missing, nothing may be started.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Both are granted, and the confirmed update is downloaded and opened once.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, permissions(PackageManager.PERMISSION_GRANTED,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The package is handed on as a VIEW of the package MIME type, using a content URI from
        // the app's FileProvider authority.
        Intent install = next(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zp.traffic.FileProvider", install.getData().getAuthority());
        // A second wait and idle gives a repeated download or install the chance to appear, and
        // none may.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The system's reply to a permission request, with the same result for each permission. */
    private static Intent permissions(int result, String... names) {
        // There is one entry per name, in the same order; for two names and PERMISSION_DENIED the
        // array is {-1, -1}.
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        return new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
    }

    @Test
    public void trainingDetailsOpenProgressAndRecords() throws Exception {
        // Each training details row is checked by the class of the activity its click started.
        MainActivity activity = home().get();
        click(activity.findViewById(R.id.menu_pxxq));
        assertEquals("培训详情", title(activity));
        click(activity.findViewById(R.id.pxxq_progress));
        assertEquals(PxProgressActivity.class.getName(), next(activity).getComponent().getClassName());
        click(activity.findViewById(R.id.pxxq_record));
        assertEquals(PxRecordActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
