/*
 * Acts as both stages of an Rx account lookup: apply turns the presenter's network table into an
 * EOS client and returns that client's account-info request for accountName, and accept handles a
 * failure by dismissing the "code_register" dialog, re-checking the name and showing the error as
 * a toast.
 */
package app.wallet4

import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.eos.EosRpcService
import io.solvotec.jeos.net.StartFactory

// register
internal class AccountInfoFunction(private val presenter: CodeRegisterPresenter, private val accountName: String) : io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Function<Any, org.reactivestreams.Publisher<*>> {

    @Throws(Exception::class)
    override fun apply(o: Any): org.reactivestreams.Publisher<*> {
        val net = o as String
        presenter.networkTable?.queryBaseChain()
        presenter.networkTable?.queryRpcUrl()
        val url = presenter.networkTable?.rpcUrl?.toUrl()!!

        val service = EosRpcService(presenter.networkTable?.rpcUrl?.toUrl())
        // The client is stored on the presenter, so it outlives this call.
        presenter.eosClient = StartFactory.build(service)
        return presenter.eosClient!!.accountInfo(accountName).rxJava()
    }

    @Throws(Exception::class)
    override fun accept(t: Any) {
        val throwable = t as Throwable?
        DialogManager.getInstance().dismissByTag("code_register")
        presenter.checkAccountName(accountName)
        ToastHelper.getInstance().showToast(throwable?.message)
    }
}
