/*
 * Writes the bitmap to storage through ImageUtils on the caller's dispatcher and treats any thrown
 * Throwable as failure. It then shows a success or failure toast.
 */
package app.wallet

import android.app.Application
import android.graphics.Bitmap
import app.dialog3.ToastHelper
import app.util.ImageUtils
import com.soldedex.iso.dbcore.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BitmapViewModel.saveBitmapCoroutine(bitmap: Bitmap?) {
    val isSuccess = try {
        ImageUtils.savePicture(getApplication<Application>(), bitmap)
        true
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        false
    }
    // Toasts are shown on the main thread, so the outcome is handed to Dispatchers.Main.
    withContext(Dispatchers.Main) {
        if (isSuccess) {
            ToastHelper.getInstance().showToast(R.string.save_success)
        } else {
            ToastHelper.getInstance().showToast(R.string.save_fail)
        }
    }
}
