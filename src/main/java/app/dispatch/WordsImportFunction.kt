/*
 * Bundles several small callbacks into one class: a listener event, an Rx mapping function and two
 * Rx subscribe sources, with the constructor's `kind` choosing what each method does. The three
 * untyped fields `target`, `secondary` and `extra` are cast to different types in each branch. A
 * caller must therefore pair each `kind` with arguments of the matching types, or the casts throw
 * ClassCastException. The fields are read-only, so calls share no mutable state.
 */
package app.dispatch

import android.text.TextUtils
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.DataHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.crypt.Sha512
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.AccountTable
import com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import com.soldedex.iso.plugin.base.util.SimpleWallet
import com.soldedex.iso.plugin.base.view.IChangePwdView
import com.soldedex.iso.plugin.iost.presenter.ImportAccountPresenter
import com.soldedex.iso.plugin.iost.presenter.RedeemOthersPresenter
import app.dialog.GasFeeDialog as SignDialog
import com.google.android.exoplayer2.util.ListenerSet
import io.reactivex.functions.Function
import io.solvotec.application.view.utils.dapp.ETHScatterJsInterface
import io.solvotec.jeos.crypto.digest.Sha256
import io.solvotec.jeos.crypto.ec.EcDsa
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import kotlin.jvm.internal.Ref
import io.reactivex.FlowableOnSubscribe
import io.reactivex.FlowableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import app.util.AppUtils
import app.wallet4.ChangePwdPresenter
import app.wallet4.SimpleWalletPresenter

