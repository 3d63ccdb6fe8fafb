package io.solvotec.application.view.dialog;

import android.content.Context;

import com.wildma.pictureselector.PictureSelectActivity;

import app.image.ImageLoader;

public class PictureSelectorActivity extends PictureSelectActivity {

    @Override
    public final void attachBaseContext(Context newBase) {
        // Attaches the context returned by ImageLoader.wrapContext in place of newBase.
        super.attachBaseContext(ImageLoader.wrapContext(newBase));
    }
}
