package storage

import android.content.Context
import java.io.File

/** Where the OCR camera (identity auth) writes the photo it takes; front and back use one file. */
object FileUtil {
    @JvmStatic
    fun getSaveFile(context: Context): File = File(context.filesDir, "pic.jpg")
}
