package app.api

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/**
 * An image file as a request body that tells [listener] the percent sent so far while it is written.
 */
class ProgressRequestBody(private val file: File, private val listener: ProgressListener) : RequestBody() {

    interface ProgressListener {
        fun onProgressUpdate(percent: Int)
    }

    override fun contentType(): MediaType? = "image/*".toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var sent = 0L
        file.source().use { source ->
            while (true) {
                val read = source.read(sink.buffer, 8192)
                if (read == -1L) break
                sent += read
                sink.flush()
                listener.onProgressUpdate(if (total > 0) (sent * 100 / total).toInt() else 100)
            }
        }
    }
}
