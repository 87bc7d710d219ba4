/*
 * Loads the chapter's sections through KclbPresenter and, once the reply arrives, plays the
 * section at startPos. Playing starts a once-a-second watcher: at the section's checkpoint the
 * video pauses, progress is reported and the camera opens. The photo goes to UpLoadImgPresenter
 * with the section id, and a passed check sets mChecked and resumes play. Every pause, and the end
 * of a section, reports progress through postUpdateus; an ended section is marked done and the
 * next goes through onItemClick, so the order and quota rules hold there too. The adapter's
 * mCurrentPos is the section that all these steps act on.
 */
package com.zp.traffic.ui.kclb;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.VideoView;

import butterknife.Bind;

import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.ggcy.obsessive.library.netstatus.NetUtils;
import com.zp.traffic.R;
import com.zp.traffic.api.BaseApi;
import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.beans.CommListEntry;
import com.zp.traffic.beans.KclbDetailEntry;
import com.zp.traffic.json.JSonParamUtil;
import com.zp.traffic.presenter.KclbPresenter;
import com.zp.traffic.presenter.UpLoadImgPresenter;
import com.zp.traffic.ui.adapter.KclbDetailAdapter;
import com.zp.traffic.ui.base.BaseActivity;
import com.zp.traffic.ui.base.BaseAppCompatActivity2;
import com.zp.traffic.ui.view.IKclbView;
import com.zp.traffic.ui.view.IUpLoadImgView;
import com.zp.traffic.utils.FileUtil;
import com.zp.traffic.utils.PhotoCropCallBack;

import java.io.File;

/**
 * Plays a chapter's sections in order. At a section's checkpoint playback pauses for a photo
 * check, and every stop reports the progress.
 */
