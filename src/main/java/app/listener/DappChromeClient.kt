package app.listener

import android.webkit.WebChromeClient

/**
 * The DApp tab's chrome client. The tab shows no progress bar or page title, so the platform's
 * default handling (dialogs, console, progress) is all it needs.
 */
class DappChromeClient : WebChromeClient()
