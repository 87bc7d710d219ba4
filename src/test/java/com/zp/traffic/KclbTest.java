/*
 * Tests the chapter list on the home screen and KclbDetailActivity's section player. Server
 * progress is changed directly through api() as the logged-in user, and its replies are read back.
 * list() waits until the adapter count and the laid-out children both reach the expected number of
 * rows, and row() reads a row's title by position. onWifi and the mobile test set the active
 * network, which decides whether playback starts. study() opens chapter 1's detail screen as USER
 * with its two sections loaded.
 */
package com.zp.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zp.traffic.ui.MainActivity;
import com.zp.traffic.ui.kclb.KclbDetailActivity;
import com.zp.traffic.utils.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class KclbTest extends AppTest {

    private static RecyclerView list(Activity activity, int id, int rows) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // Requiring every row to be laid out lets findViewHolderForAdapterPosition return a holder
        // for each position.
        await(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    private static String row(RecyclerView list, int position) {
        // Chapter rows and section rows keep their titles under different ids, chosen by the
        // RecyclerView's id.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(
                list.getId() == R.id.fragment_kclb_recyclerview ? R.id.item_title : R.id.item_kclb_detail_name)).getText().toString();
    }

    private static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network lets the player start without the mobile-network check.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void chapterListShowsTotalsAndOpensTheNextChapter() throws Exception {
        loginAs(USER);
        MainActivity activity = start(MainActivity.class, null);
        // USER sees 3 chapters.
        RecyclerView list = list(activity, R.id.fragment_kclb_recyclerview, 3);
        assertEquals("10", text(activity.getWindow().getDecorView(), R.id.kclb_alltime));
        assertEquals("10", text(activity.getWindow().getDecorView(), R.id.kclb_livetime));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = next(activity);
        assertEquals(KclbDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 opens chapter "1" and passes on the live-time value shown on the home screen.
        assertEquals("1", detail.getStringExtra("chapterid"));
        assertEquals("10", detail.getStringExtra("mLiveTimeStr"));
    }

    @Test
    public void chaptersOpenOnlyWhenApprovedInOrderAndWithinTheQuota() throws Exception {
        loginAs(NO_AVATAR_USER);
        MainActivity pending = start(MainActivity.class, null);
        // With its avatar still under review, this user cannot open even the first chapter.
        click(list(pending, R.id.fragment_kclb_recyclerview, 3).findViewHolderForAdapterPosition(0).itemView);
        awaitToast("头像审核中，请耐心等待");

        loginAs(USER);
        // Kept as a controller so the test can later pause and resume the same screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = list(controller.get(), R.id.fragment_kclb_recyclerview, 3);
        // Chapter 2 is refused while chapter 1 is unfinished.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        awaitToast("请按顺序学习所有视频");

        // Chapter 1 done and the month's quota used up; the list reloads when the user comes back.
        api("user/personal/updateus", "sectionid=11&studytime=120&edustatus=2");
        api("user/personal/updateus", "sectionid=12&studytime=120&edustatus=2");
        api("user/personal/updateus", "sectionid=21&studytime=360&edustatus=1");
        // The pause and resume cycle makes the home screen reload its list from the server.
        controller.pause().resume();
        await(() -> row(list, 0).endsWith("(已完成)"));
        // The live time drops from 10 to 0 once the quota is used.
        assertEquals("0", text(controller.get().getWindow().getDecorView(), R.id.kclb_livetime));
        // Row 2 is refused for lack of quota, while the finished row 0 still opens its detail.
        click(list.findViewHolderForAdapterPosition(2).itemView);
        awaitToast("您当前没有学习名额，不能观看视频");
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(KclbDetailActivity.class.getName(), next(controller.get()).getComponent().getClassName());
    }

    private ActivityController<KclbDetailActivity> study(String chapter) throws Exception {
        loginAs(USER);
        // Passes the same extras the home screen does, with 10 as the live time.
        Intent intent = new Intent().putExtra("chapterid", chapter).putExtra("mLiveTimeStr", "10");
        ActivityController<KclbDetailActivity> controller = Robolectric.buildActivity(KclbDetailActivity.class, intent).setup();
        // Chapter 1 has 2 sections.
        list(controller.get(), R.id.kclb_detail_recyclerview, 2);
        return controller;
    }

    private static ShadowVideoView video(Activity activity) {
        return shadowOf((VideoView) activity.findViewById(R.id.kclb_detail_video));
    }

    private static void play(long millis) {
        // Runs the main-looper tasks that fall due within the given time, so periodic checks of
        // the playback position fire as if the video had played that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void sectionsPlayWithAPhotoCheckAndReportProgress() throws Exception {
        onWifi();
        ActivityController<KclbDetailActivity> controller = study("1");
        KclbDetailActivity activity = controller.get();
        ShadowVideoView video = video(activity);
        assertEquals("https://api.example/video/11.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // At the checkpoint playback pauses for a photo.
        ((VideoView) activity.findViewById(R.id.kclb_detail_video)).seekTo(31000);
        play(1000);
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        // The photo is asked for through the camera intent rather than a picker.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo file is written into the files directory under check.jpg before the result is
        // delivered, as a camera would; three bytes are enough for an upload.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "check.jpg"))) {
            out.write(new byte[]{1, 2, 3});
        }
        // The result carries no data: the photo is taken from the file written above.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        await(() -> video.getCurrentVideoState() == ShadowVideoView.START);
        // After the check passes, the progress reported to the server is 30.
        assertTrue(api("user/index/sectionlist", "chapterid=1").contains("\"studytime\":30"));

        // At its end the section is done and the next one plays.
        video.getOnCompletionListener().onCompletion(null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.kclb_detail_recyclerview);
        await(() -> row(list, 0).endsWith("(已完成)"));
        assertEquals("https://api.example/video/12.mp4", video.getVideoURIString());
        // The completion report goes out asynchronously, so the test waits for the server to show
        // edustatus "2" for the section.
        await(() -> api("user/index/sectionlist", "chapterid=1").contains("\"edustatus\":\"2\""));
    }

    @Test
    public void aFailedPhotoCheckKeepsPlaybackPaused() throws Exception {
        onWifi();
        KclbDetailActivity activity = study("1").get();
        ShadowVideoView video = video(activity);
        ((VideoView) activity.findViewById(R.id.kclb_detail_video)).seekTo(30000);
        play(1000);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // A cancelled camera shows a toast and leaves playback paused.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        awaitToast("未拍摄照片，请点击视频重新验证");

        // The row again asks for the photo; an upload that cannot reach the server keeps it paused.
        click(((RecyclerView) activity.findViewById(R.id.kclb_detail_recyclerview)).findViewHolderForAdapterPosition(0).itemView);
        // One second of looper time lets the click's check ask for the photo again.
        play(1000);
        camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "check.jpg"))) {
            out.write(new byte[]{1, 2, 3});
        }
        // Stopping the server before the result makes the upload fail with the network toast, and
        // playback must stay paused.
        server.stop();
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        awaitToast("网络异常，请稍后再试");
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
    }

    @Test
    public void playbackResumesWhereTheUserLeftAndOnlyInOrder() throws Exception {
        onWifi();
        ActivityController<KclbDetailActivity> controller = study("1");
        ((VideoView) controller.get().findViewById(R.id.kclb_detail_video)).seekTo(20000);
        controller.pause();
        await(() -> api("user/index/sectionlist", "chapterid=1").contains("\"studytime\":20"));

        KclbDetailActivity again = study("1").get();
        // A new screen for the same chapter resumes at the reported position, 20 s = 20000 ms.
        assertEquals(20000, ((VideoView) again.findViewById(R.id.kclb_detail_video)).getCurrentPosition());
        // Section 2 is still refused because section 1 is unfinished.
        click(((RecyclerView) again.findViewById(R.id.kclb_detail_recyclerview)).findViewHolderForAdapterPosition(1).itemView);
        awaitToast("请按顺序学习所有视频");
    }

    @Test
    public void aMobileNetworkPlaysOnlyWhenTheSettingsAllowIt() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A connected mobile network makes the player refuse to start unless the setting allows
        // it.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        KclbDetailActivity activity = study("1").get();
        awaitToast("当前为移动网络，请在设置中允许4G网络观看视频");
        assertFalse(((VideoView) activity.findViewById(R.id.kclb_detail_video)).isPlaying());

        // The setting is kept in FileUtil's preferences under "isSupport4g"; once it is true, a
        // newly opened screen plays.
        FileUtil.saveBoolean(activity, "isSupport4g", true);
        assertTrue(((VideoView) study("1").get().findViewById(R.id.kclb_detail_video)).isPlaying());
    }
}