// One shared implementation for several small callbacks; `kind` picks the branch in each method.
class WordsImportFunction(
    val target: Any?,
    val secondary: Any?,
    val extra: Any?,
    // invoke: 0 = three-step notification, else cleared; apply: 2 = token balance, else account import;
    // subscribe(FlowableSink): 4 = redeem, else login signature; subscribe(ObservableSink): 5 = password change, else ETH signing
    val kind: Int
) : ListenerSet.Event<Any>, Function<Any, Any>, FlowableOnSubscribe<Any>, ObservableOnSubscribe<Any> {
    /**
     * Kind 0 fires the listener's start, update and completion callbacks in that order, one after
     * another; every other kind only calls onCleared.
     */
    override fun invoke(it: Any) {
        when (kind) {
            0 -> (it as EventListener).run {
                    onStarted()
                    onUpdated()
                    onCompleted()
                }
            else -> { (it as EventListener).onCleared() }
        }
    }

    /**
     * Kind 4 hands the emitter to the redeem presenter, which drives it. Any other kind builds a
     * login signature from the wallet's stored keys and emits it.
     */
    override fun subscribe(it: FlowableEmitter<Any>) {
        when (kind) {
            4 -> (target as RedeemOthersPresenter).subscribeRedeem(
                    secondary as WalletDataTable, extra as String, it
            )
            else -> {
                var presenter = target as SimpleWalletPresenter
                var login = secondary as SimpleWallet.Login
                var password = extra as String
                // The wallet data is queried first so the list read below is current;
                // `walletTable` must be non-null here, because the next line uses `!!`.
                presenter.walletTable?.queryWalletData()
                val wallets = presenter.walletTable!!.walletData

                val result = ArrayList<WalletDataTable>()
                for (element in wallets!!) {
                    // Keys whose permission is "unknown" or "invalid" cannot sign, so only the
                    // rest are kept.
                    if (element.permission != "unknown" && element.permission != "invalid") {
                        result.add(element)
                    }
                }
                if (result.isNotEmpty()) {
                    // An "active" key is preferred. For example, [owner, active] picks active,
                    // while [owner] alone falls back to owner.
                    var result1 = result.firstOrNull {TextUtils.equals(it.permission, "active")} ?: result.first()
                    val privateKey = CryptHelper.decrypt(result1.data, password)
                    // The parts are joined with no separators: expiry, account name, login UUID,
                    // then a fixed suffix. For example, expired 100, account "abc" and uuID "u1"
                    // give "100abcu1" followed by the suffix.
                    val content = login.expired.toString() + (presenter.walletTable!!.accountName) + login.uuID + "Sampleapp"
                    val hash = Sha256.from(content.toByteArray())
                    // The SHA-256 digest is signed with ECDSA using the decrypted EOS key, and its
                    // hex encoding is the single value emitted.
                    val signatureData = EcDsa.sign(hash, EosPrivateKey(privateKey))
                    it.onNext(signatureData.eosEncodingHex(true))
                    it.onComplete()
                } else {
                    it.onError(
                            Throwable(AppUtils.getApplication().getString(R.string.wallet_no_cant_permission))
                    )
                    it.onComplete()
                }
            }
        }
    }

    /**
     * Kind 5 re-encrypts every stored secret from the old password to the new one; any other kind
     * signs and sends an ETH transaction.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        when (kind) {
            5 -> {
                val oldPwd = target as String
                val newPwd = secondary as String
                var it = extra as ChangePwdPresenter
                // Wallet rows are decoded and encoded with SHA-512 hashes of the passwords, not
                // with the raw password strings.
                val oldWalletPwdHash: Sha512 = Sha512.from(oldPwd.toByteArray())
                val newWalletPwdHash: Sha512 = Sha512.from(newPwd.toByteArray())
                val appDataDao = DBHelper.instance.db.walletDataDao()
                val data = appDataDao.getAll()
                val result = ArrayList<WalletDataTable>()
                for (item in data.orEmpty()) {
                    // Rows with empty key data stay empty instead of being decoded.
                    var data1 = if (item!!.data.length > 0) {
                        val decode = CryptHelper.decode(item.data, oldWalletPwdHash)
                        val encode = CryptHelper.encode(decode, newWalletPwdHash)
                        encode
                    } else {
                        ""
                    }
                    // A null or blank mnemonic is written back as an empty string.
                    var mnemonic = ""
                    val mnemonic1 = item.mnemonic;
                    if (mnemonic1 != null && !mnemonic1.isBlank()) {
                        val decode = CryptHelper.decode(mnemonic1, oldWalletPwdHash)
                        mnemonic = CryptHelper.encode(decode, newWalletPwdHash)
                    }
                    // Every other column is copied unchanged; only the key data and the mnemonic
                    // change.
                    val appDataTable = WalletDataTable(
                            item.id, item.walletId, item.address, data1,
                            item.permission, mnemonic, item.weight, item.permissionSelected, item.extendPubKey
                    )
                    result.add(appDataTable)
                }
                val appDataDao1 =
                        DBHelper.instance.db.walletDataDao()
                // All wallet rows are written in one call after the loop, so an exception while
                // decoding any row stops the change before any wallet row is written.
                appDataDao1.updateAll(*result.toTypedArray())
                // The stored password is reset only after the wallet rows have been re-encrypted.
                // Fingerprint data is then cleared, and the hint is taken from the view, which
                // must be attached.
                CryptHelper.resetPassword(oldPwd, newPwd)
                DataHelper.clearFingerData()
                val hint: String = (it.view!! as IChangePwdView).getEtPwdHint().text.toString()
                CryptHelper.setPasswordHint(hint)
                val accountList: List<AccountTable> =
                        DBRecordHelper.getInstance().db.accountDao().getDataList()
                // Account records use decryptNew and encrypt with the raw passwords. A
                // PasswordException on one record is logged and leaves that record under the old
                // password, while the loop goes on.
                for (it_acc in accountList) {
                    try {
                        val decrypted: String = CryptHelper.decryptNew(it_acc.data, oldPwd)
                        var content = CryptHelper.encrypt(decrypted, newPwd)
                        DBRecordHelper.getInstance().db.accountDao().updatePwd(it_acc.id, content!!)
                    } catch (e: PasswordException) {
                        e.printStackTrace()
                    }
                }

                val keyPairList: List<KeyPairGeneratorRecordTable> =
                    DBRecordHelper.getInstance().db.keyPairGeneratorRecordDao().getAllRecord()
                // Key pair records follow the same per-record pattern: a record that fails to
                // decrypt is skipped and keeps its old encryption.
                for (it_kp in keyPairList) {
                    try {
                        val decrypted = CryptHelper.decryptNew(it_kp.privateKey, oldPwd)
                        val encrypted = CryptHelper.encrypt(decrypted, newPwd)
                        DBRecordHelper.getInstance()
                            .db.keyPairGeneratorRecordDao()
                            .updateOnPwdChange(it_kp.id, encrypted!!)
                    } catch (e: PasswordException) {
                        e.printStackTrace()
                    }
                }

                // True is emitted once every table has been processed.
                emitter.onNext(true)
                emitter.onComplete()
            }
            // the dialog's transaction, signed and sent with the password (ETHScatterJsInterface's onClickSure)
            else -> ETHScatterJsInterface.signAndSendTransaction(
                    target as ETHScatterJsInterface, secondary as String, (extra as SignDialog).mTransaction, emitter as ObservableEmitter<String>
            )
        }
    }

    /**
     * Kind 2 queries one token's balance on the given scheduler, passing the whole token list in
     * `extra`. Any other kind maps the input string through the import presenter.
     */
    override fun apply(value: Any): Any {
        when (kind) {
            2 -> {
                return (secondary as BaseAssetsPresenter).queryBalanceItem(target as Scheduler, value as WalletTokenTable, extra as List<WalletTokenTable>)
            }
            else -> {
                return (target as ImportAccountPresenter).resolveImport(value as String)
            }
        }
    }

}
