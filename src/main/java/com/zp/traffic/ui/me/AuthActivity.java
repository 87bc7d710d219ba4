/*
 * Lets the user pick an image, shows it at once and copies its content into avatar.jpg in the
 * app's files directory. It then hands that file to UpLoadImgPresenter and shows a loading dialog.
 * The presenter answers through upLoadImgSuccess or upLoadImgFail. On a success status, the "flag"
 * extra read in getBundleExtras decides whether MainActivity starts before the screen finishes.
 */
package com.zp.traffic.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.ggcy.obsessive.library.netstatus.NetUtils;
import com.zp.traffic.R;
import com.zp.traffic.api.BaseApi;
import com.zp.traffic.beans.CommEntry;
import com.zp.traffic.interactor.CommInteractor;
import com.zp.traffic.presenter.UpLoadImgPresenter;
import com.zp.traffic.ui.MainActivity;
import com.zp.traffic.ui.base.BaseActivity;
import com.zp.traffic.ui.base.BaseAppCompatActivity2;
import com.zp.traffic.ui.view.IUpLoadImgView;
import com.zp.traffic.utils.PhotoCropCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uploads the user's avatar photo for review. Opened from the login with the flag FLAG_GO_MAIN,
 * it goes on to the home screen after the upload; opened from the personal centre, it closes.
 */
public class AuthActivity extends BaseActivity implements IUpLoadImgView, PhotoCropCallBack {

    /**
     * When the "flag" extra equals this value, a successful upload starts MainActivity and then
     * finishes; with any other value, or none, the screen only finishes.
     */
    public static final String FLAG_GO_MAIN = "FLAG_GO_MAIN";
    /**
     * Lets onActivityResult tell the picker's result apart; results with other request codes go
     * only to super.
     */
    private static final int REQUEST_PICK = 1;

    @Bind(R.id.auth_iv)
    ImageView mAuthIv;

    /**
     * Null when no "flag" extra was given. It is compared as FLAG_GO_MAIN.equals(mFlag), so null
     * simply means "only close".
     */
    String mFlag;
    UpLoadImgPresenter mUpLoadImgPresenter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // LoginActivity puts FLAG_GO_MAIN under this key for a user without an avatar.
        mFlag = extras.getString("flag");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_auth;
    }

    @Override
    protected void onPubEvent(EventCenter eventCenter) {
    }

    @Override
    protected void initViewsAndEvents() {
        initTopBar();
        mTopbarTitleTv.setText("上传头像");
        // The presenter gets this activity as its IUpLoadImgView, so its replies arrive at
        // upLoadImgSuccess and upLoadImgFail.
        mUpLoadImgPresenter = new UpLoadImgPresenter(this, mContext);
    }

    @OnClick(R.id.auth_pick)
    public void onclick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK) {
            // A cancel, or RESULT_OK with no intent or no Uri, takes the else branch: for example
            // RESULT_CANCELED with null data only shows a toast, and nothing is uploaded.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                // The picked Uri goes straight to onPhotoCropped; no cropping step runs here.
                onPhotoCropped(data.getData());
            } else {
                onFailed("未选择照片");
            }
        }
    }

    @Override
    public void onFailed(String message) {
        showToast(message);
    }

    /**
     * Shows the picked photo, copies it into a file and uploads that.
     */
    @Override
    public void onPhotoCropped(Uri uri) {
        mAuthIv.setImageURI(uri);
        // The fixed name means each upload overwrites the previous copy.
        File file = new File(getFilesDir(), "avatar.jpg");
        // The presenter needs a File, so the content Uri's stream is copied into one;
        // try-with-resources closes both streams even when the copy throws.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            CommInteractor.copy(in, out);
        } catch (Exception e) {
            // Any failure to open or copy stops here, before the loading dialog is shown and
            // before anything is uploaded.
            showToast("读取照片失败");
            return;
        }
        showLoadingDialog(BaseApi.UPLOADING);
        mUpLoadImgPresenter.uploadavatar(file);
    }

    @Override
    public void upLoadImgSuccess(CommEntry commEntry) {
        hideLoadingDialog();
        showToast(commEntry.msg);
        // Any status other than success leaves the screen open after showing the server's msg.
        // Navigation also needs the title view to still be set.
        if (commEntry.status == CommEntry.STATUS_SUCCESS && mTopbarTitleTv != null) {
            if (FLAG_GO_MAIN.equals(mFlag)) {
                readyGo(MainActivity.class);
            }
            // Finish runs in both branches, so the upload screen leaves the back stack once
            // MainActivity has been started.
            finish();
        }
    }

    @Override
    public void upLoadImgFail() {
        showToast(BaseApi.NETWORK_ERROR);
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
        return true;
    }
}
