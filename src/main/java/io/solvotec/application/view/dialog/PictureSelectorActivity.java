package io.solvotec.application.view.dialog;

import android.content.Context;

import com.wildma.pictureselector.PictureSelectActivity;

import app.locale.LocaleUtils;

public class PictureSelectorActivity extends PictureSelectActivity {

    @Override
    public final void attachBaseContext(Context newBase) {
        // Attaches the context returned by LocaleUtils.wrapContext in place of newBase.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }
}
