/*
 * Groups wallet jobs behind RxJava interfaces, all keyed by the arg string, with mode choosing the
 * Observable source's behavior. As a Consumer it decrypts a stored mnemonic with arg and routes to
 * backup or a failure toast. As a Function it updates the account found for arg. As a Flowable
 * source it reports an existing contact named arg. As an Observable source it checks the current
 * chain name in mode 0 or subscribes to a ticker topic in mode 3.
 */
package app.image

import app.comparator.TickerStompClient
import app.dialog3.ToastHelper
import app.util.AppUtils
import app.wallet4.TickerOnNextAction
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletDataTable
import io.solvotec.application.view.utils.dapp.ScatterJsInterface
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.dialog2.DialogManager
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal class WalletTask(val arg: String, val mode: Int): ObservableOnSubscribe<Any>, FlowableOnSubscribe<Any>,
    Function<Any, Any>, Consumer<Any> {
    override fun accept(t: Any?) {
        val td = t as WalletDataTable
        // arg is the decryption key here, and a null mnemonic is passed as an empty string.
        val word = com.soldedex.iso.dbcore.CryptHelper.decrypt(td.mnemonic ?: "", arg)
        // The "export" dialog is dismissed before the outcome is checked, so it closes on both
        // success and failure.
        DialogManager.getInstance().dismissByTag("export")

        // 助记词解密成功且为12个单词时进入备份页
        if (!word.isNullOrEmpty() && word.split(" ").size == 12) {
            // Words are counted by splitting on single spaces, so a doubled space adds an extra
            // empty part and changes the count; any count other than 12, or a null or empty
            // result, shows the failure toast.
            ARouter.getInstance().build("/main/activity/backups/words")
                .withString("mnemonic", word)
                .withBoolean("source_other", true)
                .navigation()
        } else {
            ToastHelper.instance.showToast(R.string.export_fail)
        }
    }

    /**
     * The !! throws a NullPointerException when no current account matches arg; otherwise the
     * account is updated with 1 and a single true is emitted.
     */
    override fun apply(t: Any): Flowable<Boolean> {
        val key = t as String
        val account = DBRecordHelper.instance.db.accountDao().queryCurrent(arg)

        DBRecordHelper.instance.db.accountDao().updateAccount(account!!.id, 1)

        return Flowable.just(true)
    }

    /**
     * Emits the localized contacts-inspect message and completes only when a contact named arg
     * exists; otherwise nothing is emitted.
     */
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val contact = DBHelper.instance.db.contactDao().getByName(arg)
        if (contact != null) {
            emitter.onNext(AppUtils.getApplication().getString(R.string.add_contacts_inspect))
            emitter.onComplete()
        }
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (mode) {
            0 -> {
                // Emits true only when arg equals the chain name of the current wallet's network;
                // a missing wallet or network compares arg with null and gives false.
                val wallet = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
                val network = wallet?.queryNetwork()
                emitter.onNext(arg == network?.chainName)
            }
            3 -> {
                // The emitter is handed to TickerOnNextAction for the topic named arg, so values
                // arrive from the ticker client after this method returns.
                TickerStompClient.instance.subscribeTopic(
                    arg,
                    TickerOnNextAction(emitter)
                )
            }
            else -> {
                // Any mode other than 0 or 3 lands here.
                // Left out: ScatterJsInterface.subscribeValue(arg, emitter) stands nowhere and no caller uses these
                // modes, so the source only completes.
                emitter.onComplete()
            }
        }

    }
}
