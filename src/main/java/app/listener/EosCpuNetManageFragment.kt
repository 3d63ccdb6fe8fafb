/*
 * Shows an account's CPU and NET resources and hands its views to a presenter that drives the
 * stake and rent inputs. The layout binding is built lazily on first use, and the presenter
 * reaches the views through the many ICpuNetManageView getters. Assigning accountResponse is the
 * main data path: its setter fills the progress bars, the stake lines, the availability texts and
 * the balances, then passes a computed CPU price to the presenter. onViewCreated wires the address
 * icons and shows or hides the tabs by the current wallet's network, and picker results come back
 * through onActivityResult. Stake values stay as "amount symbol" strings that splitAmountAndSymbol
 * takes apart.
 */
package app.listener

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.AdapterHolder
import app.click2.ViewClickDispatcher
import app.router.Router
import app.tron.BaseMvpFragment
import app.ui.binding.CpuNetManageBinding
import app.ui.binding.DetailHeaderBinding2
import app.wallet.flash.formatAmount
import app.wallet.flash.formatPrice
import app.wallet.flash.formatWithPrecision
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.ICpuNetManageView
import com.soldedex.iso.plugin.eos.presenter.CpuNetManagePresenter
import com.soldedex.iso.uicore.RoundProgressBar
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar
import com.kyleduo.switchbutton.SwitchButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.solvotec.jeos.net.response.AccountResponse
import java.math.BigDecimal

/**
 * The route path under which this screen is registered with the routing annotation.
 */
@Route(path = "/main/activity/cpu/net/manage")
class EosCpuNetManageFragment : BaseMvpFragment<ICpuNetManageView, CpuNetManagePresenter>(), ICpuNetManageView {

