package upload

import android.util.Log
import app.api.ProgressRequestBody

/**
 * Hears how far an image upload has got; the percent is only logged (the upload's loading
 * dialog shows no progress).
 */
class ImageFileHelper : ProgressRequestBody.ProgressListener {
    override fun onProgressUpdate(percent: Int) {
        Log.d("ImageFileHelper", "upload: $percent%")
    }
}
