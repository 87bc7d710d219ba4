/*
 * Drives AuthActivity's pick-and-upload flow as NO_AVATAR_USER. pickPhoto logs in, opens the
 * screen with or without a flag and clicks pick. It then takes the GET_CONTENT intent and answers
 * it with either a real PNG's file Uri or a cancel. NATIVE graphics mode is needed for compress to
 * write real PNG bytes. The tests check going on to home, only closing, and a cancel that uploads
 * nothing.
 */
package com.zp.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.zp.traffic.ui.MainActivity;
import com.zp.traffic.ui.me.AuthActivity;
import com.zp.traffic.ui.me.AuthResultActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthTest extends AppTest {

    /**
     * A null flag leaves the extra out, as when the screen is opened from the personal centre.
     */
    private AuthActivity pickPhoto(String flag, boolean picked) throws Exception {
        loginAs(NO_AVATAR_USER);
        Intent intent = new Intent();
        if (flag != null) {
            intent.putExtra("flag", flag);
        }
        AuthActivity activity = start(AuthActivity.class, intent);
        activity.findViewById(R.id.auth_pick).performClick();
        // getNextStartedActivity also removes the intent, so later checks see only what the upload
        // starts.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real PNG file, as a file manager hands it on.
        File png = new File(activity.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri photo = Uri.fromFile(png);
        // receiveResult routes the answer to onActivityResult with the request code the pick
        // intent was started with, so REQUEST_PICK matches.
        shadowOf(activity).receiveResult(pick, picked ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                picked ? new Intent().setData(photo) : null);
        return activity;
    }

    @Test
    public void uploadedAvatarGoesOnToHomeAndAwaitsReview() throws Exception {
        AuthActivity activity = pickPhoto(AuthActivity.FLAG_GO_MAIN, true);
        // next waits for the upload reply, since MainActivity starts only after it succeeds.
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("上传成功，等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // The review result shows the pending state.
        AuthResultActivity result = start(AuthResultActivity.class, null);
        // The review screen reads its state from the server after the upload, so the test waits
        // for its details text.
        await(() -> text(result.getWindow().getDecorView(), R.id.reson_tv).startsWith("审核详情"));
        ImageView icon = (ImageView) result.findViewById(R.id.ispass_iv);
        assertEquals(R.mipmap.auth_04, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void uploadFromThePersonalCentreOnlyCloses() throws Exception {
        AuthActivity activity = pickPhoto(null, true);
        // Finishing happens only when the reply arrives, hence the wait; no intent may have been
        // started by then.
        await(activity::isFinishing);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nothingPickedUploadsNothing() throws Exception {
        AuthActivity activity = pickPhoto(AuthActivity.FLAG_GO_MAIN, false);
        // The toast comes synchronously from onActivityResult.
        awaitToast("未选择照片");
        // The pause and second idle give any stray upload time to answer; the latest toast must be
        // unchanged and the screen still open.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未选择照片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
