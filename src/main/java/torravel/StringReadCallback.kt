/*
 * Forwards the UTF-8 string result to TorraVel's stringCallback, with null replaced by an empty
 * string, then resets.
 */
package torravel

import welnetro.BaseResponseHandler

class StringReadCallback : BaseResponseHandler(1) {
    override fun onResult(data: String?) {
        TorraVel.stringCallback?.onResult(data ?: "")
        TorraVel.reset()
    }

    override fun getCharset() = "utf-8"
}
