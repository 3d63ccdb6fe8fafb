/*
 * Bundles two separate jobs, chosen by constructor. The first constructor stores signing inputs,
 * and subscribe, acting as an Observable source, hands them with its emitter to
 * DAppEOSPresenter.signPayTransaction. The second constructor sets mode 2 and stores what apply
 * needs to write wallet, encrypted-key and EOS token rows through DBHelper; apply then returns a
 * Flowable of a Pair. Fields are typed Any and cast back inside each method, so subscribe fits
 * only the first constructor's objects and apply only the second's.
 */
package io.solvotec.application.view.utils.dapp

import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.NetworkListener
import io.solvotec.dappsdk.Request
import app.wallet4.EstablishAccountPresenter
import kotlin.jvm.internal.Ref
import io.reactivex.Flowable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function

class WalletImportTask : ObservableOnSubscribe<Any>, Function<Any, Any> {
    // Mode 0 signs through the BOS presenter, any other mode through the EOS presenter
    constructor(publicKey: String, source: WalletTable, request: Request, password: String, walletData: WalletDataTable, mode: Int) {
        this.mode = mode
        this.publicKey = publicKey
        this.source = source
        this.request = request
        this.password = password
        this.walletHolder = walletData
    }

    /**
     * Mode is fixed at 2. The presenter is kept in request, and apply reads its private key,
     * account table and selected index.
     */
    constructor(importAccountList: List<NetworkListener.Bean>, presenter: EstablishAccountPresenter, defaultWalletName: Ref.ObjectRef<String>, publicKey: String, password: String) {
        this.mode = 2
        this.source = importAccountList
        this.request = presenter
        this.walletHolder = defaultWalletName
        this.publicKey = publicKey
        this.password = password
    }

    val mode: Int
    val publicKey: String
    /**
     * source, request and walletHolder hold either the first constructor's WalletTable, Request
     * and WalletDataTable, or the second's account list, presenter and wallet-name Ref.
     */
    val source: Any
    val request: Any
    val password: String
    val walletHolder: Any

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Both branches pass the same arguments to DAppEOSPresenter, and the casts need the types
        // stored by the first constructor.
        when(this.mode) {
            0 -> DAppEOSPresenter.signPayTransaction(this.publicKey, this.source as WalletTable, this.request as Request, this.password, this.walletHolder as WalletDataTable, emitter as ObservableEmitter<String>)
            else -> DAppEOSPresenter.signPayTransaction(this.publicKey, this.source as WalletTable, this.request as Request, this.password, this.walletHolder as WalletDataTable, emitter as ObservableEmitter<String>)
        }
    }

    @Throws(PasswordException::class)
    override fun apply(o: Any): Any {
        val importAccountList = this.source as List<NetworkListener.Bean>
        val presenter = this.request as EstablishAccountPresenter
        val defaultWalletName = this.walletHolder as Ref.ObjectRef<String>
        val publicKey = this.publicKey
        val password = this.password
        val pair = o as Pair<Boolean, Int>
        var walletID: Int
        // With no accounts to import, this only switches the current wallet, and only when
        // selectedIndex is above 0. It then emits Pair(true, 1).
        if (importAccountList.isEmpty()) {
            if (presenter.selectedIndex > 0) {
                DBHelper.instance.setNowWalletId(presenter.selectedIndex)
            }

            return Flowable.just(Pair(true, 1))
        } else {
            // Each !! throws if the presenter lacks an account table or network id, or if no
            // network matches. The network's chain name is copied onto the presenter.
            val network = DBHelper.instance.db.networkDao().getById(presenter.accountTable?.networkId!!)
            presenter.chainName = network?.chainName!!
            var tokenTable: com.soldedex.iso.dbcore.table.TokenTable
            // When the database has no wallets yet, every account gets a new wallet, key row and
            // token row, and the second value returned is 0 instead of 1.
            if (DBHelper.instance.db.walletDao().getAll().isEmpty()) {
                val iterator = importAccountList.iterator()

                while (iterator.hasNext()) {
                    val bean = iterator.next()
                    DBHelper.instance.db.walletDao().insert(WalletTable(id = 0, walletName = defaultWalletName.element, networkId = presenter.accountTable?.networkId!!, accountName = bean.accountName!!, hadSelfBackup = true))
                    // The new row is read back by account name and network to get the id that the
                    // key and token rows point to.
                    walletID = DBHelper.instance.db.walletDao().getByAccountName(bean.accountName!!, presenter.accountTable?.networkId!!)!!.id
                    // The presenter's private key is stored encrypted under the import password,
                    // with the account's auth as the permission and its weight as a string.
                    DBHelper.instance.db.walletDataDao().insert(WalletDataTable(0, walletID, publicKey, CryptHelper.encrypt(presenter.privateKey, password), bean.auth!!, "", bean.weight.toString()))
                    tokenTable = Token.getByNetworkId(presenter.accountTable?.networkId!!, Token.EOS)
                    DBHelper.instance.db.walletTokenDao().insert(WalletTokenTable(id = 0, tokenId = tokenTable.id, walletId = walletID, balance = "0.0000", select = true))
                    // This is set on each pass, so the last account's wallet stays current; for
                    // accounts a then b, b's wallet ends up selected.
                    DBHelper.instance.setNowWalletId(walletID)
                }

                return Flowable.just(Pair(true, 0))
            } else {
                var currentWalletId = 0
                for (index in 0 until importAccountList.size) {
                    val bean = importAccountList[index]
                    val wallet = DBHelper.instance.db.walletDao().getByAccountName(bean.accountName!!, presenter.accountTable?.networkId!!)
                    if (wallet != null) {
                        walletID = wallet.id
                        currentWalletId = walletID
                        // Existing wallet: store the key only if this permission isn't saved yet
                        if (wallet.walletData.none { it.address == publicKey && bean.auth == it.permission }) {
                            DBHelper.instance.db.walletDataDao().insert(WalletDataTable(0, walletID, publicKey, CryptHelper.encrypt(presenter.privateKey, password), bean.auth!!, "", bean.weight.toString()))
                        }
                    } else {
                        DBHelper.instance.db.walletDao().insert(WalletTable(id = 0, walletName = defaultWalletName.element, networkId = presenter.accountTable?.networkId!!, accountName = bean.accountName!!, hadSelfBackup = true))
                        walletID = DBHelper.instance.db.walletDao().getByAccountName(bean.accountName!!, presenter.accountTable?.networkId!!)!!.id
                        currentWalletId = walletID
                        DBHelper.instance.db.walletDataDao().insert(WalletDataTable(0, walletID, publicKey, CryptHelper.encrypt(presenter.privateKey, password), bean.auth!!, "", bean.weight.toString()))
                    }

                    // A zero-balance, selected EOS token row is inserted on every pass, whether
                    // the wallet was found or newly created.
                    tokenTable = Token.getByNetworkId(presenter.accountTable?.networkId!!, Token.EOS)
                    DBHelper.instance.db.walletTokenDao().insert(WalletTokenTable(id = 0, tokenId = tokenTable.id, walletId = currentWalletId, balance = "0.0000", select = true))
                }

                // The current wallet is set once, after the loop, to the last account processed.
                // The list is non-empty here, so the value is never the initial 0.
                DBHelper.instance.setNowWalletId(currentWalletId)
                return Flowable.just(Pair(true, 1))
            }
        }
    }
}
