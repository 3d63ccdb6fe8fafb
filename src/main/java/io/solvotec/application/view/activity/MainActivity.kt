/*
 * Hosts the four-tab home screen of the app and runs its start-up work. A bottom bar of four tabs
 * picks which routed fragment is shown in one container. Fragments are created lazily, then hidden
 * and shown rather than replaced. The selected index survives recreation through the
 * "currentIndex" key. onCreate also shows the permission tip and agreement dialogs, starts
 * background loaders and lifecycle observers, and opens a dapp page when the launch intent asks
 * for one. The companion builds indexed form parameters that report local and removed wallet
 * accounts.
 */
package io.solvotec.application.view.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import app.activity.BaseActivity2
import app.chain.sync.LiveDataDispatcher
import app.dialog.ApiErrorDialog
import app.dialog3.ChoiceDialog
import app.dialog3.UserAgreementDialog
import app.listener.MainStartupCoroutine
import app.listener.RegisterCodeLoader
import app.listener.WalletDeleteReportCoroutine
import app.listener.WalletListLoader
import app.router.Router
import app.prefs.PreferenceStore
import app.dialog3.ToastHelper
import app.ui.binding.IconGridBinding
import app.ui.holder.ClickListener
import app.util.ActivityStack
import app.util.GsonUtils
import app.util.updateAuditVisibility
import app.wallet.flash.AmountFormatUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.CircleCustomerBean
import com.soldedex.iso.netcore.bean.UploadUserAccountBean
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import com.soldedex.iso.uicore.widget.FontTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.solvotec.application.esoProxyPay.utils.LoadProxyPayDataUtils
import io.solvotec.application.velleRa.utils.LoadVelleRaCoinDataUtils
import io.solvotec.application.utils.AppInitUtils
import io.solvotec.application.utils.LoadingRPCAndPingUtils
import wallet.ArticleFragment
import wallet.AssetsFragment
import wallet.FindFragment
import wallet.PersonalFragment
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Registered with the router at "/main/activity", so other screens reach it by that path rather
 * than by class.
 */
@Route(path = "/main/activity")
class MainActivity : BaseActivity2() {
    /**
     * Each tab fragment is built through the router on first access and then reused. The cast
     * fails at that point if the route yields another type.
     */
    private val assetsFragmentLazy: Lazy<AssetsFragment> = lazy {
        Router.getInstance().build("/main/fragment/assets")
            .navigation() as AssetsFragment
    }

    private val findFragmentLazy: Lazy<FindFragment> = lazy {
        Router.getInstance().build("/main/fragment/find")
            .navigation() as FindFragment
    }

    private val articleFragmentLazy: Lazy<ArticleFragment> = lazy {
        Router.getInstance().build("/main/fragment/article")
            .navigation() as ArticleFragment
    }

    private val personalFragmentLazy: Lazy<PersonalFragment> = lazy {
        Router.getInstance().build("/main/fragment/personal")
            .navigation() as PersonalFragment
    }


    /**
     * The getter is exposed to the JVM as isResumedFlag; the value is true only between onResume
     * and onPause.
     */
    @get:JvmName("isResumedFlag")
    var isResumed = false

