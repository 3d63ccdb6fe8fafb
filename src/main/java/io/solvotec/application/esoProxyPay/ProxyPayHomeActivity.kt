/*
 * Builds one scrolling screen from six stacked VirtualLayout sub-adapters: a header with a proxy
 * switch, the balance and a daily-free button, an order tab row, a three-column package grid, a
 * payment-method block, a link row and a log list. The view model's LiveData streams are each
 * observed by a helper object built with this activity and an index, while the adapters read those
 * streams' current values directly when binding. onCreate wires the adapters and observers before
 * starting the first refresh. A result for packageRequestCode shows the loading dialog and creates
 * a recharge order, and a PayPal result opens a confirmation dialog.
 */
package io.solvotec.application.esoProxyPay

import com.soldedex.iso.dbcore.R
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.soldedex.iso.dbcore.R as CoreR
import com.soldedex.iso.dbcore.isProxyOpen
import com.soldedex.iso.plugin.base.presenter.NavigationClickListener
import com.soldedex.iso.plugin.base.presenter.SwitchObserver
import com.soldedex.iso.plugin.eos.presenter.ClickHandler
import app.activity.BaseActivity2
import app.ui.binding.ConstraintRefreshListBinding
import app.ui.binding.DetailDataBinding
import app.ui.binding.PaymentMethodBinding
import app.ui.binding.TabHeaderBinding
import app.ui.binding.ThreeTextBinding
import app.ui.binding.FontTextTripleBinding as ThreeTextBinding2
import app.ui.binding.TitleBarBinding2
import app.callback.EventDispatcher
import app.util2.CoreUtils.Companion.setOnDebouncedClickListener
import app.language.getAppLanguage
import app.activity.BaseActivity2.Companion.applyTransparencyBar
import app.dialog3.LoadingDialog
import app.dialog3.SpannedDialog
import app.util.AppUtils as DisplayUtils
import io.solvotec.application.esoProxyPay.utils.LoadProxyPayDataUtils
import observer.ProxyStateObserver
import app.proxy.pay.ProxyNetworkSwitchListener
import app.proxy.pay.ProxyPayHomeDataObserver
import app.proxy.pay.ProxyPayHomeFreeObserver
import app.proxy.pay.ProxyPayRechargeObserver
import proxy.ProxyPayViewModel
import app.util.AppUtils
import app.util.TextFormatter
import app.ui.holder.BindingViewHolder
import java.math.BigDecimal
import java.math.RoundingMode

/**
 *
 *  ESO資源租賃主頁
 */
@Route(path = "/proxy/pay/home")
class ProxyPayHomeActivity : BaseActivity2() {
    /**
     * Scoped to this activity; every adapter below reads its LiveData values at bind time rather
     * than holding its own copy of the data.
     */
    val viewModel by lazy { ViewModelProvider(this)[ProxyPayViewModel::class.java] }
    /**
     * The adapters are created lazily, on first use, when onCreate registers them with the
     * DelegateAdapter.
     */
    val headerAdapter by lazy { HeaderAdapter() }
    private val orderTabAdapter by lazy { OrderTabAdapter() }
    val packageAdapter by lazy { PackageAdapter() }
    private val paymentMethodAdapter by lazy { PaymentMethodAdapter() }
    val moreAdapter by lazy { MoreAdapter() }
    val logAdapter by lazy { LogAdapter() }

    /**
     * Shown just before a recharge order is created; its message argument is empty.
     */
    val alertDialog by lazy {
        LoadingDialog(
            this,
            "Proxy Pay",
            ""
        )
    }


    var shouldRefresh = true

    // true : 以付款幣種顯示價格及名稱
    // false: 依語言顯示 ¥ 或 $ 價格
    var usePaymentNamePrice = true


    //paypal payment request code
    val paypalRequestCode = 1

