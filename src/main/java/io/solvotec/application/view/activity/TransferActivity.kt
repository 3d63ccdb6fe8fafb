/*
 * A transfer form screen that implements ITransferView: it builds its view binding once, lazily,
 * from the inflated layout, then hands single inputs, fee rows and containers to the presenter
 * named by getPresenterPackage through many getters. The presenter pushes state back through
 * setters for the wallet, token symbol and contract, token and key lists, balance and fee, and
 * through callbacks such as getHistoryRefresh, getResult and showHasPendingTransaction. initData
 * wires the history list, where HistoryAdapter reads the shared historys list directly. Both
 * getConfirm overloads read the inputs' current text plus the stored wallet and key, and route to
 * the confirm screen; getResult routes to a details screen on success. Both routes use one request
 * code, and their results are passed on from onActivityResult to topActivityListener.
 */
package io.solvotec.application.view.activity

import com.alibaba.android.vlayout.DelegateAdapter
import android.app.Application
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tron.BaseDynamicMvpActivity
import app.binding.AbstractFourTextBinding
import app.binding.AbstractPlainBinding
import app.clicks.IndexedClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.google.android.material.tabs.TabLayout
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable
import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean
import com.soldedex.iso.plugin.base.view.ITransferView
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import com.soldedex.iso.uicore.widget.AppEditText
import com.soldedex.iso.uicore.widget.ExpandIconView
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout
import com.soldedex.iso.uicore.widget.round.RoundTextView
import app.ui.binding.BaseImageTextBinding
import app.ui.binding.FormFragmentBinding
import app.image.CheckerListener
import app.image.checkChainsDefault
import app.image.ByteLengthInputFilter
import app.ui.holder.BindingViewHolder
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import app.listener.ClickDispatcher2
import app.listener.ClickHandler
import app.listener.ViewClickHandler
import router.Router
import app.dialog3.ToastHelper
import app.util.AppUtils

/**
 * Registers this screen under a path with the ARouter annotation, so other screens open it by path
 * through Router, as this class does for the confirm and details screens.
 */
@Route(path = "/main/activity/imported/transfer")
class TransferActivity : BaseDynamicMvpActivity(), ITransferView {
    private var pwdValue: String? = "123456"
    /**
     * lateinit: reading it before a value is assigned throws UninitializedPropertyAccessException,
     * so getConfirm depends on it being set first.
     */
    override lateinit var selectPublic: WalletDataTable
    /**
     * Assigned only through setWallet; getConfirm and getResult read accountName from it, so both
     * need setWallet to have run before they are called.
     */
    override lateinit var walletInformation: WalletTable
    override var name: String = "EOS"
    override var address: String = "eosio.token"
    override var tokenConstract: String = ""
    /**
     * Starts empty and is set only by setTokenAndAddress; read back through ITokenSymbol.
     */
    private var tokenSymbol: String = ""
    /**
     * Kept as a string and starts at "0"; this class only stores it for the interface.
     */
    override var balances = "0"
    private var btcBalances = "0"
    /**
     * Sent to the confirm screen as the tokenIcon extra; this class never changes it, so it stays
     * empty unless the presenter assigns it through the interface.
     */
    override var tokenIcons: String = ""
    /**
     * Filled in place by setTakenList, so any holder of this list sees later updates.
     */
    override var tokenLists: ArrayList<WalletTokenTable> = ArrayList()
    override lateinit var tokenTables: TokenTable
    private var minerFee: String = ""
    /**
     * Backing list for HistoryAdapter; replaced in place by getHistoryRefresh and handed out live
     * by settHistoryRefresh.
     */
    private var historys = ArrayList<TransferHistoryTable>()
    /**
     * Null until initData runs; getHistoryRefresh uses a safe call, so a refresh before then
     * updates the list but redraws nothing.
     */
    private var adapter: HistoryAdapter? = null
    /**
     * Cleared and refilled by setPublicKeyList, so the list instance never changes.
     */
    override val publicKeyList = ArrayList<WalletDataTable>()

