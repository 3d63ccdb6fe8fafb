/*
 * Hosts resource-management tabs in a ViewPager2. A CPU/NET fragment and a RAM fragment are always
 * present, plus a DApp fragment when the current wallet is on EOS or the saved state says it was.
 * onCreate creates the fragments through the router and fills the index-aligned fragments and
 * titles lists before attaching the pager adapter and tab mediator. It also feeds a WalletTable
 * stream through a ReplaySubject to a callback and shows a one-time proxy-pay guide on EOS.
 * onResume refreshes the proxy-pay switch and its badge from stored flags, and onActivityResult
 * forwards results to the first two fragments by request code.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.activity.BaseActivity2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.isGetProxyNewCpu
import com.soldedex.iso.dbcore.isProxyGuide
import com.soldedex.iso.dbcore.isProxyOpen
import com.soldedex.iso.dbcore.setProxyGuide
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import app.ui.binding.RoundTextViewDataBinding
import app.ui.binding.TabPagerBinding4
import app.util2.CoreUtils.Companion.setOnDebouncedClickListener
import io.reactivex.internal.functions.Functions
import app.wallet4.ErrorDispatcher
import router.Router
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import app.listener.ClickHandler
import app.listener.CompositeCallback
import app.listener.EosCpuNetManageFragment
import app.listener.DAppFragment
import app.listener.RamManageFragment
import app.listener.ResourcesPagerAdapter
import app.listener.SwitchListener
import ui.WalletSubscribe
import app.util.AppUtils.app
import app.util.isAuditHidden

/**
 * 资源管理
 */
@Route(path = "/main/activity/resources/cpu/net")
class ResourcesCpuNetActivity : BaseActivity2() {

    private var cpuNetFragment: EosCpuNetManageFragment? = null
    private var ramFragment: RamManageFragment? = null

    private var dAppApiFragment: DAppFragment? = null
    /**
     * Bundle key holding whether the current wallet was on EOS when state was saved; onCreate
     * reads it back to decide on the third tab.
     */
    private val stateIsEosKey = "_state_is_eos"

    /**
     * Index-aligned with titles: 0 is CPU/NET, 1 is RAM and 2, when present, is the DApp tab. Both
     * lists are cleared and refilled in onCreate before the pager adapter is attached.
     */
    val fragments = ArrayList<Any>()
    val titles = ArrayList<String>()

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The casts are to non-null types, so onCreate fails at once if a route yields nothing or
        // a different type.
        cpuNetFragment = Router.getInstance().build("/main/activity/cpu/net/manage")
            .navigation() as EosCpuNetManageFragment
        ramFragment =
            Router.getInstance().build("/main/activity/ram/manage").navigation() as RamManageFragment

        dAppApiFragment =
            Router.getInstance().build("/main/activity/dapp/api/fragment")
                .withString("url", "https://rex.example")
                .navigation() as DAppFragment
        fragments.clear()
        fragments.add(cpuNetFragment!!)
        fragments.add(ramFragment!!)
        titles.clear()
        titles.add(app.getString(R.string.resources_zh_title))
        titles.add(app.getString(R.string.resource_txt_zh_ram))
        var mIsEO = false
        if (savedInstanceState != null) {
            mIsEO = savedInstanceState.getBoolean(stateIsEosKey, false)
        }

        val curWalletTableLiveData = CurrentWalletUtil.curWalletTableLiveData.value
        // && binds tighter than ||, so the tab is added when the wallet is known and on EOS, or
        // when the saved flag is true. For example, a wallet on another network with no saved
        // state gives two tabs, while a recreated activity whose saved flag is true gives three.
        if (curWalletTableLiveData != null && curWalletTableLiveData.networkId == Network.EOS.id || mIsEO) {
            fragments.add(dAppApiFragment!!)
            titles.add(app.getString(R.string.resource_txt_rex))
        }

