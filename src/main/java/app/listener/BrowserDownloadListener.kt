/*
 * Lets other apps open any file the WebView would download: the URL goes into a browsable
 * ACTION_VIEW intent started from the fragment.
 */
package app.listener

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener

class BrowserDownloadListener(@JvmField val fragment: DAppFragment) : DownloadListener{
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // hand the download over to a browser
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            fragment.startActivity(intent)
        } catch (e: Throwable) {
            // Failures, such as no app able to open the link, are only logged.
            e.printStackTrace()
        }
    }
}
