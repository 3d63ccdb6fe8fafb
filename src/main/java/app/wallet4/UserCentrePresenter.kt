/*
 * Drives the user centre screen: binding subscribes to three event-bus keys, starts a replayed
 * background stream, reads the saved user token, requests the profile and attaches the click
 * listeners. Picking an image returns through onActivityResult, which uploads the file, and
 * updateProfile sends userName together with avatarPath. Every result and error goes to a handler
 * object built with this presenter and a mode number, so those handlers read and write the fields
 * declared here. userToken is filled during binding and read by updateProfile when no new avatar
 * has been uploaded.
 */
package app.wallet4

import android.app.Activity
import android.content.Intent
import app.api2.ApiServiceHolder
import app.api2.PublicServiceServices
import app.click2.ViewClickDispatcher
import com.google.gson.Gson
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.UserTokenBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IUserCentreView
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import com.jeremyliao.liveeventbus.LiveEventBus
import app.chain.sync.LiveDataDispatcher
import app.api.ProgressRequestBody as ImageUploadObservable
import com.wildma.pictureselector.PictureBean as ImageResult
import config.AgreementConfig
import app.prefs.PreferenceStore
import app.util.AppUtils
import app.dialog3.LoadingDialog
import app.dialog3.ViewClickRouter
import upload.ImageFileHelper
import java.io.File

class UserCentrePresenter : BasePresenter<IUserCentreView>() {
    /**
     * Parsed from the saved preference in onBindView; null when nothing is stored.
     */
    var userToken: UserTokenBean? = null
    var userName = ""
    /**
     * File name sent by updateProfile; when blank it is replaced by the last path segment of the
     * token's avatar.
     */
    var avatarPath: String? = null
    var avatarUploading = false

    /** Set once an edited profile has been saved. */
    var modified = false
    fun bindRxStream() {
        val customerFetcher = circleCustomerFetcher
        // Replay subject fed on the io scheduler and observed on the main thread
        val emitter = io.reactivex.subjects.ReplaySubject.create<Any>()
        // The source is subscribed on the io scheduler straight away; the replay subject keeps
        // every item, so the subscriber added next receives items emitted before it attached.
        io.reactivex.Observable.create(customerFetcher)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(emitter)
        // Items go to CallbackDispatcher with mode 23 and errors to a handler that prints the
        // stack trace; the disposable is handed to addDisposable.
        val disposable = emitter.subscribe(
            CallbackDispatcher(this, 23),
            MultiTaskSubscriber.STACK_TRACE_PRINTER_F,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        )
        addDisposable(disposable)
    }

    override fun onBindView() {
        // All three observers are bound to the view's lifecycle owner; the !! throws when the view
        // is null at bind time.
        LiveEventBus
            .get("usermail", Any::class.java)
            .observe(view?.getLifecycleOwner()!!, ObserverHandler(this, 10))
        LiveEventBus
            .get("userphone", Any::class.java)
            .observe(view?.getLifecycleOwner()!!, DispatchingObserver(this, 9))
        LiveEventBus
            .get("login_state", Any::class.java)
            .observe(view?.getLifecycleOwner()!!, LiveDataDispatcher(this, 19))
        bindRxStream()
        val dialog = LoadingDialog(view?.getContext(), "test")
        dialog.show()
        // The default is an empty string, and Gson.fromJson returns null for empty input, so
        // userToken stays null when no token has been saved.
        val preference = PreferenceStore.get("key_user_token", "") as String
        userToken = Gson().fromJson(preference, UserTokenBean::class.java)
        if (view != null && view!!.getContext() != null) {
            // The profile request runs only while the view has a context; its result goes to
            // UserInfoConsumer with mode 1, which differs from the upload's mode 0.
            val disposable = ApiServiceHolder.getApiService().getMyProfile()
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    UserInfoConsumer(this, 1),
                    ErrorDispatcher.TEST_ERROR,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            addDisposable(disposable)
        }
        // Head and mail share UserCentreClickListener, and update and phone share
        // UserProfileClickListener; the mode argument 0 or 1 tells each pair's rows apart.
        if (view != null) view!!.getrlClickHead()?.setOnClickListener(UserCentreClickListener(this, 0))
        if (view != null) view!!.getrlClickUpdate()?.setOnClickListener(
            UserProfileClickListener(
                this, 0
            )
        )
        if (view != null) view!!.getrlClickSign()
            ?.setOnClickListener(ViewClickRouter(this, 17))
        if (view != null) view!!.getrlDelete()
            ?.setOnClickListener(ViewClickDispatcher(this, 9))
        if (view != null) view!!.getrlClickMail()?.setOnClickListener(UserCentreClickListener(this, 1))
        if (view != null) view!!.getrlClickPhone()?.setOnClickListener(
            UserProfileClickListener(
                this, 1
            )
        )
        if (view != null) view!!.getrlClickCloud()?.setOnClickListener(AgreementConfig.backupsClickListener)
    }

    fun updateProfile() {
        val dialog = LoadingDialog(view?.getContext(), "upload_img")
        dialog.show()
        // Without a freshly uploaded avatar, reuse the file name of the current one
        if (avatarPath.isNullOrBlank()) {
            if (userToken != null) {
                // Takes the text after the last slash: an avatar of "a/b/c.png" gives "c.png", and
                // one without a slash gives the whole string because lastIndexOf returns -1.
                if (userToken!!.userAvatar != null) {
                    avatarPath = userToken!!.userAvatar?.substring(
                        userToken!!.userAvatar!!.lastIndexOf("/") + 1,
                        userToken!!.userAvatar!!.length
                    )
                }
            }
        }
        // The update is sent only while the view has a context; its success goes to EventRouter
        // with mode 4.
        if (view != null && view!!.getContext() != null) {
            val disposable = ApiServiceHolder.getApiService()
                .updateProfile(userName, avatarPath ?: "")
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    EventRouter(this, 4),
                    MultiActionHandler.uploadImageErrorHandler,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            addDisposable(disposable)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 21 that carries data starts an upload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 21 && data != null) {
                val result = data.getParcelableExtra<ImageResult?>(
                    "picture_result"
                )
                if (result != null) {
                    // A null path becomes an empty string, so the File below is built from "".
                    val tmpUrl = result.path ?: ""
                    val dialog = LoadingDialog(
                        view?.getContext(), "upload_img",
                        AppUtils.getApp().getString(R.string.apply_uploading_img)
                            .toString()
                    )
                    dialog.show()
                    val file = File(tmpUrl)
                    // The request body wraps the picked file together with an ImageFileHelper.
                    val body = ImageUploadObservable(
                        file,
                        ImageFileHelper()
                    )
                    // The multipart field is named "file" and carries the file's own name.
                    val part = okhttp3.MultipartBody.Part.createFormData("file", file.name, body)
                    // The uploaded image's result goes to UserInfoConsumer with mode 0, and errors
                    // go to UPLOAD_IMG_ERROR.
                    val observable = PublicServiceServices.publicServiceApi.uploadImageFile(part, 1)
                        .toObservable()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                            UserInfoConsumer(this, 0),
                            ErrorDispatcher.UPLOAD_IMG_ERROR,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.functions.Functions.emptyConsumer()
                        )
                    addDisposable(observable)
                }
            }
        }
    }

    override fun onDetachView() {}
}