public class KclbDetailActivity extends BaseActivity implements IKclbView, IUpLoadImgView,
        KclbDetailAdapter.onItemClickListenter, PhotoCropCallBack {

    /**
     * Request code that ties onActivityResult to the camera opened in takePhoto.
     */
    private static final int REQUEST_CAMERA = 1;

    @Bind(R.id.kclb_detail_video)
    VideoView mVideoView;
    @Bind(R.id.kclb_detail_recyclerview)
    RecyclerView mRecyclerView;

    KclbDetailAdapter mAdapter;
    KclbPresenter mKclbPresenter;
    UpLoadImgPresenter mUpLoadImgPresenter;
    String mChapterId;
    /**
     * Study quota passed by the opening screen; the text "0" blocks sections not yet started.
     */
    String mLiveTimeStr;
    /**
     * Fixed file for the check photo, replaced on every check.
     */
    File mPhotoFile;
    /** Second at which the current section started playing. */
    long mStartSecond;
    /** Whether the current section's photo check has passed. */
    boolean mChecked;

    final Handler mHandler = new Handler();
    /** Watches the playing section for its checkpoint, once a second. */
    final Runnable mCheckpointWatcher = new Runnable() {
        @Override
        public void run() {
            KclbDetailEntry item = mAdapter.getItem(mAdapter.mCurrentPos);
            // E.g. with checkpoint 120 and studytime 30, play started at 30, which is not past
            // 120, so the check fires at 121 s. A section resumed from 150 is never checked, nor
            // is a done one or one with checkpoint 0. Once the check fires the watcher is not
            // posted again until startPlay.
            if (!mChecked && item.checkpoint > 0 && !"2".equals(item.edustatus) && mStartSecond <= item.checkpoint
                    && mVideoView.getCurrentPosition() / 1000 >= item.checkpoint) {
                // Seeks back first, so playback is left at the checkpoint itself and not at the
                // second past it.
                mVideoView.seekTo((int) item.checkpoint * 1000);
                stopPlay();
                takePhoto();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        mChapterId = extras.getString("chapterid");
        mLiveTimeStr = extras.getString("mLiveTimeStr");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_kclb_detail;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {
    }

    @Override
    protected void initViewsAndEvents() {
        initTopBar();
        mTopbarTitleTv.setText("课程学习");
        mAdapter = new KclbDetailAdapter(mContext, mScreenWidth, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onVideoEnd();
            }
        });
        mKclbPresenter = new KclbPresenter(this, mContext);
        mUpLoadImgPresenter = new UpLoadImgPresenter(this, mContext);
        mKclbPresenter.postKclbDetail(mChapterId);
    }

    @Override
    public void showKclbDetailSuccess(KclbDetailEntry entry) {
        // A reply that comes after the screen is destroyed is not applied.
        if (entry.commEntry.status == CommEntry.STATUS_SUCCESS && mTopbarTitleTv != null) {
            mAdapter.setDataList(entry.mList);
            play(entry.startPos);
        } else {
            showToast(entry.commEntry.msg);
        }
    }

    /**
     * The chapter list's rules: a section plays when it is done or is the first unfinished one,
     * and a section not started needs a study quota.
     */
    @Override
    public void onItemClick(int pos) {
        KclbDetailEntry item = mAdapter.getItem(pos);
        // E.g. with statuses 2, 2, 1, 0 the first unfinished row is 2, so rows 0 to 2 play and row
        // 3 gets the order toast.
        if ("2".equals(item.edustatus) || pos == firstUnfinished()) {
            // Status "0" is a section not yet started.
            if ("0".equals(mLiveTimeStr) && "0".equals(item.edustatus)) {
                showToast("您当前没有学习名额，不能观看视频");
            } else {
                stopPlay();
                play(pos);
            }
        } else {
            showToast("请按顺序学习所有视频");
        }
    }

    private int firstUnfinished() {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (!"2".equals(mAdapter.getItem(i).edustatus)) {
                return i;
            }
        }
        // Gives -1 when every section is done; then only the done test lets a row play.
        return -1;
    }

    /**
     * Makes pos the current section and plays it from where the user stopped, unless the device is
     * on a mobile network that the settings do not allow.
     */
    private void play(int pos) {
        KclbDetailEntry item = mAdapter.getItem(pos);
        mAdapter.mCurrentPos = pos;
        // Redraws every row so each reflects the new current position.
        mAdapter.notifyDataSetChanged();
        mStartSecond = item.studytime;
        // Each play starts with the check not passed, so a section played again from before its
        // checkpoint is checked again.
        mChecked = false;
        mVideoView.setVideoURI(Uri.parse(item.seurl));
        // Studytime is in seconds and the video takes milliseconds, e.g. 45 becomes 45000.
        mVideoView.seekTo((int) item.studytime * 1000);
        // The section is already loaded and positioned at this point; only starting is skipped,
        // and clicking the row tries again.
        if (NetUtils.getNetType(mContext) == NetUtils.NetType.MOBILE && !FileUtil.getBoolean(mContext, "isSupport4g")) {
            showToast("当前为移动网络，请在设置中允许4G网络观看视频");
            return;
        }
        startPlay();
    }

    private void startPlay() {
        mVideoView.start();
        // Removed first so at most one watcher chain runs, however often playback is started.
        mHandler.removeCallbacks(mCheckpointWatcher);
        mHandler.postDelayed(mCheckpointWatcher, 1000);
    }

    /** Pauses the playing section and reports how far it got. */
    private void stopPlay() {
        mHandler.removeCallbacks(mCheckpointWatcher);
        // Reports only while playing, so a pause at a checkpoint followed by onPause when the
        // camera opens sends a single report.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            report("1");
        }
    }

    private void report(String edustatus) {
        KclbDetailEntry item = mAdapter.getItem(mAdapter.mCurrentPos);
        // Progress in whole seconds, kept in the item so a later play resumes there, e.g. 95400 ms
        // gives 95.
        item.studytime = mVideoView.getCurrentPosition() / 1000;
        mKclbPresenter.postUpdateus(item.sectionid, String.valueOf(item.studytime), edustatus);
    }

    /** Reports the section as done and goes on to the next one. */
    private void onVideoEnd() {
        mHandler.removeCallbacks(mCheckpointWatcher);
        // Reported before stopPlayback, because report reads the player's position.
        report("2");
        mVideoView.stopPlayback();
        KclbDetailEntry item = mAdapter.getItem(mAdapter.mCurrentPos);
        item.edustatus = "2";
        // Reset so that playing a done section again starts from its beginning.
        item.studytime = 0;
        mAdapter.notifyDataSetChanged();
        // After the last section nothing more plays.
        if (mAdapter.mCurrentPos + 1 < mAdapter.getItemCount()) {
            onItemClick(mAdapter.mCurrentPos + 1);
        }
    }

    private void takePhoto() {
        mPhotoFile = new File(getFilesDir(), "check.jpg");
        // Deleted first, so a non-empty file after the camera returns shows a new photo was taken.
        mPhotoFile.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match the FileProvider declared for the app; the write grant lets the
        // camera app fill the file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, "com.zp.traffic.FileProvider", mPhotoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK && mPhotoFile.length() > 0) {
                onPhotoCropped(Uri.fromFile(mPhotoFile));
            } else {
                // Playback stays paused at the checkpoint. Clicking the row plays it again from
                // there with mChecked false, so the check fires again.
                onFailed("未拍摄照片，请点击视频重新验证");
            }
        }
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        showLoadingDialog(BaseApi.UPLOADING);
        // The uri is a file Uri, so its path is the photo file itself.
        mUpLoadImgPresenter.uploadavatarAuth(new File(uri.getPath()), mAdapter.getItem(mAdapter.mCurrentPos).sectionid);
    }

    @Override
    public void onFailed(String message) {
        showToast(message);
    }

    /** A passed photo check resumes playback; otherwise it stays paused. */
    @Override
    public void upLoadImgSuccess(CommEntry commEntry) {
        hideLoadingDialog();
        if (commEntry.status == CommEntry.STATUS_SUCCESS && mTopbarTitleTv != null) {
            mChecked = true;
            startPlay();
        } else {
            // A failed check leaves the video paused.
            showToast(commEntry.msg);
        }
    }

    @Override
    public void upLoadImgFail() {
        showToast(BaseApi.NETWORK_ERROR);
    }

    @Override
    public void showFinish(String str) {
        // The update reply is parsed here; only a status other than success is shown.
        CommEntry commEntry = JSonParamUtil.paramComm(str);
        if (commEntry.status != CommEntry.STATUS_SUCCESS) {
            showToast(commEntry.msg);
        }
    }

    @Override
    public void showKclbSuccess(CommListEntry kclbEntry) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, including for the camera, pauses playback and reports the progress.
        stopPlay();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity2.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }
}
