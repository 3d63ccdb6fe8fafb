/*
 * Runs an agent application form. On bind it loads the current wallet off the main thread,
 * re-uploads the logo each time a "urlUload" event arrives, and checks the form fields when the
 * submit button is tapped. A successful upload stores the image's preview path as the first
 * element of the view's url pair, and submit both requires and sends that path. Each request first
 * shows a loading dialog with a tag, and both the success and the error paths dismiss it by that
 * tag. Every subscription is passed to addDisposable.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.TextUtils
import androidx.lifecycle.Observer
import app.api.ApiError
import app.api.ApiSuccess
import app.api2.ApiServiceHolder
import app.api2.PublicServiceServices
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.image.ImageLoader
import app.util.AppUtils.app
import kotlinx.coroutines.Dispatchers
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.UploadBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IApplyAgentView
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.util.HashMap
import java.util.regex.Pattern
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers

class ApplyAgentPresenter : BasePresenter<IApplyAgentView>() {
    override fun onBindView() {
        // The Int payload of the event is ignored. Each event uploads whatever path getLogoUrls
        // returns at that moment, and the observer is tied to the view's lifecycle owner.
        LiveEventBus
            .get("urlUload", Int::class.java)
            .observe(view!!.getLifecycleOwner()!!, Observer<Int> { t -> uploadImage(getView()?.getLogoUrls()!!) })
        // The submit handler reads view.wallet.networkId, so it depends on this asynchronous load
        // having already set the wallet.
        getWallet()
        view?.getBbtnApplySubmisson()?.setOnClickListener {
            // The checks run in order, and the first one that fails shows its toast and ends the
            // tap. The logo check passes only after uploadImage has stored a preview path through
            // seturlPairs.
            if (view?.geturlPairs()?.first.isNullOrEmpty()) {
                ToastHelper.getInstance()
                        .showToastRes(R.string.dialog_txt_err_logo)
                return@setOnClickListener
            }
            // Every text field is trimmed, so a field holding only spaces counts as empty.
            if (TextUtils.isEmpty(view?.geTeditApplyName()?.text.toString().trim())) {
                ToastHelper.getInstance()
                        .showToastRes(R.string.dialog_txt_err_agent_name)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(view?.geEditApplyAccount()?.text.toString().trim())) {
                ToastHelper.getInstance()
                        .showToastRes(R.string.dialog_txt_err_agent_number)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(view?.getEditApplySlogan()?.text.toString().trim())) {
                ToastHelper.getInstance()
                        .showToastRes(R.string.dialog_txt_err_slogan)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(view?.getEditApplyIntroduce()?.text.toString().trim())) {
                ToastHelper.getInstance()
                        .showToastRes(R.string.dialog_txt_err_introduce)
                return@setOnClickListener
            }
            // This looks up the token for the wallet's network, with Token.EOS as the symbol
            // argument. Only EOS, BOS and MEETONE wallets have their account checked against the
            // EOS account regex; any other token skips the format check.
            val token = Token.getByNetworkId(view?.wallet?.networkId!!, Token.EOS)
            if (token.id == Token.EOS.id
                    || token.id == Token.BOS.id
                    || token.id == Token.MEETONE.id
            ) {
                val matched: Boolean
                // Pattern.matches needs the whole trimmed account string to match the regex, not
                // just a part of it.
                matched = Pattern.matches(
                        BaseChain.EOS.accountRegex,
                        view?.geEditApplyAccount()?.text.toString().trim()
                )
                if (!matched) {
                    ToastHelper.getInstance()
                            .showToastRes(R.string.apply_addcontact_err_format)
                    return@setOnClickListener
                }
            }
            getApply()
        }
    }

    /**
     * The loading dialog is tagged "test", and both the result handler and onApplyError dismiss it
     * by that tag. The request sends the token symbol name, the logo path and ten trimmed field
     * values. Address, telegraph, Twitter and WeChat are never checked in onBindView, so they may
     * be sent empty.
     */
    fun getApply() {
        LoadingDialog(getView()?.getContext(), "test").show()
        val apiService = ApiServiceHolder.getApiService()
        apiService.applyProxy(WalletUtil.getTokenSymbol(view?.wallet?.networkId!!).name
                , view?.geturlPairs()?.first!!
                , view?.geTeditApplyName()?.text.toString().trim()
                , view?.geEditApplyAccount()?.text.toString().trim()
                , view?.getEditApplySlogan()?.text.toString().trim()
                , view?.getEditApplyAddress()?.text.toString().trim()
                , view?.getEditApplyIntroduce()?.text.toString().trim()
                , view?.getEditApplyTelegraph()?.text.toString().trim()
                , view?.getEditApplyTwitter()?.text.toString().trim()
                , view?.geteditApplyWeChat()?.text.toString().trim())
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ baseRes ->
                    DialogManager.getInstance().dismissByTag("test")
                    // The error text starts as the result's quick error message. An ApiSuccess
                    // whose body is not successful replaces it with the body's message, or with ""
                    // when that message is null.
                    var err = baseRes.quickErrorMessage()
                    if (baseRes is ApiSuccess<*>) {
                        // Only an ApiSuccess whose BaseRes body reports success leads to a success
                        // toast. Dismissing that toast finishes the page.
                        if (baseRes.body != null && (baseRes.body as BaseRes<*>).isSuccess) {
                            ToastHelper.getInstance()
                                    .showToast(R.string.dialog_txt_sueed, ToastHelper.ToastType.SUCCESS, 1, DialogInterface.OnDismissListener {
                                        getView()?.finishPage()
                                    })
                            return@subscribe
                        } else {
                            err = (baseRes.body as BaseRes<*>?)?.message?.toString() ?: ""
                        }
                    }
                    // When no message text is left, a generic failure string is shown instead.
                    if (err.isEmpty()) {
                        ToastHelper.getInstance().showToastRes(R.string.dialog_txt_err_fail)
                    } else
                        ToastHelper.getInstance().showToastText(err)
                }, { e -> onApplyError(e) })
                .also { addDisposable(it) }
    }

    @SuppressLint("CheckResult")
    fun uploadImage(filePath: String) {
        // This dialog uses its own tag, "upload_img", so it is dismissed apart from the apply
        // dialog.
        LoadingDialog(getView()?.getContext(), "upload_img", app.getString(R.string.apply_uploading_img)).show()
        val file = File(filePath)
        // The file is always sent with the image/png media type, whatever its real format.
        val filePart: RequestBody = file.asRequestBody("image/png".toMediaTypeOrNull())
        val map = HashMap<String, RequestBody>().apply {
            // The "type" part is sent as the plain text value "1".
            this["type"] = "1".toRequestBody("text/plain;charset=UTF-8".toMediaTypeOrNull())
            // The part name also carries the multipart file name
            this["file\"; filename=\"agentPhoto.png"] = filePart
        }
        PublicServiceServices.getPublicServiceApi().uploadImage(map)
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    DialogManager.getInstance().dismissByTag("upload_img")
                    // ApiError and a body that reports failure both show the upload-fail toast. A
                    // successful body without data or without a previewPath shows only the success
                    // toast and leaves the url pair unchanged. Any other result type is ignored,
                    // but the dialog has already been dismissed above.
                    when (it) {
                        is ApiSuccess<*> -> {
                            (it.body as BaseRes<*>?)?.let { res ->
                                if (res.isSuccess) {
                                    ToastHelper.getInstance()
                                            .showToastRes(R.string.apply_upload_success, ToastHelper.ToastType.SUCCESS)
                                    (res.data as UploadBean?)?.let { bean ->
                                        bean.previewPath?.let { path ->
                                            ImageLoader.loadWithPlaceholder(path, getView()?.getTVApplyLogo()!!)
                                            // The same preview path is loaded into both the logo
                                            // text view and the logo image view.
                                            ImageLoader.loadWithPlaceholder(path, getView()?.getImageLogo()!!)
                                            // The second element of the pair is set to an empty
                                            // string; submit reads only the first element.
                                            getView()?.seturlPairs(Pair(path, ""))
                                        }
                                    }
                                } else {
                                    ToastHelper.getInstance().showToastRes(R.string.apply_upload_fail)
                                }
                            }
                        }
                        is ApiError<*> -> {
                            ToastHelper.getInstance().showToastRes(R.string.apply_upload_fail)
                        }
                        else -> {}
                    }
                }, { e -> onUploadImageError(e) })
                .let { addDisposable(it) }
    }

    /**
     * The Flowable emits a single WalletTable, produced by loadWallet on a computation thread. The
     * table is assigned to the view on the main thread, and errors go to onWalletError.
     */
    fun getWallet() {
        Flowable.create(FlowableOnSubscribe<WalletTable> { emitter: FlowableEmitter<WalletTable> -> loadWallet(emitter) }, BackpressureStrategy.BUFFER) // 订阅线程
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation()) // 回调线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ table -> getView()?.wallet = table }, { error: Throwable -> onWalletError(error) })
                .also { addDisposable(it) }
    }

    override fun onDetachView() {}

    companion object {
        /**
         * The companion helpers use only the singleton dialog and toast managers, so they need no
         * presenter instance.
         */
        private fun onUploadImageError(e: Throwable) {
            DialogManager.getInstance().dismissByTag("upload_img")
            ToastHelper.getInstance().showToastRes(R.string.apply_upload_fail)
            e.printStackTrace()
        }

        /**
         * The raw exception message is shown as the toast text.
         */
        private fun onApplyError(e: Throwable) {
            DialogManager.getInstance().dismissByTag("test")
            ToastHelper.getInstance().showToastText(e.message)
            e.printStackTrace()
        }

        private fun loadWallet(e: FlowableEmitter<WalletTable>) {
            // The row is read using the database's current wallet id. queryNetwork and then
            // queryRpcUrl are called on the table before it is emitted, so the view receives a
            // table with its network and RPC URL already loaded. If no row exists, the !! throws
            // inside Flowable.create, and RxJava passes that error to onWalletError.
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            table?.queryNetwork()
            table?.network?.queryRpcUrl()
            e.onNext(table!!)
        }

        /**
         * Wallet load errors are only printed, so view.wallet stays unset.
         */
        private fun onWalletError(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
