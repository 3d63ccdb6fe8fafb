package upload

import android.util.Log
import app.api.ProgressRequestBody2

/**
 * Hears how far an image upload has got; the percent is only logged (the upload's loading
 * dialog shows no progress).
 */
class ImageFileHelper : ProgressRequestBody2.ProgressListener {
    override fun onProgressUpdate(percent: Int) {
        Log.d("ImageFileHelper", "upload: $percent%")
    }
}