    // 校验未通过时拦截按下事件
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked. Returning true consumes the press before any view sees it,
        // and every other action goes straight to the default dispatch.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (!AmountFormatUtil.verify(this)) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Maps each tab container to a fragment index: itemFour to 0, llFind to 1, itemOne to 2 and
     * itemThree to 3. Each branch clears every highlight before setting one, so exactly one tab
     * ends up selected.
     */
    private val tabClickListener = object : ClickListener() {
        override fun onClick(v: View) {
            super.onClick(v)
            when (v) {
                binding.itemFour -> {
                    clearTabSelection()
                    setTabSelected(binding.ivWallet, binding.tvWallet)
                    // selectedLabel is non-null here because onCreate sets it before any listener
                    // is attached; it is passed as the previous label so its bold style is
                    // removed.
                    switchLabel(binding.tvWallet, selectedLabel!!)
                    showFragment(0)
                }

                binding.llFind -> {
                    clearTabSelection()
                    setTabSelected(binding.ivFind, binding.tvFind)
                    switchLabel(binding.tvFind, selectedLabel!!)
                    showFragment(1)
                }

                binding.itemOne -> {
                    clearTabSelection()
                    setTabSelected(binding.ivArticle, binding.tvArticle)
                    switchLabel(binding.tvArticle, selectedLabel!!)
                    showFragment(2)
                }

                binding.itemThree -> {
                    clearTabSelection()
                    setTabSelected(binding.ivPersonal, binding.tvPersonal)
                    switchLabel(binding.tvPersonal, selectedLabel!!)
                    showFragment(3)
                }
            }
        }
    }

