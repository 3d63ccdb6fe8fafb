/* Stand-in for wildma PictureSelector (served only from JitPack): no camera or gallery screen here; it hands back the
   newest picture in the phone's pictures folder (Environment.DIRECTORY_PICTURES) as a PictureBean under the
   "picture_result" extra, uncropped, and closes with RESULT_CANCELED when the folder holds none. */
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

public class PictureSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File newest = newestPicture(".*\\.(png|jpe?g|webp|gif|bmp)");
        if (newest == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("picture_result",
                    new PictureBean(newest.getPath(), Uri.fromFile(newest), false)));
        }
        finish();
    }

    /** The newest file in the phone's pictures folder whose lower-case name matches the pattern, or null. */
    public static File newestPicture(String namePattern) {
        File[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(namePattern));
        File newest = null;
        for (File picture : pictures == null ? new File[0] : pictures) {
            if (newest == null || picture.lastModified() > newest.lastModified()) {
                newest = picture;
            }
        }
        return newest;
    }
}
