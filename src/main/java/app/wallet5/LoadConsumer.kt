package app.wallet5

import com.soldedex.iso.dbcore.R
import io.reactivex.functions.Consumer

/**
 * Consumer that either reports a load error or reloads the tokens, depending on [kind].
 */
class LoadConsumer : Consumer<Any> {
    private final val kind: Int

    /**
     * Kind 0 expects a Throwable and any other kind a Long; a value of the wrong type throws
     * ClassCastException.
     */
    override fun accept(it: Any) {
        when (kind) {
            0 -> accept(it as Throwable)
            else -> accept(it as Long)
        }
    }

 private final val owner: WalletViewModel
    constructor(owner: WalletViewModel, kind: Int) { this.owner = owner; this.kind = kind }

    fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        owner.hideState()
        owner.showError(R.string.data_error_tip)
    }

    fun accept(i: Long) {
        owner.loadTokens()
    }
}
