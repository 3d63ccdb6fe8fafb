/*
 * Runs the personal profile screen. It binds the layout on first access, gives each row and icon a
 * navigation or click handler, and observes the BalanceViewModel, the login_state event and the
 * shared LoadingState. initView loads the stored token and the profile only when a token exists,
 * and onResume and onHiddenChanged reload the data and the balance display. While loading,
 * nameText replaces levelImage and its drawables run level animators, which levelAnimators keeps
 * so that later calls can cancel them.
 */
package wallet

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.UserTokenBean
import com.soldedex.iso.plugin.base.presenter.NavigationClickListener
import com.soldedex.iso.plugin.base.presenter.SwitchObserver
import com.soldedex.iso.plugin.eos.presenter.ClickRouter
import com.soldedex.iso.uicore.widget.FontTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.makeramen.roundedimageview.RoundedImageView
import app.api2.ApiServiceHolder
import app.auth.ActivityClickListener
import app.dialog.ClickHandler
import app.dialog3.ToastHelper
import app.keyexchange.KeyExchangeUtils
import app.prefs.PreferenceStore
import io.reactivex.internal.functions.Functions
import app.tron.BaseVmFragment
import app.ui.binding.ProfileBinding3
import app.util2.CoreUtils
import app.wallet.LoadingState
import app.wallet4.BalanceViewModel
import app.wallet4.testErrorHandler
import callbacks.MultiCallback

/**
 * 个人
 */
@Route(path = "/main/fragment/personal")
class PersonalFragment : BaseVmFragment<BalanceViewModel>() {


    companion object {
        const val TYPE_DEFAULT = 0
    }

    /**
     * Holds every animator that setLoading starts, so that later calls can cancel them. Without
     * it, repeated loading states would stack endless animators on the same drawables.
     */
    private val levelAnimators = mutableListOf<ObjectAnimator>()

    /**
     * Cancels each animator and then empties the list, so no animator is cancelled twice and no
     * stale entries remain.
     */
    private fun cancelLevelAnimators() {
        levelAnimators.forEach { it.cancel() }
        levelAnimators.clear()
    }

