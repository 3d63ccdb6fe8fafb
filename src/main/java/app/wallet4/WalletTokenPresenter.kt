package app.wallet4

import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.ITokenSearchView

class WalletTokenPresenter : BasePresenter<ITokenSearchView>() {

    /**
     * Must be assigned before isMainToken runs; reading an unset lateinit throws.
     */
    lateinit var nowWallet: WalletTable
    val allTokens = ArrayList<WalletTokenTable>()
    val hiddenTokens = ArrayList<WalletTokenTable>()
    val displayTokens = ArrayList<WalletTokenTable>()

    fun updateTokenStatus(walletTokenTable: WalletTokenTable) {
        val subject = rb.d<Boolean>(rb.d.c_2())
        val scheduler = qb.a_2.c
        val disposable = androidx.camera.core.impl.h_2.g(
                sa.p_2.d(ViewActionConsumer(walletTokenTable, 18)).q(scheduler), subject, scheduler)
                .l(ta.a_2.a())
                .o(ErrorDispatcher.NO_OP_BOOLEAN, MultiTaskSubscriber.STACK_TRACE_PRINTER_D, za.a_2.c, za.a_2.d)
        addDisposable(disposable)
    }

    fun deleteToken(walletTokenTable: WalletTokenTable) {
        val subject = rb.d<Boolean>(rb.d.c_2())
        val scheduler = qb.a_2.c
        val disposable = androidx.camera.core.impl.h_2.g(
                sa.p_2.d(NetworkSaveObservable(walletTokenTable, 22)).q(scheduler), subject, scheduler)
                .l(ta.a_2.a())
                .o(MultiTaskSubscriber.BOOLEAN_IGNORER_B, TraceLogger.STACK_TRACE_PRINTER, za.a_2.c, za.a_2.d)
        addDisposable(disposable)
    }

    fun initData() {
        val subject = rb.d<Pair<List<WalletTokenTable>, List<WalletTokenTable>>>(rb.d.c_2())
        val scheduler = qb.a_2.c
        val disposable = androidx.camera.core.impl.h_2.g(
                sa.p_2.d(ViewActionConsumer(this, 17)).q(scheduler), subject, scheduler)
                .l(ta.a_2.a())
                .o(
                        NetworkSaveObservable(this, 21),
                        MultiTaskSubscriber.STACK_TRACE_PRINTER_C,
                        za.a_2.c,
                        za.a_2.d
                )
        addDisposable(disposable)
    }

    fun isMainToken(walletTokenTable: WalletTokenTable): Boolean {
        // The main token is looked up from the wallet's network, with Token.EOS as the second
        // argument; a match needs both symbol and address to be equal.
        val token = Token.getByNetworkId(nowWallet.networkId, Token.EOS)
        return walletTokenTable.token.symbol == token.symbol && walletTokenTable.token.address == token.address
    }

    /**
     * Swaps rather than moves, so the old first item takes the main token's slot. Example: [A, B,
     * MAIN, C] becomes [MAIN, B, A, C]. The passed list is changed in place and a copy is
     * returned. An empty list or no match returns it unchanged.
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

    /**
     * Token lists are reloaded on every bind.
     */
    override fun onBindView() {
        initData()
    }
}