    /**
     * Reads the "data" extra as JSON. Malformed JSON is logged and ignored, and only a "type" of 1
     * opens the dapp route.
     */
    private fun handleIntentData() {
        intent?.let {
            val dappData = it.getStringExtra("data")
            dappData?.let { data ->
                val jsonObject = try {
                    JSONObject(data)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                // optInt gives 0 for a missing "type", so such payloads do nothing; a missing
                // "url" is passed on as an empty string.
                if (jsonObject != null && jsonObject.optInt("type") == 1) {
                    val dappUrl = jsonObject.optString("url")
                    Router.getInstance().build("/main/activity/dapp/api").withString("url", dappUrl).navigation()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleIntentData reads the activity's intent property, so the new intent must be stored
        // first or the old payload would be handled again.
        setIntent(intent)
        handleIntentData()
    }

    // 逐个查找布局中的视图，缺少任一必需视图时抛出异常
    private val bindingLazy: Lazy<IconGridBinding> = lazy {
        // Inflated with no parent; the root is later cast to LinearLayout, so the layout's root
        // must be one.
        val rootView = layoutInflater.inflate(2131558508, null, false)
        // id always holds the ID of the lookup in progress, so after a failed lookup it names the
        // missing view in the exception.
        var id = androidx.biometric.R.id.contentPanel
        run bind@{
            // The container and one other LinearLayout are only checked for presence; showFragment
            // adds fragments to the container by this same ID.
            ViewBindings.findChildViewById<FragmentContainerView>(rootView, id) ?: return@bind
            id = 2131362715
            val ivArticle = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@bind
            id = 2131362747
            val ivFind = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@bind
            id = 2131362768
            val ivPersonal = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@bind
            id = 2131362814
            val ivWallet = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@bind
            id = 2131362903
            val itemOne = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@bind
            id = 2131362956
            val llFind = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@bind
            id = 2131362986
            val itemThree = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@bind
            id = 2131363018
            val itemFour = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@bind
            id = 2131363045
            // Any null lookup leaves the run block early, which skips the return and falls through
            // to the throw below.
            ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@bind
            id = 2131363705
            val tvArticle = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@bind
            id = 2131363889
            val tvFind = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@bind
            id = 2131364002
            val tvPersonal = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@bind
            id = 2131364188
            val tvWallet = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@bind
            return@lazy IconGridBinding(
                rootView as LinearLayout,
                ivArticle,
                ivFind,
                ivPersonal,
                ivWallet,
                itemOne,
                llFind,
                itemThree,
                itemFour,
                tvArticle,
                tvFind,
                tvPersonal,
                tvWallet
            )
        }
        // Reached only when a lookup failed; the message gives the resource name of the last ID
        // tried.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * The first access to binding inflates and checks the whole layout once, and later accesses
     * reuse that result.
     */
    override val binding get() = bindingLazy.value
    /**
     * Tracks which tab label is bold, so switchLabel can reset the previous one.
     */
    private var selectedLabel: AppCompatTextView? = null
    private var currentIndex = DEFAULT_INDEX
    /**
     * Index 0 to 3 pick the tab fragments, and any other index falls back to the find fragment.
     * For example, a restored index of 7 would show the same fragment as index 1.
     */
    private fun getFragment(index: Int): Fragment {
        return when (index) {
            0 -> assetsFragmentLazy.value
            1 -> findFragmentLazy.value
            2 -> articleFragmentLazy.value
            3 -> personalFragmentLazy.value
            else -> findFragmentLazy.value
        }
    }

    private fun clearTabSelection() {
        binding.ivWallet.isSelected = false
        binding.ivFind.isSelected = false
        binding.ivArticle.isSelected = false
        binding.ivPersonal.isSelected = false

        binding.tvWallet.isSelected = false
        binding.tvFind.isSelected = false
        binding.tvArticle.isSelected = false
        binding.tvPersonal.isSelected = false
    }

    private fun switchLabel(
        selected: AppCompatTextView?,
        previous: AppCompatTextView?
    ) {
        // Nothing changes when no label is given or the same label is picked again, so repeated
        // taps keep the bold style.
        if (selected == null || selected == previous) return

        selected.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        previous?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        selectedLabel = selected
    }

    private fun setTabSelected(
        icon: View,
        label: FontTextView
    ) {
        icon.isSelected = true
        label.isSelected = true
    }


    /**
     * Uses hide and show rather than replace, so fragments already added keep their views and
     * state while another tab is visible.
     */
    private fun showFragment(index: Int) {
        val newFragment = getFragment(index)
        val currentFragment = getFragment(currentIndex)

        // A no-op only when the same fragment is already in the container. On the first call in
        // onCreate, index 0 equals currentIndex 0 but the fragment is not yet added, so it is
        // still added and shown.
        if (newFragment == currentFragment && newFragment.isAdded) return
        // Runs queued transactions first, so the isAdded checks below see fragments added by
        // earlier commits.
        supportFragmentManager.executePendingTransactions()

        // Example: moving from index 0 to 2 for the first time hides the assets fragment, adds the
        // article fragment to contentPanel and shows it. commitAllowingStateLoss lets this run
        // even after state was saved.
        supportFragmentManager.beginTransaction().apply {
            if (currentFragment.isAdded) hide(currentFragment)
            if (!newFragment.isAdded) add(androidx.biometric.R.id.contentPanel, newFragment)
            show(newFragment)
        }.commitAllowingStateLoss()
        // Updated only after the transaction is committed; this value is what onSaveInstanceState
        // stores.
        currentIndex = index
    }

    /**
     * Starts at 0, so the first back press is always outside the window and shows the toast.
     */
    private var lastBackPressTime: Long = 0

    override fun onBackPressed() {
        val curTime = System.currentTimeMillis()
        // Two presses less than 2000 ms apart leave the screen. The time is recorded on every
        // press, so presses at 0, 2500 and 3000 ms give two toasts and then the exit.
        if (curTime - lastBackPressTime < 2000) {
            moveTaskToBack(true)
            super.onBackPressed()
        } else {
            ToastHelper.getInstance().show(com.soldedex.iso.dbcore.R.string.click_more_out)
        }
        lastBackPressTime = curTime
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, 2131099755))
        // Start-up work runs on the IO dispatcher within lifecycleScope and is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            MainStartupCoroutine(this@MainActivity).run()
        }

        Router.getInstance().inject(this)
        // The wallet tab starts as the bold, selected tab; switchLabel gets null as previous
        // because nothing was bold before.
        selectedLabel = binding.tvWallet

        switchLabel(selectedLabel, null)
        clearTabSelection()
        setTabSelected(binding.ivWallet, binding.tvWallet)

        binding.itemFour.setOnClickListener(tabClickListener)
        binding.llFind.setOnClickListener(tabClickListener)
        binding.itemOne.setOnClickListener(tabClickListener)
        binding.itemThree.setOnClickListener(tabClickListener)
        // Uses the index saved in the bundle on recreation, and DEFAULT_INDEX on a fresh start.
        val initialIndex = savedInstanceState?.getInt("currentIndex") ?: currentIndex
        showFragment(initialIndex)
        // The result is not used here. dispatchTouchEvent calls the same check again on every
        // press.
        AmountFormatUtil.verify(this)
        // The tip dialog shows on every launch until the stored flag becomes true.
        val showKnowPermission = PreferenceStore.get(
            "know_permission_tip",
            false
        ) as Boolean
        if (!showKnowPermission) {
            ChoiceDialog(this, 1).show()
        }
        // The agreement lies over the start until Agree stores it; the upgrade check waits for it.
        if (!PreferenceStore.get("is_agree_privacy_treaty", false)) {
            UserAgreementDialog(this).show()
        }

        // The wallet list loads in the background alongside the start-up task; neither waits for
        // the other.
        lifecycleScope.launch(Dispatchers.IO) {
            WalletListLoader(this@MainActivity).run()
        }
        /********添加后台执行的任务******/
        lifecycle.addObserver(AppInitUtils())
        // Each observer gets this activity's lifecycle events from here on, so their background
        // work follows the activity's states.
        lifecycle.addObserver(LoadingRPCAndPingUtils())
        lifecycle.addObserver(LoadProxyPayDataUtils())
        lifecycle.addObserver(LoadVelleRaCoinDataUtils())

        //有声明免责弹框时需打开指定dapp
        LiveEventBus.get<Any?>("open_dapp_with_disclaimer_dialog")
            .observe(this, DispatchingObserver(this, 18))

        // Both bus subscriptions are bound to this activity's lifecycle, and events go to
        // dispatcher objects built with their own integer keys.
        LiveEventBus.get<Any?>("api_error_event")
            .observe(this, LiveDataDispatcher(this, 29))

        // Checked once at creation; the dialog appears only when the stored flag is already set.
        showApiErrorDialog()
        handleIntentData()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        savedInstanceState?.let {
            // currentIndex is set before the tab click is replayed, so showFragment sees the same
            // index. If that fragment is already added, only the tab highlight and bold label are
            // brought back in line.
            currentIndex = it.getInt("currentIndex")
            when (currentIndex) {
                0 -> tabClickListener.onClick(binding.itemFour)
                1 -> tabClickListener.onClick(binding.llFind)
                2 -> tabClickListener.onClick(binding.itemOne)
                3 -> tabClickListener.onClick(binding.itemThree)
                else -> {}
            }
        }
        super.onRestoreInstanceState(savedInstanceState)
    }


    override fun onResume() {
        // Audit visibility of the find tab is re-applied on every resume, before the superclass
        // handles the resume.
        updateAuditVisibility(binding.llFind)
        super.onResume()
        // Set after super.onResume, so the flag turns true only once the superclass resume has
        // run.
        isResumed = true
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    companion object {
        /**
         * Index of the tab shown on a fresh start, the assets fragment.
         */
        const val DEFAULT_INDEX = 0

        // 组装钱包账户上传参数：本地账户标记为未删除，服务端多出的账户标记为已删除
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildUploadParams(
            activity: MainActivity,
            walletList: List<WalletTable>,
            serverList: ArrayList<UploadUserAccountBean>
        ): HashMap<String, String> {
            // The uid comes from stored user-info JSON. Any parse failure gives null, which is
            // sent as an empty customerUid.
            val uid = try {
                val userInfo = PreferenceStore.get(
                    "key_user_info",
                    ""
                ) as String
                GsonUtils.parse(userInfo, CircleCustomerBean::class.java)?.uid
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            //基础参数
            val params = HashMap<String, String>()
            // Local accounts take positions 0 to walletList.size - 1, and removed accounts follow
            // from walletList.size.
            var index = 0
            //本地存在的账户列表
            run {
                walletList.forEach { wallet ->
                    val tokenList = DBHelper.getInstance().db.walletTokenDao().getByWalletIdWithSelect(
                        wallet.id,
                        true
                    )
                    //删掉本地已上传的
                    val chainTypeName = wallet.queryNetwork().chainName
                    // Mutates the caller's serverList: the first server entry with the same chain
                    // name and account name is removed, so whatever remains is the set of accounts
                    // no longer held locally.
                    serverList.run {
                        find {
                            it.chainType == chainTypeName && it.chainAccount == wallet.accountName
                        }?.also {
                            remove(it)
                        }
                    }
                    // Every value is URL-encoded as UTF-8 under keys like accounts[0].chainType,
                    // which encoding support can make throw UnsupportedEncodingException.
                    params["accounts[$index].chainType"] =
                        URLEncoder.encode(chainTypeName, "UTF-8")
                    params["accounts[$index].chainAccount"] =
                        URLEncoder.encode(wallet.accountName, "UTF-8")
                    params["accounts[$index].customerUid"] =
                        URLEncoder.encode(uid ?: "", "UTF-8")
                    params["accounts[$index].deleted"] =
                        URLEncoder.encode("false", "UTF-8")
                    if (tokenList.isNotEmpty()) {
                        // Only selected tokens of the wallet are listed. tokenIndex still advances
                        // when a token row is not found, so the positions follow tokenList order.
                        var tokenIndex = 0
                        tokenList.forEach {
                            val table =
                                DBHelper.getInstance().db.tokenDao().getById(it.tokenId)
                            if (table != null) {
                                params["accounts[$index].tokenList[$tokenIndex].token"] =
                                    URLEncoder.encode(table.symbol, "UTF-8")
                                params["accounts[$index].tokenList[$tokenIndex].contract"] =
                                    URLEncoder.encode(table.address, "UTF-8")
                            }
                            tokenIndex++
                        }
                    }
                    index++
                }
            }
            //需要删除的列表
            run {
                // Example: local wallets A and B, with server entries A and C. A is removed by the
                // match above, A and B fill positions 0 and 1 with deleted false, and C fills
                // position 2 with deleted true.
                if (serverList.isNotEmpty()) {
                    var deleteIndex = 0
                    serverList.forEach { account ->
                        params["accounts[${deleteIndex + walletList.size}].chainType"] =
                            URLEncoder.encode(account.chainType, "UTF-8")
                        params["accounts[${deleteIndex + walletList.size}].chainAccount"] =
                            URLEncoder.encode(account.chainAccount, "UTF-8")
                        params["accounts[${deleteIndex + walletList.size}].customerUid"] =
                            URLEncoder.encode(uid ?: "", "UTF-8")
                        params["accounts[${deleteIndex + walletList.size}].deleted"] =
                            URLEncoder.encode("true", "UTF-8")
                        deleteIndex++
                    }
                }
            }
            return params
        }
    }

    /**
     * 接口异常标记为1时，在栈顶页面弹出接口错误弹框
     */
    fun showApiErrorDialog() {
        val preferenceKey = "api_error_dialog"
        val isApiError = PreferenceStore.get(preferenceKey, 0)
        if (isApiError == 1) {
            // The dialog is attached to the top activity on ActivityStack, so it shows over
            // whichever screen is in front.
            var curActivity: FragmentActivity? =
                if (!ActivityStack.activities.empty()) {
                    ActivityStack.activities.lastElement() as FragmentActivity
                } else {
                    null
                }
            // When the stack is empty this activity hosts the dialog instead.
            if (curActivity == null) {
                curActivity = this
            }
            ApiErrorDialog(curActivity).show()
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the same key that onCreate and onRestoreInstanceState read back.
        outState.putInt("currentIndex", currentIndex)
        super.onSaveInstanceState(outState)
    }


    override fun onStart() {
        // Both tasks start again on every onStart, including each return to the foreground, and
        // run on IO within lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) {
            WalletDeleteReportCoroutine(this@MainActivity).invoke()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // Inside launch, this is the coroutine's scope, so the loader receives that scope and
            // not the activity.
            RegisterCodeLoader().invoke(this)
        }
        super.onStart()
    }


}
