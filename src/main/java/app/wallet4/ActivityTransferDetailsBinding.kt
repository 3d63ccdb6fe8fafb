package app.wallet4

import app.dialog2.DialogManager
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.netcore.bean.SystemBean

/**
 * Sources and error printer of the resource order, wallet system and login presenters, under the
 * name their files give them.
 */
object ActivityTransferDetailsBinding {

    /** The account of the current wallet, whose resource orders are listed. */
    @JvmField
    val INSTANCE = io.reactivex.ObservableOnSubscribe<String> { emitter ->
        DBHelper.getInstance().getWalletDao().getById(DBHelper.getInstance().nowWalletId)?.let {
            emitter.onNext(it.accountName)
        }
        emitter.onComplete()
    }

    /** One entry per built-in network, offered for wallet creation or import. */
    @JvmField
    val OBSERVABLE_SOURCE = io.reactivex.ObservableOnSubscribe<List<SystemBean>> { emitter ->
        emitter.onNext(DBHelper.getInstance().db.networkDao().getByCustom(false).map {
            SystemBean().apply { networkTable = it }
        })
        emitter.onComplete()
    }

    /** The login request failed: its loading dialog closes. */
    @JvmField
    val ERROR_HANDLER = io.reactivex.functions.Consumer<Throwable> {
        DialogManager.getInstance().dismissByTag("code_loading")
        it.printStackTrace()
    }
}
