package app.wallet2

// The Consumer kind of WalletHandler, moved here unchanged: ExoPlayer's util.Consumer, which no registry serves,
// handing the id to AssetHelpers.ProgressListenerCallback, which stands nowhere. No app code uses WalletHandler
// as a Consumer, so this file is left out of the build (README).

import com.google.android.exoplayer2.util.Consumer

class WalletHandlerLibraryKinds(private val targetId: Int) : Consumer<Any> {

    /**
     * o must be a ProgressListenerCallback; any other type throws ClassCastException.
     */
    override fun accept(o: Any) {
        (o as AssetHelpers.ProgressListenerCallback).onProgress(targetId)
    }
}