    /**
     * Read by openAddressPicker for its network id and by the accountResponse setter; while it is
     * null, no CPU price is sent to the presenter.
     */
    override var wallet: WalletTable? = null
    /**
     * Its symbol fills the zero placeholder used when the account reports no self-delegated
     * weight.
     */
    override var tokenTable: TokenTable? = null
    /**
     * Backing field for accountResponse, written only by that property's setter.
     */
    private var _accountResponse: AccountResponse? = null
    /**
     * Starts as true, is changed by the presenter through setTypePledges and is read back through
     * typePledges.
     */
    private var _typePledges = true
    /**
     * Inflates the layout without a parent and collects its views on first access; every later
     * access returns the same CpuNetManageBinding.
     */
    override val binding by lazy {
        val root = layoutInflater.inflate(2131558459, null, false)

        // Every view of the layout is required; the first missing one is reported by its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        val btnCnSure = findRequired<FontTextView>(2131361990)
        val btnRentSure = findRequired<FontTextView>(2131362053)
        val sbRentOther = findRequired<SwitchButton>(2131362054)
        // Lookups whose result is not kept only make inflation fail early when that view is absent
        // from the layout.
        findRequired<RadioButton>(2131362132)
        findRequired<RadioButton>(2131362133)
        val editCnCpuNum = findRequired<FontEditText>(2131362352)
        val editCnNetNum = findRequired<FontEditText>(2131362353)
        val editCnNumber = findRequired<FontEditText>(2131362354)
        val editRentCpuNum = findRequired<FontEditText>(2131362361)
        val editRentNetNum = findRequired<FontEditText>(2131362362)
        val editRentAddress = findRequired<FontEditText>(2131362363)
        val ivCnAddressList = findRequired<AppCompatImageView>(2131362734)
        val ivRentAddressList = findRequired<AppCompatImageView>(2131362784)
        val ivTimeDate = findRequired<RoundProgressBar>(2131362799)
        val rentLayout = findRequired<LinearLayout>(2131362859)
        val selfLayout = findRequired<LinearLayout>(2131362860)
        val llCnIsManual = findRequired<LinearLayout>(2131362926)
        val llCnIsOthers = findRequired<LinearLayout>(2131362927)
        val llCnIsRedeem = findRequired<LinearLayout>(2131362928)
        findRequired<RelativeLayout>(2131362929)
        val llCnIsAccount = findRequired<LinearLayout>(2131362930)
        val llIsDisplay = findRequired<LinearLayout>(2131362970)
        val llRentOther = findRequired<LinearLayout>(2131362991)
        findRequired<LinearLayout>(2131362992)
        val cpuProgress = findRequired<NumberProgressBar>(2131363246)
        val netProgress = findRequired<NumberProgressBar>(2131363249)
        val radioGroupRes = findRequired<RadioGroup>(2131363265)
        findRequired<RecyclerView>(2131363283)
        val refreshLayout = findRequired<SmartRefreshLayout>(2131363292)
        val sbDialogIs = findRequired<SwitchButton>(2131363434)
        findRequired<NestedScrollView>(2131363499)
        val tabLayout = findRequired<TabLayout>(2131363561)
        val tvCnTotal = findRequired<FontTextView>(2131363739)
        val tvCnCpu = findRequired<FontTextView>(2131363768)
        val tvCnCompany = findRequired<FontTextView>(2131363769)
        val tvCnCpuAbout = findRequired<FontTextView>(2131363771)
        val tvCnCpuType = findRequired<FontTextView>(2131363772)
        val tvCnIsOthers = findRequired<FontTextView>(2131363773)
        val tvCnNet = findRequired<FontTextView>(2131363774)
        val tvCnNetAbout = findRequired<FontTextView>(2131363775)
        val tvCnNetType = findRequired<FontTextView>(2131363776)
        val tvCnTime = findRequired<FontTextView>(2131363777)
        val tvCpuAvailable = findRequired<FontTextView>(2131363810)
        val tvCpuTip = findRequired<FontTextView>(2131363812)
        val tvCpuPrice = findRequired<FontTextView>(2131363813)
        val tvCpuMax = findRequired<FontTextView>(2131363814)
        val tvNetAvailable = findRequired<FontTextView>(2131363975)
        val tvNetCompany = findRequired<FontTextView>(2131363976)
        val tvNetStake = findRequired<FontTextView>(2131363979)
        val tvNetMax = findRequired<FontTextView>(2131363980)
        val tvCpuStake = findRequired<FontTextView>(2131363987)
        val tvRentBalance = findRequired<FontTextView>(2131364004)
        val tvCnBalance = findRequired<FontTextView>(2131364049)
        findRequired<FontTextView>(2131364050)
        val tvRentCpuAbout = findRequired<FontTextView>(2131364051)
        findRequired<FontTextView>(2131364052)
        val tvRentNetAbout = findRequired<FontTextView>(2131364053)
        findRequired<FontTextView>(2131364054)
        findRequired<FontTextView>(2131364055)
        val tvRentUseEosAbout = findRequired<FontTextView>(2131364056)
        findRequired<LinearLayout>(2131364331)
        findRequired<LinearLayout>(2131364332)
        // The root is cast to LinearLayout, so a layout with another root type fails here with
        // ClassCastException; the arguments must follow the constructor's parameter order.
        CpuNetManageBinding(
            root as LinearLayout, btnCnSure, btnRentSure, sbRentOther,
            editCnCpuNum, editCnNetNum, editCnNumber, editRentCpuNum, editRentNetNum, editRentAddress,
            ivCnAddressList, ivRentAddressList, ivTimeDate,
            rentLayout, selfLayout, llCnIsManual, llCnIsOthers, llCnIsRedeem, llCnIsAccount,
            llIsDisplay, llRentOther,
            cpuProgress, netProgress, radioGroupRes, refreshLayout, sbDialogIs, tabLayout,
            tvCnTotal, tvCnCpu, tvCnCompany, tvCnCpuAbout, tvCnCpuType, tvCnIsOthers,
            tvCnNet, tvCnNetAbout, tvCnNetType, tvCnTime,
            tvCpuAvailable, tvCpuTip, tvCpuPrice, tvCpuMax,
            tvNetAvailable, tvNetCompany, tvNetStake, tvNetMax, tvCpuStake,
            tvRentBalance, tvCnBalance, tvRentCpuAbout, tvRentNetAbout, tvRentUseEosAbout
        )
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }


