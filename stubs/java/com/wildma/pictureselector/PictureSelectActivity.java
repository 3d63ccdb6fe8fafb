/* Stand-in for wildma PictureSelector (served only from JitPack): no camera or gallery here; the screen
   closes with RESULT_CANCELED, so no picture is picked. */
package com.wildma.pictureselector;

import android.app.Activity;
import android.os.Bundle;

public class PictureSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
