/*
 * Handles the registration payment and the price lookup for account creation. As a consumer, kind
 * 0 submits a registration payment and passes the result to a PayResultConsumer of kind 1. Any
 * other kind reads a price response and either shows the price or toasts an error. As a function,
 * it stores the new account in the record database, with the private key encrypted under the
 * wallet password, and then emits true.
 */
package app.wallet4

import io.reactivex.schedulers.Schedulers

import app.wallet4.CallbackDispatcher
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.table.record.AccountTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.WXPriceBean
import java.text.SimpleDateFormat
import java.util.Date
import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import app.api2.ApiServiceHolder
import app.api.ApiError
import app.api.ApiSuccess
import app.dialog3.ToastHelper

class WeChatRegisterAction(val presenter: CreateAccountPresenter2, val kind: Int) : Consumer<Any>, io.reactivex.functions.Function<Any, org.reactivestreams.Publisher<Boolean>> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val pair = t as Pair<*, *>
                val defName = presenter.view?.getBundle()?.getString("account_name") ?: ""
                val phone = presenter.publicKey
                // The account name comes from the view's bundle, or is empty. Create way tag 0
                // sends "1" and any other sends "8". A null network makes the chain name the text
                // "null". The request runs on the io scheduler and its result arrives on the main
                // thread.
                presenter.addDisposable(ApiServiceHolder.getApiService().submitRegistrationPayment(defName,
                        if (presenter.view?.getCreateWayTag() == 0) "1" else "8",
                        phone,
                        presenter.networkTable?.chainName.toString(),
                        4,
                        1)
                        .toObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(PayResultConsumer(presenter, 1), weChatRegisterError, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
            }
            else -> {
                val res = t as ApiResponse<*>

                // The default message is unknown_error, or null when no view context is available.
                var error = presenter.view?.getContext()?.resources?.getString(R.string.unknown_error)
                // A success whose body is successful and has data shows the price and returns
                // without a toast. A success body that is unsuccessful or has no data uses its
                // message, and a null body keeps the default. An ApiError uses its own message.
                when (res) {
                    is ApiSuccess<*> -> {
                        val result = res.body as BaseRes<*>?
                        val data = result?.data as WXPriceBean?
                        if (result != null) {
                            if (result.isSuccess && data != null) {
                                //更新价格信息
                                presenter.view?.setPrice(data.accountRegisterPrice, data.accountRegisterDollarPrice)
                                return
                            } else {
                                error = result.message
                            }
                        }
                    }
                    is ApiError<*> -> {
                        error = res.message
                    }
                }
                ToastHelper.instance.showToast(error)
            }
        }
    }

    @Throws(PasswordException::class)
    override fun apply(t: Any): org.reactivestreams.Publisher<Boolean> {

        // The upstream value must be the account name as a String.
        val defName = t as String
        // The creation time is stored to the minute, as year-month-day hour:minute in the default
        // time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // A null network throws at networkTable?.id!! before the row is inserted.
        // PasswordException is declared for the encryption step.
        DBRecordHelper.instance.db.accountDao().insert(AccountTable(
                0,
                defName,
                CryptHelper.encrypt(presenter.privateKey, presenter.walletPassword),
                simpleDateFormat.format(Date(System.currentTimeMillis())),
                presenter.networkTable?.id!!,
                1,
                0,
                presenter.publicKey))
        // true is emitted only after the insert has finished, because the insert runs
        // synchronously inside apply.
        return Flowable.just(true)
    }
}