    // Inflates the layout and binds its views, failing on the first required view that is missing
    override val binding: ProfileBinding3 by lazy {
        // Inflating with a null parent and attachToRoot false returns the layout root itself,
        // which is cast to LinearLayout below.
        val rootView = layoutInflater.inflate(2131558728, null, false)
        // id always holds the ID being looked up, so after a break it names the missing view in
        // the exception.
        var id = 2131361823
        // The do-while(false) runs once and serves only as a labelled block. Any break@bind jumps
        // to the throw below, while a complete lookup returns from lazy.
        bind@ do {
            // Some views are only checked for presence and not passed to the binding, yet a
            // missing one still fails the whole bind.
            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) == null) break@bind
            id = 2131361824
            val headerLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: break@bind
            id = 2131361893
            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) == null) break@bind
            id = 2131361894
            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) == null) break@bind
            id = 2131361895
            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) == null) break@bind
            id = 2131361896
            val avatarLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: break@bind
            id = 2131362064
            val settingsButton = ViewBindings.findChildViewById<AppCompatImageButton>(rootView, id) ?: break@bind
            id = 2131362492
            val badgeImage = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: break@bind
            id = 2131362581
            val ivUserIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: break@bind
            id = 2131362582
            val vipLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: break@bind
            id = 2131362732
            val vipImage = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: break@bind
            id = 2131362740
            val avatarImage = ViewBindings.findChildViewById<RoundedImageView>(rootView, id) ?: break@bind
            id = 2131362782
            val levelImage = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: break@bind
            id = 2131362810
            val arrowImage = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: break@bind
            id = 2131363014
            val userInfoGroup = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break@bind
            id = 2131363065
            val menuLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break@bind
            id = 2131363097
            val walletLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: break@bind
            id = 2131363108
            val titleText = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: break@bind
            id = 2131363374
            val inviteLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: break@bind
            id = 2131363438
            val supportLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: break@bind
            id = 2131363464
            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) == null) break@bind
            id = 2131363484
            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) == null) break@bind
            id = 2131363485
            val aboutLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: break@bind
            id = 2131363557
            if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) == null) break@bind
            id = 2131363558
            val logoutLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: break@bind
            id = 2131363640
            val cardLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: break@bind
            id = 2131363643
            val loginPrompt = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: break@bind
            id = 2131363949
            val tvLoading = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id) ?: break@bind
            id = 2131364080
            val countText = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: break@bind
            id = 2131364081
            val accountGroup = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: break@bind
            id = 2131364166
            val balanceText = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: break@bind
            id = 2131364167
            val unitText = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: break@bind
            id = 2131364272
            val footerLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: break@bind
            id = 2131364283
            val bottomLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: break@bind
            id = 2131364287
            val versionText = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: break@bind
            // Views are passed by position, so this order must match the ProfileBinding3
            // constructor parameters.
            return@lazy ProfileBinding3(
                rootView as LinearLayout, headerLayout, avatarLayout, settingsButton, badgeImage,
                vipLayout, vipImage, avatarImage, levelImage, arrowImage, menuLayout, walletLayout,
                titleText, inviteLayout, supportLayout, aboutLayout, logoutLayout, cardLayout,
                tvLoading, balanceText, unitText, footerLayout, bottomLayout, versionText,
                ivUserIcon, userInfoGroup, loginPrompt, countText, accountGroup
            )
        } while (false)
        // getResourceName turns the failing numeric ID into its resource name, which makes the
        // error readable.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // The observer is tied to viewLifecycleOwner, so it stops receiving events once the view
        // is destroyed. ChangeObserver type 0 handles the login_state strings.
        LiveEventBus
            .get("login_state", String::class.java)
            .observe(viewLifecycleOwner, ChangeObserver(this, 0) as androidx.lifecycle.Observer<String>)
        with(viewModel) {
            // The profile and assignment requests run only when a user token is stored, but
            // refreshTotalAmount runs either way.
            if (KeyExchangeUtils.hasUserToken()) {
                // The token JSON is read from key_user_token with an empty default. Gson returns
                // null for empty input, so userToken can end up null.
                userToken = Gson().fromJson(
                    PreferenceStore.get("key_user_token", "") as String,
                    UserTokenBean::class.java
                )
                // getMyProfile runs on the io scheduler and delivers on the main thread. Results
                // go to MultiCallback type 16 and errors go to testErrorHandler, and the
                // subscription is handed to the view model's addSubscription.
                addSubscription(ApiServiceHolder.getApiService().getMyProfile().toObservable()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(MultiCallback(this, 16), testErrorHandler, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                )
                requestAssignment(true)
            }
            refreshTotalAmount()
        }
    }

    fun refreshData() {
        // When offline, it shows the no_net_error toast and returns without reloading the user
        // token.
        if (!CoreUtils.isNetworkConnected(context)) {
            ToastHelper.getInstance().show(getString(R.string.no_net_error))
            return
        }
        viewModel.loadUserToken(false)
    }


    fun setLoading(isLoading: Boolean?) {
        // Only true enters the loading branch, so null and false both end loading.
        if (isLoading == true) {
            binding.levelImage.visibility = View.GONE
            binding.nameText.visibility = View.VISIBLE
            // Old animators are cancelled before new ones start, so repeated true values don't
            // pile up animations.
            cancelLevelAnimators()
            binding.nameText.compoundDrawablesRelative.forEach {
                it?.run {
                    // Each drawable's level animates from 0 to 10000 over 800 ms with linear
                    // timing, and a repeatCount of -1 makes it repeat forever. Null drawable slots
                    // are skipped by the safe call.
                    ObjectAnimator.ofInt(this, "level", 0, 10000).run {
                        duration = 800
                        repeatCount = -1
                        interpolator = LinearInterpolator()
                        start()
                        levelAnimators.add(this)
                    }
                }
            }
        } else {
            cancelLevelAnimators()
            binding.nameText.visibility = View.GONE
            binding.levelImage.visibility = View.VISIBLE
        }
    }

    /**
     * 设置状态栏透明
     */
    fun setStatusBarTransparent() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.run {
            val window: Window = window
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //布局延伸到状态栏，状态栏使用深色图标
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 设置状态栏颜色为透明
            window.statusBarColor = Color.TRANSPARENT;
            // The content view's first child stops fitting system windows and its insets are
            // reapplied, so the layout can draw under the transparent status bar. If that child is
            // null, this step is skipped.
            val mContentView = (window.findViewById<ViewGroup>(android.R.id.content))
            val mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                val fitsSystemWindows = false
                mChildView.fitsSystemWindows = fitsSystemWindows
                ViewCompat.requestApplyInsets(mChildView)
            }
        }
    }

    /**
     * Showing the fragment again reapplies the status bar style and reloads the token and total
     * amount. updateBalanceDisplay runs on both hide and show.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setStatusBarTransparent()
            refreshData()
            viewModel.refreshTotalAmount()
        }
        viewModel.updateBalanceDisplay()
    }

    override fun onResume() {
        super.onResume()
        // Each resume checks the network and reloads the token, so returning from another screen
        // refreshes the profile.
        refreshData()
        viewModel.updateBalanceDisplay()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar style is applied here as well as in onHiddenChanged, because that
        // callback does not run on first display.
        setStatusBarTransparent()
        binding.footerLayout.setOnClickListener(NavigationClickListener.OPEN_ASSETS_TOTAL)
        binding.inviteLayout.setOnClickListener(ClickRouter.openSecuritySetting)
        binding.walletLayout.setOnClickListener { ARouter.getInstance().build("/main/activity/new/wallet/list").navigation() }
        // Without a stored token, a click starts login and returns before any navigation happens.
        binding.supportLayout.setOnClickListener {
            if (!KeyExchangeUtils.hasUserToken()) {
                login(requireContext())
                return@setOnClickListener
            }
            ARouter.getInstance()
                .build(RouterActivityPath.Message.PAGER_MESSAGE_BREAD_FEEDBACK)
                .navigation()
        }
        binding.bottomLayout.setOnClickListener(NavigationClickListener.OPEN_SYSTEM_SETTING)
        binding.avatarLayout.setOnClickListener(com.soldedex.iso.plugin.eos.presenter.ClickHandler.addressListOpen)
        binding.headerLayout.setOnClickListener(ActivityClickListener.ABOUT_US)
        binding.aboutLayout.setOnClickListener(ClickRouter.openShare)
        binding.vipLayout.setOnClickListener(NavigationClickListener.OPEN_NEWS_LIST)
        binding.contentLayout.setOnClickListener(com.soldedex.iso.plugin.eos.presenter.ClickHandler.integralRecordOpen)
        binding.settingsButton.setOnClickListener(com.soldedex.iso.plugin.eos.presenter.ClickHandler.userCentreOpen)
        binding.arrowImage.setOnClickListener(NavigationClickListener.OPEN_USER_LOGIN)
        // The VIP entry uses the same token check as the feedback row. Logged-out users are sent
        // to login first.
        binding.vipImage.setOnClickListener {
            if (!KeyExchangeUtils.hasUserToken()) {
                login(requireContext())
                return@setOnClickListener
            }
            ARouter.getInstance()
                .build(RouterActivityPath.Cloud.PAGER_CLOUD_VIP)
                .navigation(context)
        }
        binding.cardLayout.setOnClickListener(NavigationClickListener.OPEN_MEMORY_BOX_MANAGE)
        binding.versionText.text = "R02.03.06.477"
        // ClickHandler receives this fragment and type 11, the same number-based scheme as the
        // observers below.
        binding.badgeImage.setOnClickListener(ClickHandler(this, 11))

        // Shared observer classes are told apart by their type number: UserTokenObserver type 0
        // handles the balance and type 1 handles the loading flag, and UserDataObserver type 0
        // handles resultFlag.
        viewModel.balanceLiveData.observe(viewLifecycleOwner, UserTokenObserver(this, TYPE_DEFAULT))
        viewModel.apiResult.observe(viewLifecycleOwner, ChangeObserver(this, 1))
        viewModel.clockInResult.observe(viewLifecycleOwner, SwitchObserver(this, 24))

        viewModel.resultFlag.observe(viewLifecycleOwner, UserDataObserver(this, TYPE_DEFAULT))
        viewModel.loadingFlag.observe(viewLifecycleOwner, UserTokenObserver(this, 1))
        //隐藏资产
        val isHideAssets = PreferenceStore.get("com.baidu.music.cache", false) as Boolean
        // The stored hide-assets flag, read with a default of false, picks the hide or show icon
        // for badgeImage.
        when (isHideAssets) {
            true -> {
                binding.badgeImage.setImageResource(R.mipmap.icon_profile_hide)
            }
            false -> {
                binding.badgeImage.setImageResource(R.mipmap.icon_profile_show)
            }
        }
        binding.levelImage.setOnClickListener(NavigationClickListener.SYNC_WALLET_ASSETS)
        // The current LoadingState value is applied at once through setLoading. UserDataObserver
        // type 1 then handles later values for as long as the view lives.
        LoadingState.loadingLiveData.run {
            setLoading(value)
            observe(viewLifecycleOwner, UserDataObserver(this@PersonalFragment, 1))
        }
    }

    /**
     * Left empty, because loading starts in initView.
     */
    override fun initData() {
    }

    /**
     * Supplies BalanceViewModel as the class of this fragment's viewModel.
     */
    override fun getViewModelClass(): Class<BalanceViewModel> = BalanceViewModel::class.java
}
