/*
 * Drives the token list of one wallet. initData loads a pair of token lists on the io scheduler
 * and hands it to a presenter-bound consumer on the main thread. Each switch change updates or
 * deletes one token in the same way. Every pipeline first subscribes a ReplaySubject to its source
 * on io and only then observes that subject on the main thread, so results emitted before the
 * second subscribe are still replayed.
 */
package app.wallet4

import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.ITokenSearchView

class WalletTokenPresenter : BasePresenter<ITokenSearchView>() {

    /**
     * Read by isMainToken; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nowWallet: WalletTable
    val allTokens = ArrayList<WalletTokenTable>()
    val hiddenTokens = ArrayList<WalletTokenTable>()
    val displayTokens = ArrayList<WalletTokenTable>()

    fun updateTokenStatus(walletTokenTable: WalletTokenTable) {
        val subject = io.reactivex.subjects.ReplaySubject.create<Boolean>()
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        val disposable = subject.also { io.reactivex.Observable.create(ViewActionConsumer<Boolean>(walletTokenTable, 18)).subscribeOn(scheduler).subscribe(it) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ErrorDispatcher.NO_OP_BOOLEAN, MultiTaskSubscriber.STACK_TRACE_PRINTER_D, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(disposable)
    }

    /**
     * The suppression covers the unchecked cast of CallbackDispatcher to
     * ObservableOnSubscribe<Boolean> below.
     */
    @Suppress("UNCHECKED_CAST")
    fun deleteToken(walletTokenTable: WalletTokenTable) {
        val subject = io.reactivex.subjects.ReplaySubject.create<Boolean>()
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        val disposable = subject.also { io.reactivex.Observable.create(CallbackDispatcher(walletTokenTable, 22) as io.reactivex.ObservableOnSubscribe<Boolean>).subscribeOn(scheduler).subscribe(it) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(MultiTaskSubscriber.BOOLEAN_IGNORER_B, TraceLogger.STACK_TRACE_PRINTER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(disposable)
    }

    fun initData() {
        val subject = io.reactivex.subjects.ReplaySubject.create<Pair<List<WalletTokenTable>, List<WalletTokenTable>>>()
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        val disposable = subject.also { io.reactivex.Observable.create(ViewActionConsumer<Pair<List<WalletTokenTable>, List<WalletTokenTable>>>(this, 17)).subscribeOn(scheduler).subscribe(it) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        CallbackDispatcher(this, 21),
                        MultiTaskSubscriber.STACK_TRACE_PRINTER_C,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                )
        addDisposable(disposable)
    }

    /** Checking shows the token in the wallet, unchecking hides it (the token list's switches). */
    fun changeTokenSelect(walletTokenTable: WalletTokenTable, isChecked: Boolean) {
        if (isChecked) updateTokenStatus(walletTokenTable) else deleteToken(walletTokenTable)
    }

    /**
     * A token counts as the main one only when both its symbol and its address match the network's
     * token, which is looked up by nowWallet.networkId with Token.EOS as the second argument.
     */
    fun isMainToken(walletTokenTable: WalletTokenTable): Boolean {
        val token = Token.getByNetworkId(nowWallet.networkId, Token.EOS)
        return walletTokenTable.token.symbol == token.symbol && walletTokenTable.token.address == token.address
    }

    /**
     * This swaps rather than shifts. For [A, B, M, C] with M as the main token, index is 2 and the
     * list becomes [M, B, A, C]. Only the first match moves, and the argument list is changed in
     * place. A list with no match, or an empty one, comes back unchanged as a copy.
     */
    fun setMainTokenToFistPosition(walletTokenTables: MutableList<WalletTokenTable>): List<WalletTokenTable> {
        val index = walletTokenTables.indexOfFirst { isMainToken(it) }
        if (index != -1) {
            val tokenTable = walletTokenTables[0]
            walletTokenTables[0] = walletTokenTables[index]
            walletTokenTables[index] = tokenTable
        }
        return walletTokenTables.toList()
    }


    override fun onDetachView() {

    }

    override fun onBindView() {
        // Binding loads the lists right away, so each bind starts another load.
        initData()
    }
}
