/* Stand-in for the Baidu OCR SDK's camera screen (not served by any registry): no camera here; it hands back the newest
   picture in the phone's pictures folder (Environment.DIRECTORY_PICTURES) as the capture, copied to the output file path,
   with the content type it was asked for, and closes with RESULT_CANCELED when the folder holds none. */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wildma.pictureselector.PictureSelectActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File newest = PictureSelectActivity.newestPicture(".*\\.(png|jpe?g|webp|bmp)");
        setResult(RESULT_CANCELED);
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (newest != null && output != null) {
            try {
                Files.copy(newest.toPath(), new File(output).toPath(), StandardCopyOption.REPLACE_EXISTING);
                setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
