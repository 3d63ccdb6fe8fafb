package app.wallet4

import android.app.Activity
import android.content.Intent
import app.click2.ViewClickDispatcher
import app.dialog3.LoadingDialog
import app.keypair.WalletKeyInfo
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IWalletCreateView

class WalletCreatePresenter : BasePresenter<IWalletCreateView>() {
    var walletName: String? = null
    var walletKeys: WalletKeyInfo? = null
    var walletAddress: String? = null
    /**
     * The BTC default lasts only until onBindView, which always overwrites chainId.
     */
    var chainId: Int = Network.BTC.id
    var walletHelper: LoadingDialog? = null
    var keyChain: org.bitcoinj.wallet.f_2? = null

    fun createWallet() {
        // An unknown network id, or a base chain other than BTC, ETH and TRON, starts nothing.
        val baseChainId = Network.getByNetWorkId(chainId)?.baseChainId
        when {
            baseChainId == BaseChain.BTC.id -> {
                // Every branch follows the same pattern: build on sa.p_2, apply q and l, subscribe
                // through a fresh subject, and keep the result with addDisposable. The number
                // passed to each WalletCreate* class picks its behaviour, so the pairs must stay
                // as written.
                val subject = rb.d<Any>(rb.d.c_2())
                sa.p_2.d(RxCallbacks.BTC_WALLET_KEYS)
                        .q(qb.a_2.c)
                        .l(ta.a_2.a())
                        .c(subject)
                addDisposable(subject.o(WalletCreateStep(this, 4), WalletCreateAction(this, 4), za.a_2.c, za.a_2.d))
            }
            baseChainId == BaseChain.ETH.id -> {
                val subject = rb.d<Any>(rb.d.c_2())
                sa.p_2.d(WalletCreateAction(this, 2))
                        .q(qb.a_2.c)
                        .l(ta.a_2.a())
                        .c(subject)
                addDisposable(subject.o(WalletCreateCallback(this, 2), WalletCreateHandler(this, 2), za.a_2.c, za.a_2.d))

            }
            baseChainId == BaseChain.TRON.id -> {
                val subject = rb.d<Any>(rb.d.c_2())
                sa.p_2.d(WalletCreateStep(this, 3))
                        .q(qb.a_2.c)
                        .l(ta.a_2.a())
                        .c(subject)
                addDisposable(subject.o(WalletCreateAction(this, 3), WalletCreateCallback(this, 3), za.a_2.c, za.a_2.d))
            }
        }
    }

    override fun onBindView() {
        walletHelper = LoadingDialog(view?.context, "create_btc", "")
        // A null view or bundle gives 0, replacing the BTC default. A bundle without chain_id also
        // gives 0 through Bundle.getInt. With 0, createWallet matches no chain unless some network
        // has id 0.
        chainId = view?.bundle?.getInt("chain_id") ?: 0
        val subject = rb.d<Any>(rb.d.c_2())
        sa.p_2.d(WalletCreateCallback(this, 4))
                .q(qb.a_2.c)
                .l(ta.a_2.a())
                .c(subject)
        // This chain passes ErrorDispatcher.PRINT_ERROR where the create chains pass a
        // WalletCreate* instance.
        addDisposable(subject.o(WalletCreateHandler(this, 3), ErrorDispatcher.PRINT_ERROR, za.a_2.c, za.a_2.d))
        (view?.next())?.setOnClickListener(ViewClickDispatcher(this, 12))
    }

    fun openMain() {
        androidx.appcompat.view.b_2.l("/main/activity")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results other than RESULT_OK are ignored. OK reruns a per-chain chain for the same three
        // base chains as createWallet, with different numbers.
        if (resultCode == Activity.RESULT_OK) {
            val baseChainId = Network.getByNetWorkId(chainId)?.baseChainId
            when {
                baseChainId == BaseChain.BTC.id -> {
                    val subject = rb.d<Any>(rb.d.c_2())
                    sa.p_2.d(WalletCreateHandler(this, 0))
                            .q(qb.a_2.c)
                            .l(ta.a_2.a())
                            .c(subject)
                    addDisposable(subject.o(WalletCreateStep(this, 1), WalletCreateAction(this, 1), za.a_2.c, za.a_2.d))
                }
                baseChainId == BaseChain.ETH.id -> {
                    val subject = rb.d<Any>(rb.d.c_2())
                    sa.p_2.d(WalletCreateStep(this, 0))
                            .q(qb.a_2.c)
                            .l(ta.a_2.a())
                            .c(subject)
                    addDisposable(subject.o(WalletCreateAction(this, 0), WalletCreateCallback(this, 0), za.a_2.c, za.a_2.d))

                }
                baseChainId == BaseChain.TRON.id -> {
                    val subject = rb.d<Any>(rb.d.c_2())
                    sa.p_2.d(WalletCreateCallback(this, 1))
                            .q(qb.a_2.c)
                            .l(ta.a_2.a())
                            .c(subject)
                    addDisposable(subject.o(WalletCreateHandler(this, 1), WalletCreateStep(this, 2), za.a_2.c, za.a_2.d))

                }
            }
        }
    }

    override fun onDetachView() {

    }
}
