/*
 * Runs against the DApp fragment's web view: mode 0 evaluates each injected script from
 * chainListLazy and then fires the scatterLoaded document event, while other modes only fire the
 * event.
 */
package app.listener

import android.util.Log

class WebViewInjectRunnable(
  private val owner: DAppFragment,
  private val mode: Int
) : Runnable {

  override fun run() {
    when (mode) {
      0 -> {
        //进行JS注入
        for (bean in owner.chainListLazy.value as ArrayList<String>) {
          owner.binding.webView.evaluateJavascript(bean, null)
        }

        // Queued after every injection script, so pages listening for scatterLoaded run after the
        // injected code.
        owner.binding.webView.evaluateJavascript(
          "document.dispatchEvent(new CustomEvent(\"scatterLoaded\"));",
          null
        )
        Log.e("webViewClient", "injectJS end")
      }
      else -> {
        owner.binding.webView.evaluateJavascript(
          "document.dispatchEvent(new CustomEvent(\"scatterLoaded\"));",
          null
        )
        Log.e("webViewClient", "dispatchEvent")
      }
    }
  }
}