    // Inflates the layout and binds every required child view, failing on the first one that is missing
    override val binding: FormFragmentBinding by lazy {
        // Inflated with no parent and no attach; the root must be a LinearLayout because of the
        // cast when the binding is built.
        val view = layoutInflater.inflate(2131558557, null, false)
        var id = 0
        // Stores the ID before looking it up, so when a lookup returns null, id still names the
        // view that was not found.
        fun <T : View> find(viewId: Int): T? {
            id = viewId
            return ViewBindings.findChildViewById(view, viewId)
        }
        // A labeled do-while(false) gives a block that break can leave: the only way to reach the
        // end of the loop is a failed lookup, and success leaves through return@lazy. For example,
        // if the fourth lookup returns null, id holds that ID and control drops to the throw.
        missing@ do {
            val addressNotActiveTips = find<FontTextView>(2131361897) ?: break@missing
            // The result is discarded but the view is still required; its absence fails the
            // binding like any other.
            find<View>(2131361899) ?: break@missing
            val back = find<AppCompatImageView>(2131361935) ?: break@missing
            val btnInputAll = find<RoundTextView>(2131362031) ?: break@missing
            val btnSwitchAddress = find<FontTextView>(2131362079) ?: break@missing
            val btnConfirm = find<RoundTextView>(2131362081) ?: break@missing
            val contacts = find<AppCompatImageView>(2131362212) ?: break@missing
            val currencyChoice = find<LinearLayout>(2131362242) ?: break@missing
            val etMoney = find<AppCompatEditText>(2131362337) ?: break@missing
            val etRemarks = find<AppCompatEditText>(2131362338) ?: break@missing
            val etCustomData = find<AppCompatEditText>(2131362385) ?: break@missing
            val etEvmCustomGasLimit = find<FontEditText>(2131362387) ?: break@missing
            val etEvmCustomGasPrice = find<FontEditText>(2131362388) ?: break@missing
            val etGasLimit = find<FontEditText>(2131362392) ?: break@missing
            val etGasPrice = find<FontEditText>(2131362393) ?: break@missing
            val etMaxFee = find<FontEditText>(2131362398) ?: break@missing
            val etMaxPriorityFee = find<FontEditText>(2131362399) ?: break@missing
            val etAccount = find<AppEditText>(2131362429) ?: break@missing
            val gasTabLayout = find<TabLayout>(2131362550) ?: break@missing
            val ivHistory = find<AppCompatImageView>(2131362584) ?: break@missing
            val ivExpandIcon = find<ExpandIconView>(2131362744) ?: break@missing
            val ivFastIcon = find<AppCompatImageView>(2131362746) ?: break@missing
            val ivPending = find<AppCompatImageView>(2131362767) ?: break@missing
            val ivRapidlyIcon = find<AppCompatImageView>(2131362780) ?: break@missing
            val ivSlowIcon = find<AppCompatImageView>(2131362792) ?: break@missing
            val ivTeansferArrow = find<AppCompatImageView>(2131362798) ?: break@missing
            val llAdvancedSettings = find<RelativeLayout>(2131362898) ?: break@missing
            val llCustomData = find<RelativeLayout>(2131362939) ?: break@missing
            val llCustomSeek = find<LinearLayout>(2131362940) ?: break@missing
            val llEthGasSetting = find<LinearLayout>(2131362951) ?: break@missing
            val llEvmCustomGasSetting = find<LinearLayout>(2131362952) ?: break@missing
            val llGasCustom = find<RoundLinearLayout>(2131362962) ?: break@missing
            val llGasPrice = find<LinearLayout>(2131362963) ?: break@missing
            val llMaxFee = find<LinearLayout>(2131362974) ?: break@missing
            val llMaxPriorityFee = find<LinearLayout>(2131362975) ?: break@missing
            val llPending = find<LinearLayout>(2131362984) ?: break@missing
            val llRemark = find<LinearLayout>(2131363002) ?: break@missing
            val llTransferHistory = find<LinearLayout>(2131363012) ?: break@missing
            val llTransferIsRemarks = find<LinearLayout>(2131363013) ?: break@missing
            val lltransFastClickFast = find<LinearLayout>(2131363049) ?: break@missing
            val lltransRapidlyClickEmergency = find<LinearLayout>(2131363050) ?: break@missing
            val lltransferclickSlow = find<LinearLayout>(2131363051) ?: break@missing
            find<RadioButton>(2131363272) ?: break@missing
            find<RadioButton>(2131363273) ?: break@missing
            val rvHistory = find<RecyclerView>(2131363284) ?: break@missing
            val rgCustomDataType = find<RadioGroup>(2131363302) ?: break@missing
            val scan = find<AppCompatImageView>(2131363437) ?: break@missing
            find<Toolbar>(2131363627) ?: break@missing
            val tvAboutMoney = find<FontTextView>(2131363658) ?: break@missing
            val tvAccountTip = find<FontTextView>(2131363663) ?: break@missing
            val tvAdvancedSettings = find<FontTextView>(2131363681) ?: break@missing
            find<FontTextView>(2131363827) ?: break@missing
            val tvEvmCustomAboutMoney = find<FontTextView>(2131363875) ?: break@missing
            val tvFastContent = find<FontTextView>(2131363881) ?: break@missing
            val tvFastFee = find<FontTextView>(2131363882) ?: break@missing
            val tvFastUnit = find<FontTextView>(2131363883) ?: break@missing
            val tvGasTypeSwitch = find<FontTextView>(2131363917) ?: break@missing
            val tvPackTime = find<FontTextView>(2131363993) ?: break@missing
            val tvPending = find<FontTextView>(2131364000) ?: break@missing
            val tvRapidlyContent = find<FontTextView>(2131364035) ?: break@missing
            val tvRapidlyFee = find<FontTextView>(2131364036) ?: break@missing
            val tvRapidlyUnit = find<FontTextView>(2131364037) ?: break@missing
            val tvAccount = find<FontTextView>(2131364039) ?: break@missing
            val tvSlowContent = find<FontTextView>(2131364084) ?: break@missing
            val tvSlowFee = find<FontTextView>(2131364085) ?: break@missing
            val tvSlowUnit = find<FontTextView>(2131364086) ?: break@missing
            val tvType = find<FontTextView>(2131364107) ?: break@missing
            val tvTransferDefault = find<AppCompatEditText>(2131364141) ?: break@missing
            val tvTransferMore = find<ExpandIconView>(2131364147) ?: break@missing
            val tvTransferTip = find<FontTextView>(2131364154) ?: break@missing
            val tvTransferUnit = find<AppCompatTextView>(2131364155) ?: break@missing
            // Every argument is positional, so this order must match the constructor's parameter
            // order exactly; swapping two views of the same type would compile and wire the wrong
            // view.
            return@lazy FormFragmentBinding(
                view as LinearLayout, addressNotActiveTips,
                back, btnInputAll, btnSwitchAddress, btnConfirm, contacts,
                currencyChoice, etMoney, etRemarks, etCustomData, etEvmCustomGasLimit,
                etEvmCustomGasPrice, etGasLimit, etGasPrice, etMaxFee, etMaxPriorityFee,
                etAccount, gasTabLayout, ivHistory, ivExpandIcon, ivFastIcon,
                ivPending, ivRapidlyIcon, ivSlowIcon, ivTeansferArrow, llAdvancedSettings,
                llCustomData, llCustomSeek, llEthGasSetting, llEvmCustomGasSetting,
                llGasCustom, llGasPrice, llMaxFee, llMaxPriorityFee,
                llPending, llRemark, llTransferHistory, llTransferIsRemarks,
                lltransFastClickFast, lltransRapidlyClickEmergency, lltransferclickSlow, rvHistory,
                rgCustomDataType, scan, tvAboutMoney, tvAccountTip, tvAdvancedSettings,
                tvEvmCustomAboutMoney, tvFastContent, tvFastFee, tvFastUnit, tvGasTypeSwitch,
                tvPackTime, tvPending, tvRapidlyContent, tvRapidlyFee, tvRapidlyUnit,
                tvAccount, tvSlowContent, tvSlowFee, tvSlowUnit, tvType,
                tvTransferDefault, tvTransferMore, tvTransferTip, tvTransferUnit
            )
        } while (false)
        // getResourceName turns the stored int into its package:type/name form, so the message
        // names the missing view rather than a bare number.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Wraps the listener so that the checker's confirm maps to success and its cancel maps to
     * error; the fragment manager is handed on for the checker's own UI.
     */
    override fun checkAccount(listener: ITransferView.CheckAccountListener, chainName: String) {
        checkChainsDefault(this, CheckAccountCallback(listener), supportFragmentManager, chainName)
    }

    /**
     * Static nested class holding only the listener, so the callback keeps no reference to the
     * activity.
     */
    class CheckAccountCallback(private val listener: ITransferView.CheckAccountListener) :
        CheckerListener {
        override fun onConfirm() {
            listener.success()
        }

        override fun cancel() {
            listener.error()
        }

    }

    override fun getLayoutId(): Int {
        return 895
    }

    override fun getPresenterPackage(): String {
        // Returns the presenter's name as a plain string rather than a class reference.
        return "TransferPresenter"
    }

    /**
     * Reads the inputs, trimmed, at the moment of the call. If setWallet or setSelectPublic has
     * not run yet, the turnOut, permission and privateKey extras are null. The overload taking a
     * SollazaLockUpDetail must send the same extras plus sollazaLockTrans.
     */
    override fun getConfirm() {
        // The navigation uses REQUEST_CODE_OFTEN_TRANSFER, so the confirm screen's result comes
        // back through onActivityResult with that code.
        Router
            .getInstance()
            .build("/main/activity/confirm/transfe")
            .withString("transferName", binding.searchInput.text.toString().trim())
            .withString("money",binding.emailInput.text.toString().trim())
            .withString("receive",binding.phoneInput.text.toString().trim())
            .withString("turnOut",walletInformation.accountName)
            .withString("tokenIcon",tokenIcons)
            .withString("tokenName",name)
            .withString("permission",selectPublic?.permission)
            .withString("privateKey",selectPublic?.data)
            .withString("tokenAddress",address)
            .navigation(this, REQUEST_CODE_OFTEN_TRANSFER)
    }

    /**
     * settHistoryRefresh returns historys itself, so clear and addAll replace the adapter's data
     * in place, and notifyDataSetChanged makes it rebind every row, which also refreshes the
     * positions held by the row click listeners.
     */
    override fun getHistoryRefresh(data: java.util.ArrayList<TransferHistoryTable>) {
        settHistoryRefresh().clear()
        settHistoryRefresh().addAll(data)
        adapter?.notifyDataSetChanged()
    }
    /**
     * The toast with contentHint is shown in both branches; only a successful result also opens
     * the details screen.
     */
    override fun getResult(returnBean: TransferAccountsReturnBean) {
        if (returnBean.isSuccess){
            Router
                .getInstance()
                .build("/main/activity/transfer/details")
                .withString("transfer_name",walletInformation.accountName)
                .withString("receivables_name",binding.searchInput.text.toString().trim())
                .withString("remarks_name",binding.phoneInput.text.toString().trim())
                .withString("order_id",returnBean.transactionId)
                .withString("order_time",returnBean.time)
                .withString("amount",binding.emailInput.text.toString().trim() + name)
                .withInt("network",walletInformation!!.networkId)
                .navigation(this, REQUEST_CODE_OFTEN_TRANSFER)
            // Shown after navigation starts, so the toast can show over the details screen.
            ToastHelper.instance.show(returnBean.contentHint)
        }else{
            ToastHelper.instance.show(returnBean.contentHint)
        }
    }

    override fun initData() {
        // 设置标题状态栏背景颜色
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))

