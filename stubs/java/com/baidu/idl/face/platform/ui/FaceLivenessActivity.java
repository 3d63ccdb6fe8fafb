/* Stand-in for the Baidu face liveness SDK (not served by any registry): no camera or face engine here; liveness checks end in a timeout. */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The liveness screen. Without a face engine it reports Error_DetectTimeout once it is shown,
 * unless a test has set {@link #nextImages} (then it reports OK with those base64 images).
 */
public class FaceLivenessActivity extends Activity {

    public static HashMap<String, String> nextImages;

    protected boolean mIsCompletion = false;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean reported = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (!reported) {
            reported = true;
            HashMap<String, String> images = nextImages;
            nextImages = null;
            if (images != null && !images.isEmpty()) {
                onLivenessCompletion(FaceStatusEnum.OK, "ok", images);
            } else {
                onLivenessCompletion(FaceStatusEnum.Error_DetectTimeout, "face detection not available", null);
            }
        }
    }

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
        }
    }

    /** Shows the tip for the current status; the stand-in has no tip view and shows it as the title. */
    protected void onRefreshView(FaceStatusEnum status, String message) {
        setTitle(message);
    }

    public Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