    //package selected request code
    val packageRequestCode = 34
    /**
     * One lazily inflated binding supplies the back icon, the RecyclerView and the refresh layout
     * used in onCreate.
     */
    override val binding by lazy {
        ConstraintRefreshListBinding.inflate(
            layoutInflater
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK, including a cancel, is dropped for both request codes.
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == paypalRequestCode) {
            // The string resource is passed through the HTML formatter, so markup in it is
            // rendered in the dialog.
            val message = TextFormatter.formatHtml(getString(CoreR.string.paypal_alert_payment_completed_or_not))
            // Follows the dialog's title and message with two button labels, then the ClickHandler
            // and NavigationClickListener values.
            SpannedDialog(
                this,
                "sureAlert",
                getString(CoreR.string.tips_title),
                message,
                getString(CoreR.string.paypal_alert_incomplete),
                getString(CoreR.string.paypal_alert_completed),
                ClickHandler.proxyPayRechargeError,
                NavigationClickListener.PROXY_ORDER_SUCCESS,
                false,
                null,
            ).show()
        } else if (requestCode == packageRequestCode) {
            // Missing extras fall back to empty strings for address and packageId and to "1" for
            // paymentType, so createRechargeOrder always receives non-null arguments.
            val address = data?.getStringExtra("address") ?: ""
            val packageId = data?.getStringExtra("packageId") ?: ""
            val paymentType = data?.getStringExtra("paymentType") ?: "1"
            // The loading dialog is shown before the order request is sent.
            alertDialog.show()
            //創建訂單
            viewModel.createRechargeOrder(packageId, address, paymentType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        //set transparent statusBar
        applyTransparencyBar(this)


        // The back icon closes the activity; the debounced listener filters repeated taps.
        binding.icon.setOnDebouncedClickListener { finish() }

        // Sub-adapters are laid out top to bottom in the order they are added here. Each one
        // supplies its own LayoutHelper, so reordering these calls reorders the screen.
        val layoutManager = VirtualLayoutManager(this)
        val delegateAdapter = DelegateAdapter(layoutManager)
        delegateAdapter.addAdapter(headerAdapter)
        delegateAdapter.addAdapter(orderTabAdapter)
        delegateAdapter.addAdapter(packageAdapter)
        delegateAdapter.addAdapter(paymentMethodAdapter)
        delegateAdapter.addAdapter(moreAdapter)
        delegateAdapter.addAdapter(logAdapter)

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = delegateAdapter

        // The data loader is attached as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(LoadProxyPayDataUtils())

        // The index given with the activity distinguishes streams sharing one observer class. For
        // example, ProxyPayRechargeObserver is given 0 for rechargeResult and 1 for packageList,
        // and ProxyPayHomeFreeObserver is given 0 for balance and 1 for submitting.
        viewModel.rechargeResult.observe(this, ProxyPayRechargeObserver(this, 0))
        viewModel.rechargeStatus.observe(this, ProxyStateObserver)
        viewModel.balance.observe(this, ProxyPayHomeFreeObserver(this, 0))
        viewModel.eosData.observe(this, ProxyPayHomeDataObserver(this, 0))
        viewModel.packageList.observe(this, ProxyPayRechargeObserver(this, 1))
        viewModel.logList.observe(this, SwitchObserver(this, 7))
        viewModel.submitting.observe(this, ProxyPayHomeFreeObserver(this, 1))
        viewModel.refreshing.observe(this, ProxyPayHomeDataObserver(this, 1))
        // autoRefresh is called last, after every observer is registered, so results produced by
        // the first refresh reach them.
        binding.refreshLayout.setOnRefreshListener(EventDispatcher(this, 28))
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Single-item header whose text depends on the balance and refreshing values held when it is
     * bound.
     */
    inner class HeaderAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DetailDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // This cast holds because onCreateViewHolder always returns a BindingViewHolder
            // wrapping DetailDataBinding.
            holder as BindingViewHolder<DetailDataBinding>

            holder.binding.subtitleText.let { btnSwitch ->
                btnSwitch.isSelected = isProxyOpen() == true
                btnSwitch.setOnDebouncedClickListener(ToggleProxyAction(holder))
            }

            // When no balance has arrived yet, the footer shows "0 ms".
            holder.binding.footerText.text = "${viewModel.balance.value?.data ?: 0} ms"

            // Only a refreshing value of exactly true selects the "already got daily free" text;
            // false or null selects the "get daily free" text.
            if (viewModel.refreshing.value == true) {
                holder.binding.titleText.text =
                    AppUtils.getApplication().getString(CoreR.string.proxy_already_get_daily_free_txt)
            } else {
                holder.binding.titleText.text =
                    AppUtils.getApplication().getString(CoreR.string.proxy_get_daily_free_txt)
            }

            // The listener is set again on every bind, replacing the previous one on the same
            // view.
            holder.binding.titleText.setOnDebouncedClickListener(LoadIfNotLoadedAction(this@ProxyPayHomeActivity))

            holder.binding.container.setBackgroundResource(R.drawable.app_background3f)
        }

        override fun getItemCount(): Int {
            return 1
        }


        override fun onCreateLayoutHelper(): LayoutHelper {
            return SingleLayoutHelper()
        }

    }

    /**
     * The tab listener is added in onCreateViewHolder rather than in onBindViewHolder.
     * addOnTabSelectedListener accumulates listeners, so adding it on each bind would stack
     * duplicates on a reused holder.
     */
    inner class OrderTabAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val binding = TabHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            binding.tabLayout.addOnTabSelectedListener(ProxyPayTabListener(this@ProxyPayHomeActivity))

            return BindingViewHolder(binding)

        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as BindingViewHolder<TabHeaderBinding>

            holder.binding.titleText.setOnDebouncedClickListener(OrderListRoute)
        }

