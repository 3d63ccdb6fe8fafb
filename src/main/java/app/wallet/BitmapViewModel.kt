/*
 * Holds a nullable bitmap in LiveData so observers receive the current image or null.
 */
package app.wallet

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.tron.BaseViewModel

class BitmapViewModel(application: Application) : BaseViewModel(application) {
    val bitmapLiveData = MutableLiveData<Bitmap?>()
}
