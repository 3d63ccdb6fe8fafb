/*
 * Hands every WebView download to another app by firing a browsable VIEW intent for the download
 * URL, ignoring the user agent, disposition, MIME type and length.
 */
package app.listener

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import io.solvotec.application.view.activity.DAppApiActivity

class DAppDownloadListener(private val activity: DAppApiActivity) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        activity.apply {
            try {
                val intent = Intent("android.intent.action.VIEW")
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.data = Uri.parse(url);
                startActivity(intent);
            } catch (Error: Throwable) {
                Error.printStackTrace()
            }
        }
    }

}