        override fun getItemCount(): Int {
            return 1
        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return SingleLayoutHelper()
        }
    }


    inner class PackageAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateLayoutHelper(): LayoutHelper {

            // Packages are shown three per row. The 15sp side margins and 5sp gaps are converted
            // to pixels with spToPx.
            val layoutHelper = GridLayoutHelper(3)
            layoutHelper.marginLeft = DisplayUtils.spToPx(this@ProxyPayHomeActivity, 15f)
            layoutHelper.marginRight = DisplayUtils.spToPx(this@ProxyPayHomeActivity, 15f)
            layoutHelper.setHGap(DisplayUtils.spToPx(this@ProxyPayHomeActivity, 5f))
            layoutHelper.setVGap(DisplayUtils.spToPx(this@ProxyPayHomeActivity, 5f))
            return layoutHelper
        }

        override fun getItemCount(): Int {
            // The grid shows no cells while the package list or its data is null.
            return viewModel.packageList.value?.data?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as BindingViewHolder<ThreeTextBinding2>

            // getOrNull returns null for a position outside the list instead of throwing.
            val pack = viewModel.packageList.value?.data?.getOrNull(position)

            holder.binding.primaryText.text = pack?.description
            holder.binding.secondaryText.text = "${pack?.amount} ms"
            // With usePaymentNamePrice set, the price is floored to 4 decimals and followed by
            // paymentName; "1.23456" becomes "1.2345" plus the name. Otherwise a language starting
            // with "zh" shows ¥ with price floored to 2 decimals, and any other language shows $
            // with priceUSD. For example, "0.999" becomes "$ 0.99". A non-numeric price string
            // makes the BigDecimal constructor throw NumberFormatException.
            if (usePaymentNamePrice) {
                holder.binding.tertiaryText.text =
                    "${BigDecimal(pack?.price ?: "0").setScale(4, RoundingMode.FLOOR).toPlainString()} ${pack?.paymentName}"
            } else {
                val language = getAppLanguage(this@ProxyPayHomeActivity).language
                if (language.startsWith("zh")) {
                    holder.binding.tertiaryText.text =
                        "¥ ${BigDecimal(pack?.price ?: "0").setScale(2, RoundingMode.FLOOR).toPlainString()}"

                } else {
                    holder.binding.tertiaryText.text =
                        "$ ${BigDecimal(pack?.priceUSD ?: "0").setScale(2, RoundingMode.FLOOR).toPlainString()}"

                }
            }


            // The selected look follows the package's isSelect flag; a missing package is shown
            // unselected.
            holder.itemView.isSelected = pack?.isSelect ?: false

            // SelectPackageAction receives the position and this adapter, so it can act on the
            // tapped package within this grid.
            holder.itemView.setOnDebouncedClickListener(
                SelectPackageAction(
                    this@ProxyPayHomeActivity,
                    position,
                    this
                )
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ThreeTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

    }


    /**
     * Single-item block holding the payment option group and the confirm button.
     */
    inner class PaymentMethodAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val binding = PaymentMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return BindingViewHolder(binding)

        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return SingleLayoutHelper()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as BindingViewHolder<PaymentMethodBinding>

            // Both listeners are built with the holder, giving them access to this block's views.
            holder.binding.optionGroup.setOnCheckedChangeListener(
                ProxyNetworkSwitchListener(
                    this@ProxyPayHomeActivity,
                    holder
                )
            )

            holder.binding.titleText.setOnDebouncedClickListener(
                ProxyPayConfirmAction(
                    this@ProxyPayHomeActivity,
                    holder
                )
            )

        }
    }

    /**
     * Single-item row whose title opens the payment history route.
     */
    inner class MoreAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val binding = TitleBarBinding2.inflate(LayoutInflater.from(parent.context), parent, false)

            return BindingViewHolder(binding)

        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return SingleLayoutHelper()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as BindingViewHolder<TitleBarBinding2>

            holder.binding.titleText.setOnDebouncedClickListener(PayHistoryRoute)
        }
    }

    /**
     * Log entries are stacked vertically, one row per entry in logList.
     */
    inner class LogAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {


        override fun getItemCount(): Int {
            // The list is empty while the log list or its data is null.
            return viewModel.logList.value?.data?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ThreeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as BindingViewHolder<ThreeTextBinding>
            val pack = viewModel.logList.value?.data?.getOrNull(position)

            holder.binding.firstText.text = pack?.description
            holder.binding.secondText.text = pack?.createTime
            // A non-negative useCpu gets an explicit "+", so 12.5 shows "+12.5 ms". A negative
            // value already carries its sign, so -3.0 shows "-3.0 ms".
            holder.binding.thirdText.text = if ((pack?.useCpu ?: 0.0) >= 0) {
                "+${pack?.useCpu} ms"
            } else {
                "${pack?.useCpu} ms"
            }
        }

    }
}
