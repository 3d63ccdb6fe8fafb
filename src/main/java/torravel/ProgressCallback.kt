package torravel

import welnetro.BaseResponseHandler

/**
 * Uses base type 0, delivers the counts once, then resets TorraVel.
 */
class ProgressCallback : BaseResponseHandler(0) {
    override fun onProgress(success: Int, fail: Int) {
        TorraVel.progressCallback?.onProgress(success, fail)
        TorraVel.reset()
    }
}