        // Click handler built with this activity and the code 6; the same code is used for the
        // pending-transaction icon's listener.
        binding.closeIcon.setOnClickListener(ViewClickHandler(this, 6))

        adapter = HistoryAdapter()
        // The DelegateAdapter must be built from the same VirtualLayoutManager that is set on the
        // RecyclerView, since it lays out each sub-adapter through that manager using the helper
        // the sub-adapter supplies.
        val layoutManager = VirtualLayoutManager(this)
        binding.optionList.layoutManager = layoutManager
        val adapters = DelegateAdapter(layoutManager)
        adapters.addAdapter(adapter)
        binding.optionList.adapter = adapters
        // Caps the remarks input with ByteLengthInputFilter(255); this replaces any filters set in
        // the layout instead of adding to them.
        binding.phoneInput.filters = arrayOf(ByteLengthInputFilter(255))
        // submitButton is also what btnTransferAll returns, so this listener, code 12, is the one
        // behind that view.
        binding.submitButton.setOnClickListener(ClickHandler(this, 12))


        val curId = intent
        if(curId != null){
            // The token_limit extra defaults to false when absent, so the arrow is shown unless
            // the caller asks otherwise.
            val btnType = curId.getBooleanExtra("token_limit", false)
            if (btnType){
                // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not
                // shift.
                binding.successIcon.visibility = View.INVISIBLE
            }
            else {
                binding.successIcon.visibility = View.VISIBLE

            }
        }



    }

    /**
     * Inner class so it can read historys and use the activity as context; it has no copy of the
     * data, and getItemCount reads the list's size live.
     */
    inner class HistoryAdapter : DelegateAdapter.Adapter<BindingViewHolder<BaseImageTextBinding>>() {


        override fun onCreateLayoutHelper(): LayoutHelper {
            // One vertical linear section holding all history rows.
            return LinearLayoutHelper()
        }

        override fun onBindViewHolder(holder: BindingViewHolder<BaseImageTextBinding>, position: Int) {
            val itemBinding = holder.binding
            // isHistory is compared with == true, so both false and null pick the second drawable.
            if (historys[position].isHistory == true) {
                itemBinding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@TransferActivity, 2131231885
                    )
                )
            } else {
                itemBinding.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(this@TransferActivity, 2131231884)
                )
            }
            itemBinding.titleText.text = historys[position].accountName

            // Built with the position at bind time and the code 5, so a click reports the row
            // index as of the last bind; notifyDataSetChanged after each refresh keeps it current.
            itemBinding.container.setOnClickListener(
                IndexedClickListener(
                    this@TransferActivity, position, 5
                )
            )

        }

        override fun getItemCount(): Int {
            return historys.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BaseImageTextBinding> {
            return BindingViewHolder(
                DataBindingUtil.inflate<BaseImageTextBinding>(
                    LayoutInflater.from(parent.context), 2131558850, parent, false
                )
            )
        }

    }

    /**
     * This and the getters below hand binding views to the presenter; since binding is lazy and
     * built once, each returns the same view on every call.
     */
    override fun gettvFastUnit(): TextView {
        return binding.labelSeven
    }

    override fun geTvFastContent(): TextView {
        return binding.labelFive
    }

    override fun geTvFastFee(): TextView {
        return binding.labelSix
    }

    override fun gettvRapidlyUnit(): TextView {
        return binding.labelThirteen
    }

    override fun geTvRapidlyContent(): TextView {
        return binding.labelEleven
    }

    override fun geTvRapidlyFee(): TextView {
        return binding.labelTwelve
    }

    override fun gettvSlowUnit(): TextView {
        return binding.labelSeventeen
    }

    override fun geTvSlowContent(): TextView {
        return binding.labelFifteen
    }

    override fun geTvSlowFee(): TextView {
        return binding.labelSixteen
    }

    /**
     * The three fee icons and the three fee rows below share one binding and are separate views,
     * so the presenter can tell the fast, rapid and slow options apart.
     */
    override val ivFastIcon: ImageView
        get() = binding.helpIcon

    override val ivRapidlyIcon: ImageView
        get() = binding.warnIcon

    override val ivSlowIcon: ImageView
        get() = binding.errorIcon

    override val LLtransFastClickFast: LinearLayout
        get() = binding.group2Layout

    override val LLtransRapidlyClickEmergency: LinearLayout
        get() = binding.group3Layout

    override val LLtransferclickSlow: LinearLayout
        get() = binding.group4Layout

    override val pwd: String
        get() = pwdValue!!

    override val currency_choice: LinearLayout
        get() = binding.formLayout

    /**
     * The same view that initData shows or hides by the token_limit extra.
     */
    override val currencyArrow: View
        get() = binding.successIcon


    override val switchAddressButton: TextView
        get() = binding.cancelText

    override val recyclerView: RecyclerView
        get() = binding.optionList

    override val tvAccount: TextView
        get() = binding.labelFourteen

    override val editedMoney: EditText
        get() = binding.emailInput


    override val transferTip: TextView
        get() = binding.footerText

    /**
     * Backed by minerFee, which stays empty until the presenter sets it here.
     */
    override var minerFees: String
        get() = minerFee
        set(data) {
            this.minerFee = data
        }


    override val tvTransferMore: ExpandIconView
        get() = binding.collapseIcon

    override val tvTransferDefault: EditText
        get() = binding.commentInput

    /**
     * Returns the live backing list rather than a copy; changes a caller makes show up in the
     * history list only after the adapter is notified.
     */
    override fun settHistoryRefresh(): ArrayList<TransferHistoryTable> {
        return historys
    }

    override fun gethistory(): ImageView {
        return binding.searchIcon
    }

    override fun showSwitchDialog() {

    }



    /**
     * Returns "0" until setbtcBalances is called.
     */
    override fun getbtcBalances(): String {
        return btcBalances
    }





    override val scan: ImageView
        get() = binding.flagIcon

    override val tvType: TextView
        get() = binding.labelEighteen

    override val btnConfirm: View
        get() = binding.confirmButton

    override val llRemark: LinearLayout
        get() = binding.option5Layout

    override val cvTransferHistory: LinearLayout
        get() = binding.option6Layout

    override val editRemarks: EditText
        get() = binding.phoneInput

    override fun getllTransferIsRemarks(): LinearLayout {
        return binding.group1Layout
    }

    override fun gettvTransferUn(): TextView {
        return binding.hintText
    }



    /**
     * Sets the symbol and contract only; the token address is held separately and set through
     * ITokenAddress.
     */
    override fun setTokenAndAddress(symbol: String, contract: String) {
        this.tokenSymbol = symbol
        this.tokenConstract = contract
    }

    override fun setTakenList(data: List<WalletTokenTable>) {
        // Cleared and refilled instead of reassigned, so the list instance exposed as tokenLists
        // stays the same.
        tokenLists.clear()
        tokenLists.addAll(data)
    }

    override fun setPublicKeyList(data: List<WalletDataTable>) {
        publicKeyList.clear()
        publicKeyList.addAll(data)
    }


    override var ITokenAddress: String
        get() = address
        set(address) {
            // The setter's parameter shadows the property, so this. is needed to assign the field
            // instead of the parameter.
            this.address = address
        }

    override val ITokenSymbol: String
        get() = tokenSymbol


    /**
     * Exposes the request code so the presenter can match results that come back through
     * onActivityResult.
     */
    override val oftenTransfer: Int
        get() = REQUEST_CODE_OFTEN_TRANSFER



    override val applications: Application
        get() = application

    override fun setWallet(walletTable: WalletTable) {
        this.walletInformation = walletTable
    }


    override val editAccount: AppEditText
        get() = binding.searchInput

    override fun getSelectPrivateKey() {
    }

    override fun setbtcBalances(data: String) {
        this.btcBalances = data
    }


    override fun getGasLimitEditText(): EditText {
        return binding.cityInput
    }

    override fun getGasPriceLayout(): LinearLayout {
        return binding.option1Layout
    }

    override fun getGasPriceEditText(): EditText {
        return binding.zipInput
    }

    override fun getGasTabLayout(): TabLayout {
        return binding.formTabs
    }

    override fun getGasTabCustomBinding(): AbstractPlainBinding {
        // Each call inflates a fresh view with no parent and wraps it in a new binding, so calling
        // it twice yields two separate views; the caller keeps whichever one it attaches.
        return app.binding.PlainTextDataBinding(DataBindingUtil.getDefaultComponent(),
            layoutInflater.inflate(2131558788, null, false)
        )
    }

    override fun getGasTabRecommendBinding(): AbstractFourTextBinding {
        // Like the custom tab binding, this inflates a new layout on each call.
        return AbstractFourTextBinding.inflate(layoutInflater)
    }

    override val ethGasSettingLayout: LinearLayout
        get() = binding.section2

    override fun getGasCustomLayout(): LinearLayout {
        return binding.highlightLayout
    }

    override fun getMaxFeeLayout(): LinearLayout {
        return binding.option2Layout
    }

    override fun getMaxPriorityFeeLayout(): LinearLayout {
        return binding.option3Layout
    }

    override fun getGasTypeSwitchView(): TextView {
        return binding.labelEight
    }

    override fun getMaxFeeEditText(): EditText {
        return binding.countryInput
    }

    override fun getMaxPriorityFeeEditText(): EditText {
        return binding.noteInput
    }

    override val ethCustomDataLayout: View
        get() = binding.bottomRow

    override val ethCustomDataEdit: EditText
        get() = binding.passwordInput

    override fun getEvmCustomGasLayout(): View {
        return binding.section3
    }

    override fun getEvmCustomGasLimitEdit(): EditText {
        return binding.nameInput
    }

    override fun getEvmCustomGasPriceEdit(): EditText {
        return binding.addressInput
    }

    override fun getEvmCustomGasFeeText(): TextView {
        return binding.labelFour
    }

    override fun getGasPackTimeTextView(): TextView {
        return binding.labelNine
    }

    override fun getGasAboutMoneyTextView(): TextView {
        return binding.labelOne
    }

    override val accountTip: TextView
        get() = binding.labelTwo

    override val LLCustomSeek: LinearLayout
        get() = binding.section1

    override val addressNotActiveTips: TextView
        get() = binding.titleText

    override val btnTransferAll: TextView
        get() = binding.submitButton

    override val ethAdvancedSettingsTitle: TextView
        get() = binding.labelThree

    override val ethAdvancedSettingsArrow: ExpandIconView
        get() = binding.expandIcon

    override val ethAdvancedSettingsLayout: View
        get() = binding.topRow

    override val contacts: ImageView
        get() = binding.avatarIcon

    override val ethCustomDataRadioGroup: RadioGroup
        get() = binding.genderGroup

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded only after the base class has handled the result, and only when
        // topActivityListener is set; both navigations in this class share one request code, so
        // the listener gets that code from either screen.
        topActivityListener?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Keep these extras in step with getConfirm(): the confirm screen reads the same keys. The
     * lock detail is added as a JSON string under sollazaLockTrans.
     */
    override fun getConfirm(sollazaLockUpDetail: SollazaLockUpDetail) {
        Router
            .getInstance()
            .build("/main/activity/confirm/transfe")
            .withString("transferName", binding.searchInput.text.toString().trim())
            .withString("money",binding.emailInput.text.toString().trim())
            .withString("receive",binding.phoneInput.text.toString().trim())
            .withString("turnOut",walletInformation.accountName)
            .withString("tokenIcon",tokenIcons)
            .withString("tokenName",name)
            .withString("permission",selectPublic?.permission)
            .withString("privateKey",selectPublic?.data)
            .withString("tokenAddress",address)
            .withString("sollazaLockTrans",AppUtils.toJsonString(sollazaLockUpDetail))
            .navigation(this, REQUEST_CODE_OFTEN_TRANSFER)

    }

    override fun showHasPendingTransaction(count: Int) {
        // Zero or a negative count hides the row; any count above zero shows it with the count put
        // into the format string, for example 2 gives that message filled in with 2.
        if (count > 0) {
            binding.option4Layout.visibility = View.VISIBLE
            binding.labelTen.text = getString(R.string.transfer_pending_error_format, count)
            // Set on every call with a count above zero, replacing the previous listener; it stays
            // attached when the row is later hidden.
            binding.infoIcon.setOnClickListener(ClickDispatcher2(this, 6))
        } else {
            binding.option4Layout.visibility = View.GONE
        }
    }


    companion object {

        const val DEFAULT_FLAG: Int = 0

        /// 常规转账的handle
        const val REQUEST_CODE_OFTEN_TRANSFER = 0x21
    }

}