        binding.viewPager.adapter = ResourcesPagerAdapter(this)
        // Deliver WalletTable events on the main thread
        val observableOnSubscribe = WalletSubscribe.INSTANCE
        // A ReplaySubject buffers every WalletTable it receives and replays all of them to each
        // subscriber, including items emitted before that subscriber attached.
        val subject = ReplaySubject.create<WalletTable>()
        Observable.create(observableOnSubscribe)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        // The four arguments are onNext, onError, onComplete and onSubscribe; the last two do
        // nothing, and the returned Disposable is handed to addDisposable.
        addDisposable(
            subject.subscribe(
                CompositeCallback(this, 4), ErrorDispatcher.RESOURCE_ERROR,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        )
        // ViewPager2 does not save or restore its own state here, so after recreation its pages
        // come from the newly built fragments list.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.offscreenPageLimit = fragments.size //预加载宽度,保持原来状态
        // attach must come after the adapter is set, because TabLayoutMediator throws if the
        // ViewPager2 has no adapter yet.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, SwitchListener(this, 8))
            .attach()
        binding.backButton.setOnClickListener(ClickHandler(this, 2))
        val selectIndex = intent.getIntExtra(
            "selectIndexKey",
            0
        )
        // Only the value 1 selects the RAM tab. A missing extra defaults to 0, and any other
        // value, such as 2, leaves the first tab selected.
        if (selectIndex == 1) {
            binding.viewPager.currentItem = 1
        }

        binding.btnProxyPaySwitch.setOnDebouncedClickListener(ProxyPayHomeAction)
        //显示guide
        val networkId = CurrentWalletUtil.curWalletTableLiveData.value?.networkId
        // isProxyGuide() is compared with true, so a null result counts as not yet shown. The
        // overlay then stays until its text is tapped, which stores the flag so later EOS launches
        // skip it.
        if (networkId == Network.EOS.id && isProxyGuide() != true) {
            setStatusBarColor(Color.parseColor("#88000000"))
            binding.leadProxyPay.root.visibility = View.VISIBLE
            binding.leadProxyPay.textView.setOnDebouncedClickListener {
                setProxyGuide(true)
                binding.leadProxyPay.root.visibility = View.GONE
                setStatusBarColor(ContextCompat.getColor(this, R.color.white))
            }
        } else {
            setStatusBarColor(ContextCompat.getColor(this, R.color.white))
            binding.leadProxyPay.root.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        binding.btnProxyPaySwitch.apply {
            //是否需要过滤
            if (isAuditHidden()) {
                visibility = View.GONE
            }
            isSelected = isProxyOpen() == true
        }

        //“代理支付”是否支持获取cpu
        binding.ivProxyNewCpu.apply {
            // Reads the switch visibility set just above, so the badge is hidden whenever the
            // switch is hidden; otherwise it shows until isGetProxyNewCpu() returns true, and null
            // counts as not true.
            visibility = if (binding.btnProxyPaySwitch.visibility == View.VISIBLE) {
                if (isGetProxyNewCpu() == true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                View.GONE
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val curWalletTableLiveData = CurrentWalletUtil.curWalletTableLiveData.value
        // A null current wallet is stored as false, so after recreation the DApp tab depends only
        // on whether the live wallet is then on EOS.
        outState.putBoolean(
            stateIsEosKey,
            (curWalletTableLiveData != null && curWalletTableLiveData.networkId == Network.EOS.id)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes in the first group go to the CPU/NET fragment and the second group to the RAM
        // fragment. Any other code is not forwarded, and the DApp fragment receives none.
        when (requestCode) {
            34, 50, 17, 82 -> cpuNetFragment?.onActivityResult(
                requestCode,
                resultCode,
                data
            )

            35, 18, 83 -> ramFragment?.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    // Binds the layout's views, failing with the name of the first missing one
    override val binding: TabPagerBinding4 by lazy {
        val root = layoutInflater.inflate(2131558539, null, false)
        // id is updated before each lookup so the throw below names the one that returned null.
        // The LinearLayout and Toolbar lookups are presence checks only, and leadProxyPay wraps an
        // included layout through RoundTextViewDataBinding.bind.
        var id = 2131361934
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(root, id)
        if (backButton != null) {
            id = 2131362050
            val btnProxyPaySwitch = ViewBindings.findChildViewById<AppCompatImageView>(root, id)
            if (btnProxyPaySwitch != null) {
                id = 2131362217
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(root, id)
                if (viewPager != null) {
                    id = 2131362776
                    val ivProxyNewCpu = ViewBindings.findChildViewById<AppCompatImageView>(root, id)
                    if (ivProxyNewCpu != null) {
                        id = 2131362864
                        val leadProxyPayView = ViewBindings.findChildViewById<View>(root, id)
                        if (leadProxyPayView != null) {
                            val leadProxyPay = RoundTextViewDataBinding.bind(leadProxyPayView)
                            id = 2131363401
                            if (ViewBindings.findChildViewById<LinearLayout>(root, id) != null) {
                                id = 2131363561
                                val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, id)
                                if (tabLayout != null) {
                                    id = 2131363627
                                    if (ViewBindings.findChildViewById<Toolbar>(root, id) != null) {
                                        return@lazy TabPagerBinding4(
                                            root as FrameLayout,
                                            backButton,
                                            btnProxyPaySwitch,
                                            viewPager,
                                            ivProxyNewCpu,
                                            leadProxyPay,
                                            tabLayout
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * A singleton function object, so every debounced click reuses the same action, and each
     * invocation navigates to the proxy-pay home route.
     */
    private object ProxyPayHomeAction : () -> Unit by {
        ARouter.getInstance().build("/proxy/pay/home").navigation()
    }
}
