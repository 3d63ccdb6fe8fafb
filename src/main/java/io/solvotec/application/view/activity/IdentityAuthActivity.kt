/*
 * Screen that inflates its layout into a view binding, wires three clickable views to listener
 * objects, and on every resume fetches the user's profile and KYC info. Each request runs on the
 * IO scheduler and delivers its results on the Android main thread. The resulting disposables are
 * handed to addDisposable. The KYC result passes through a ReplaySubject before reaching its
 * handler. A loading dialog is shown for each request, and the one tagged "getKycInfo" is
 * dismissed when that stream completes.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.netcore.bean.KycInfo
import com.soldedex.iso.netcore.bean.UserTokenBean
import com.soldedex.iso.uicore.widget.FontTextView
import app.wallet4.ErrorDispatcher
import app.dialog2.DialogManager
import app.wallet4.SharedLambdas
import app.ui.binding.ConstraintMenuBinding
import app.dispatch3.EventDispatcher
import app.listener.ActivityClickListener
import app.listener.ClickDispatcher
import io.reactivex.functions.Action
import app.listener.CompositeCallback
import app.listener.MultiClickListener
import io.reactivex.schedulers.Schedulers
import app.api2.apiService
import io.reactivex.subjects.ReplaySubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.activity.BaseActivity2
import app.dialog3.LoadingDialog

/**
 * Registers this activity under this path for ARouter navigation lookups.
 */
@Route(extras = 1, path = "/main/activity/identityauth")
class IdentityAuthActivity : BaseActivity2() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Built on first access: each required child view is looked up in a fixed order, and the first
     * lookup that returns null aborts construction.
     */
    override val binding: ConstraintMenuBinding by lazy {
        // Inflated with a null parent and attachToRoot false, so the root is not attached to any
        // view group here.
        val root = layoutInflater.inflate(2131558494, null, false)
        // id of the view that is looked up; reported if it is missing
        var missingId = 2131361898
        val container = ViewBindings.findChildViewById<LinearLayout>(root, 2131361898)
        if (container != null) {
            // missingId is advanced just before each lookup, so after a failed lookup it holds the
            // failing id. Example: if container and back are found but labelText is null, control
            // falls through with missingId 2131362124, and that id is reported.
            missingId = 2131361934
            val back = ViewBindings.findChildViewById<AppCompatImageButton>(root, 2131361934)
            if (back != null) {
                missingId = 2131362124
                val labelText = ViewBindings.findChildViewById<FontTextView>(root, 2131362124)
                if (labelText != null) {
                    missingId = 2131362711
                    val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(root, 2131362711)
                    if (iconImage != null) {
                        missingId = 2131362794
                        val badgeImage = ViewBindings.findChildViewById<AppCompatImageView>(root, 2131362794)
                        if (badgeImage != null) {
                            missingId = 2131362845
                            val skip = ViewBindings.findChildViewById<LinearLayout>(root, 2131362845)
                            if (skip != null) {
                                missingId = 2131362846
                                val skipLabel = ViewBindings.findChildViewById<FontTextView>(root, 2131362846)
                                if (skipLabel != null) {
                                    missingId = 2131363145
                                    val optionLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131363145)
                                    if (optionLayout != null) {
                                        missingId = 2131363177
                                        val extraLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131363177)
                                        if (extraLayout != null) {
                                            missingId = 2131363275
                                            val hintText = ViewBindings.findChildViewById<FontTextView>(root, 2131363275)
                                            if (hintText != null) {
                                                missingId = 2131363627
                                                // The Toolbar must be present for the binding to be
                                                // built, but it is not passed to the binding
                                                // constructor.
                                                if (ViewBindings.findChildViewById<Toolbar>(root, 2131363627) != null) {
                                                    missingId = 2131363678
                                                    val noteText = ViewBindings.findChildViewById<FontTextView>(root, 2131363678)
                                                    if (noteText != null) {
                                                        missingId = 2131364088
                                                        val titleText = ViewBindings.findChildViewById<FontTextView>(root, 2131364088)
                                                        if (titleText != null) {
                                                            // Exits the lazy lambda with the binding. The root
                                                            // is cast to ConstraintLayout, so a layout with a
                                                            // different root type fails here with
                                                            // ClassCastException.
                                                            return@lazy ConstraintMenuBinding(
                                                                root as ConstraintLayout, container,
                                                                back, labelText, iconImage, badgeImage, skip, skipLabel,
                                                                optionLayout, extraLayout, hintText, noteText, titleText
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed. The resource name is used so the error names the
        // view entry rather than a bare number.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    var kycInfo: KycInfo? = null

    /**
     * Created on first access with the default constructor, and the same instance is returned
     * afterwards.
     */
    val userToken: UserTokenBean by lazy {
        UserTokenBean()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)


        // This is the first access to binding in onCreate, so layout inflation happens here, and a
        // missing view throws at this point.
        binding.back.setOnClickListener(MultiClickListener(this, 16))

        binding.skip.setOnClickListener(ClickDispatcher(this, 16))

        // Uses a different listener class from back and skip, with its own integer code.
        binding.container.setOnClickListener(ActivityClickListener(this, 11))


    }

    /**
     * Runs on every return to the foreground, so both requests and their loading dialogs repeat
     * each time.
     */
    override fun onResume() {
        super.onResume()
        LoadingDialog(this, "test").show()
        //获取用户信息
        val profileObservable = apiService.getMyProfile()
            .toObservable()
        // subscribeOn moves the network call onto an IO thread, and observeOn ensures
        // EventDispatcher and ErrorDispatcher run on the UI thread.
        profileObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                EventDispatcher(this, 7),
                ErrorDispatcher(2)
            )
            .also { addDisposable(it) }

        //获取用户认证信息
        LoadingDialog(this, "getKycInfo").show()
        // ReplaySubject buffers every item and the terminal event. Results that arrive before the
        // subscription below are still delivered to it.
        val kycSubject = ReplaySubject.create<KycInfo>()
        // Subscribing the subject here starts the KYC source immediately.
        Observable.create(SharedLambdas.KYC_INFO_SOURCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(kycSubject)
        // The Action runs only on completion, not after an error, so the "getKycInfo" dialog is
        // dismissed only when the stream completes normally.
        kycSubject
            .subscribe(CompositeCallback(this, 1), ErrorDispatcher(10), Action { DialogManager.getInstance().dismiss("getKycInfo") })
            .also { addDisposable(it) }
    }
}