    /**
     * binding is already built by the time this runs, so the views touched here are the ones the
     * presenter later gets from the getters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.ivCnAddressList.setOnClickListener(ActivityClickListener(this, 5))
        binding.ivRentAddressList.setOnClickListener(ViewClickDispatcher(this, 28))
        // With no current wallet value neither branch runs, and the tabs and radio group keep
        // their layout defaults.
        CurrentWalletUtil.curWalletTableLiveData.value?.let {
            // On the EOS network the tabs are shown and the radio group starts at the left edge;
            // on any other network the tabs are hidden and the group is centred.
            if (it.networkId == Network.EOS.id) {
                binding.tabLayout.visibility = View.VISIBLE
                binding.radioGroupRes.gravity = Gravity.START
            } else {
                binding.tabLayout.visibility = View.GONE
                binding.radioGroupRes.gravity = Gravity.CENTER
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to the activity listener after the superclass handles them, so the request
        // codes used by openAddressPicker reach it.
        activityListener.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Runs while the fragment is constructed, before any view exists, and creates an item binder
     * for resource groups whose bindItem fills one DetailHeaderBinding2 row per group.
     */
    init {
        object : AdapterHolder<ResourceGroupBean, ViewDataBinding>(null, -1, 2131558777) {

            override fun bindItem(
                binding: ViewDataBinding,
                position: Int,
                resGroup: ResourceGroupBean,
                holder: AdapterHolder.BaseViewHolder,
                viewType: Int,
            ) {
                // The row binding must be a DetailHeaderBinding2; any other binding type throws
                // ClassCastException here.
                val itemBinding = binding as DetailHeaderBinding2
                itemBinding.run {
                    //名称
                    actionButton.text = resGroup.name
                    //有效期和时长
                    footerText.text = this@EosCpuNetManageFragment.resources.getString(
                        R.string.valid_x_day_with_brackets,
                        resGroup.availableDays.toString()
                    )
                    //描述
                    subtitleText.text = resGroup.description
                    // The price is formatted by formatPrice and shown after a yuan sign.
                    detailText.text = "¥ ${formatPrice(resGroup.price)}"
                    // The detail line joins the items as amount, EOS symbol and a CPU or NET
                    // label, e.g. amounts 1 and 2 give "1 EOS<cpu> / 2 EOS<net>"; item types other
                    // than 1 or 2 get no label.
                    val mStringBuffer = StringBuilder()
                    //明细
                    for ((i, item) in resGroup.items.withIndex()) {
                        val elementBuffer: StringBuilder = StringBuilder().apply {
                            append(item.amount.formatAmount())
                            append(" ${Token.EOS.symbol}")
                            //Cpu
                            if (item.type == 1) {
                                append(this@EosCpuNetManageFragment.resources.getString(R.string.wallet_zh_cpu))
                            } else if (item.type == 2) {
                                append(this@EosCpuNetManageFragment.resources.getString(R.string.wallet_zh_net))
                            }
                            // The separator goes after every item except the last, so a single
                            // item yields a line with no "/".
                            if (i != resGroup.items.size - 1) {
                                append(" / ")
                            }
                        }
                        mStringBuffer.append(elementBuffer)
                    }
                    //是否需要修改大小
                    val spannableString = SpannableString(mStringBuffer)
                    // A factor of 0.6 shrinks the symbol and label text so the amounts stand out.
                    val relativeSizeSpanBig = RelativeSizeSpan(0.6f)
                    // With a separator, the first span runs from the first space to the "/",
                    // covering the first item's symbol and label, and the second runs from the EOS
                    // symbol after the "/" to the end; with three or more items that second span
                    // also covers the later amounts.
                    if (mStringBuffer.contains("/")) {
                        // Each setSpan gets its own CharacterStyle.wrap wrapper, because setting
                        // the same span object twice on a Spannable moves it to the new range
                        // instead of adding a second span.
                        spannableString.setSpan(
                            CharacterStyle.wrap(relativeSizeSpanBig),
                            mStringBuffer.indexOf(" "),
                            mStringBuffer.indexOf("/"),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            CharacterStyle.wrap(relativeSizeSpanBig),
                            mStringBuffer.indexOf(Token.EOS.symbol, mStringBuffer.indexOf("/")),
                            mStringBuffer.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        // With a single item the span starts at the EOS symbol and runs to the
                        // end, leaving only the amount at full size.
                        spannableString.setSpan(
                            relativeSizeSpanBig,
                            mStringBuffer.indexOf(Token.EOS.symbol),
                            mStringBuffer.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    titleText.text = spannableString
                }
            }

        }
    }

    override fun createPresenter(): CpuNetManagePresenter {
        return CpuNetManagePresenter()
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun getActivit(): Activity {
        return requireActivity()
    }

    /**
     * The getters below give the presenter the bound views; the first call to any of them builds
     * binding if it does not exist yet.
     */
    override fun getBtnCnSure(): TextView {
        return binding.btnCnSure
    }

    override fun getCpuPrivceText(): TextView {
        return binding.tvCpuPrice
    }

    override fun getEditCnCpuNum(): EditText {
        return binding.editCnCpuNum
    }

    override fun getEditCnNetNum(): EditText {
        return binding.editCnNetNum
    }

    override fun getEditCnNumber(): EditText {
        return binding.editCnNumber
    }

    override fun getEditRentAddress(): EditText {
        return binding.editRentAddress
    }

    override fun getLLCnIsManual(): LinearLayout {
        return binding.llCnIsManual
    }

    override fun getLLCnIsOthers(): LinearLayout {
        return binding.llCnIsOthers
    }

    override fun getLLCnisAccount(): LinearLayout {
        return binding.llCnIsAccount
    }

    override fun getLLRentOther(): LinearLayout {
        return binding.llRentOther
    }

    override fun getLlCnIsRedeem(): LinearLayout {
        return binding.llCnIsRedeem
    }

    override fun getRadioGroupRes(): RadioGroup {
        return binding.radioGroupRes
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.refreshLayout
    }

    override fun getRentBtnSure(): TextView {
        return binding.btnRentSure
    }

    override fun getRentCpuAbout(): TextView {
        return binding.tvRentCpuAbout
    }

    override fun getRentEditCpuNum(): EditText {
        return binding.editRentCpuNum
    }

    override fun getRentEditNetNum(): EditText {
        return binding.editRentNetNum
    }

    override fun getRentLayout(): LinearLayout {
        return binding.rentLayout
    }

    override fun getRentNetAbout(): TextView {
        return binding.tvRentNetAbout
    }

    override fun getRentUseEosAbout(): TextView {
        return binding.tvRentUseEosAbout
    }

    override fun getSBRentOther(): SwitchButton {
        return binding.sbRentOther
    }

    override fun getSBdialogIs(): SwitchButton {
        return binding.sbDialogIs
    }

    override fun getSelfLayout(): LinearLayout {
        return binding.selfLayout
    }

    override fun getTabLayout(): TabLayout {
        return binding.tabLayout
    }

    override fun getTvCNTotal(): TextView {
        return binding.tvCnTotal
    }

    override fun getTvCnCPu(): TextView {
        return binding.tvCnCpu
    }

    override fun getTvCnCompany(): TextView {
        return binding.tvCnCompany
    }

    override fun getTvCnCpuAbout(): TextView {
        return binding.tvCnCpuAbout
    }

    override fun getTvCnCpuType(): TextView {
        return binding.tvCnCpuType
    }

    override fun getTvCnIsOthers(): TextView {
        return binding.tvCnIsOthers
    }

    override fun getTvCnNet(): TextView {
        return binding.tvCnNet
    }

    override fun getTvCnNetAbout(): TextView {
        return binding.tvCnNetAbout
    }

    override fun getTvCnNetType(): TextView {
        return binding.tvCnNetType
    }

    override fun getTvCnTime(): TextView {
        return binding.tvCnTime
    }

    /**
     * Returns whatever setTypePledges last stored, or true if it was never called.
     */
    override val typePledges: Boolean get() = _typePledges

    /**
     * Null while the fragment has no activity.
     */
    override fun getfragmentManager(): FragmentManager? {
        return activity?.supportFragmentManager
    }

    override fun getivTimeDate(): RoundProgressBar {
        return binding.ivTimeDate
    }

    override fun getllIsdisplay(): LinearLayout {
        return binding.llIsDisplay
    }

    override fun gettvNetCompany(): TextView {
        return binding.tvNetCompany
    }

    override fun onResGroupChanged(resGroups: MutableList<ResourceGroupBean>) {

    }

    override fun setTypePledges(typePledges: Boolean) {
        this._typePledges = typePledges
    }

    // Splits a value such as "1.0000 EOS" into its amount and symbol
    fun splitAmountAndSymbol(data: String): Pair<String, String> {
        // Splits on single spaces and keeps the first two parts, e.g. "1.0000 EOS x" gives
        // ("1.0000", "EOS"); input with no space, such as "1.0000", throws on index 1 and yields
        // ("0", "").
        return try {
            val split = data.split(" ")
            Pair(split[0], split[1])
        } catch (e: Exception) {
            return Pair("0", "")
        }
    }

    /**
     * Opens the address list with type 1 and the wallet's network id (null when there is no
     * wallet); the picked result comes back through onActivityResult under the given request code.
     */
    fun openAddressPicker(requestCode: Int) {
        Router.getInstance().build("/main/activity/account/address/list")
            .withInt("type", 1)
            .withSerializable("walletType", wallet?.networkId)
            .navigation(activity, requestCode)
    }

    /**
     * The getter returns the last assigned response; the setter also redraws every resource view
     * from the new value.
     */
    override var accountResponse: AccountResponse?
        get() = _accountResponse
        @SuppressLint("SetTextI18n")
        set(value) {
        // A null assignment throws NullPointerException here, before anything is stored or drawn.
        val accountResponse = value!!
        this._accountResponse = accountResponse
        // An exception while reading the limit falls back to 0L; a missing cpu_limit gives null
        // instead.
        val cpuMax = try {
            accountResponse.cpu_limit?.max
        } catch (e: Exception) {
            0L
        }
        val cpuUsed = try {
            accountResponse.cpu_limit?.used
        } catch (e: Exception) {
            0L
        }
        // The bar's maximum is the CPU limit and its progress is max minus used, so it shows
        // remaining CPU, e.g. max 1000 and used 250 draw 750.
        binding.cpuProgress.max = cpuMax!!.toInt()
        binding.cpuProgress.setProgressWithAnimal((cpuMax.toInt() - cpuUsed!!.toInt()).toDouble())

        // A missing or empty self-delegated weight becomes a zero amount with the token's symbol,
        // so the subtraction below still has a number.
        var selfCpuWeight = accountResponse.self_delegated_bandwidth?.cpu_weight ?: ""
        if (selfCpuWeight.isNullOrEmpty()) {
            selfCpuWeight = "0.0000 ${tokenTable?.symbol}"
        }
        val selfStake = splitAmountAndSymbol(selfCpuWeight)
        val totalCpuWeight = accountResponse.total_resources?.cpu_weight!!
        val totalStake =
            splitAmountAndSymbol(totalCpuWeight)
        // The others' share is total minus self, e.g. "10.0000 EOS" and "4.0000 EOS" give "6.0000
        // EOS"; BigDecimal keeps the scale of four, and the symbol is taken from the self weight.
        val bigDecimal = BigDecimal(totalStake.first).subtract(BigDecimal(selfStake.first))
        val tempCpuWeight = "${bigDecimal.toPlainString()} ${selfStake.second}"
        // Splitting again yields the plain amount of the others' share, which decides whether the
        // others part is shown.
        val cpuWeight =
            splitAmountAndSymbol(tempCpuWeight).first
        // The "others" part is appended only when the others' CPU share is non-zero. Otherwise only
        // the self-delegated weight is shown.
        val cpuWeightStr = if (BigDecimal(cpuWeight).toDouble() != 0.00) {
            getString(R.string.buy_txt_oneself_cpu) + selfCpuWeight + "/" + getString(R.string.buy_net_others_txt) + tempCpuWeight
        } else {
            getString(R.string.buy_txt_oneself_cpu) + selfCpuWeight
        }
        binding.tvCpuStake.text = cpuWeightStr
        // Missing limits count as 0 for both the texts and the tip check.
        val cpu_limit_available = accountResponse.cpu_limit?.available ?: 0L
        val cpu_limit_max = accountResponse.cpu_limit?.max ?: 0L

        binding.tvCpuAvailable.text = WalletUtil.getTime(cpu_limit_available)
        binding.tvCpuMax.text = WalletUtil.getTime(cpu_limit_max)

        // The tip shows only when no CPU is available while the limit is non-zero, e.g. available
        // 0 with max 500; with both at 0 it stays hidden.
        if (cpu_limit_available == 0L && cpu_limit_available != cpu_limit_max) {
            binding.tvCpuTip.visibility = View.VISIBLE
        } else {
            binding.tvCpuTip.visibility = View.GONE
        }

        val cpuLimitMax = accountResponse.cpu_limit?.max
        // A missing or zero limit is replaced by 1, so the price division below never divides by
        // zero.
        val denominatorCpu = if (cpuLimitMax == null || cpuLimitMax == 0L)
            1L
        else cpuLimitMax
        // Price is the total staked amount divided by the CPU limit, times 1000, rounded to EOS
        // precision, e.g. 10 staked over a limit of 20000 gives 0.5.
        val cpuPrice = (totalStake.first.toDouble() / denominatorCpu * 1000).formatWithPrecision(
            Token.EOS.precision
        )

        // NET follows the same steps as CPU: a zero placeholder for a missing self weight, then
        // total minus self for the others' share.
        var selfNetWeight = accountResponse.self_delegated_bandwidth?.net_weight ?: ""
        if (selfNetWeight.isNullOrEmpty()) {
            selfNetWeight = "0.0000 ${tokenTable?.symbol}"
        }
        val selfNet = splitAmountAndSymbol(selfNetWeight)
        val totalNet =
            splitAmountAndSymbol(accountResponse.total_resources?.net_weight!!)
        // Same arithmetic as the CPU share, e.g. total "3.0000 EOS" minus self "3.0000 EOS" leaves
        // zero, so only the self weight is shown.
        val bigNet = BigDecimal(totalNet.first).subtract(BigDecimal(selfNet.first))
        val tempNetWeight = "${bigNet.toPlainString()} ${selfNet.second}"
        val bigNetWeight =
            splitAmountAndSymbol(tempNetWeight).first
        // Like the CPU line, this checks the others' share (total minus self). A zero share
        // shows only the self-delegated weight.
        val netWeightStr = if (BigDecimal(bigNetWeight).toDouble() != 0.00) {
            getString(R.string.buy_txt_oneself_cpu) + selfNetWeight + "/" + getString(R.string.buy_net_others_txt) + tempNetWeight
        } else {
            getString(R.string.buy_txt_oneself_cpu) + selfNetWeight
        }
        binding.tvNetStake.text = netWeightStr


        // net_limit is required here; the bar's progress is max minus used, so it shows remaining
        // NET as the CPU bar does.
        val used = accountResponse.net_limit!!.used.toInt()
        val max = accountResponse.net_limit!!.max.toInt()
        binding.netProgress.max = max
        binding.netProgress.setProgressWithAnimal((max - used).toDouble())
        binding.tvNetAvailable.text =
            WalletUtil.getNetFileSizeDescription(accountResponse.net_limit!!.available.toDouble(), true)
        binding.tvNetMax.text = WalletUtil.getNetFileSizeDescription(accountResponse.net_limit!!.max.toDouble(), true)

        // The same liquid balance is shown on both the self-stake and the rent panels.
        binding.tvCnBalance.text = accountResponse.core_liquid_balance
        binding.tvRentBalance.text = accountResponse.core_liquid_balance
        // Without a wallet the price is not sent; the text built for the presenter joins the CPU
        // price with the symbol taken from the self CPU weight.
        wallet?.let {
            (presenter as CpuNetManagePresenter).setCpuPrice(
                it,
                getString(
                    R.string.manage_txt_cpu_price,
                    "$cpuPrice ${selfStake.second} / ms / Day"
                )
            )
        }
    }
}
