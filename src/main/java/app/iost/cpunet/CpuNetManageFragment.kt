/*
 * Shows an IOST account's gas pledge state, its frozen balances and a list of resource groups, and
 * hands its views to a presenter through the view interface. Every view is reached through one
 * lazily built FormScreenBinding, so the first accessor call inflates the layout and later calls
 * reuse it. Assigning accountResponse runs updateAccount, which recomputes the gas progress and
 * pledge summary and refills the frozen list. Assigning wallet may reveal the audit row, and
 * onResGroupChanged feeds the resource group list. onViewCreated attaches both recycler adapters,
 * and frozenAdapter reads frozenBalances directly, so that list is changed in place and then
 * notified.
 */
package app.iost.cpunet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.AdapterHolder
import app.image.NumberFormatUtil
import app.listener.SwitchListener
import app.tron.BaseMvpFragment
import app.ui.binding.DetailHeaderBinding2
import app.ui.binding.FormScreenBinding
import app.util.TextFormatter
import app.util.updateAuditVisibility
import app.wallet.flash.AmountFormatUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.netcore.bean.iost.Account
import com.soldedex.iso.netcore.bean.iost.FrozenBalance
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IIOSTCpuNetManageView
import com.soldedex.iso.plugin.iost.presenter.CpuNetManagePresenter
import com.soldedex.iso.uicore.RoundProgressBar
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar
import com.kyleduo.switchbutton.SwitchButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.math.BigDecimal
import java.math.RoundingMode
import app.wallet4.RxActionHandler.Companion as ErrorPrinters
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import wallet.DispatchClickListener

/**
 * IOST CPU和NET管理
 */
@Route(path = "/main/activity/iost/cpu/net/manage")
class CpuNetManageFragment : BaseMvpFragment<IIOSTCpuNetManageView, CpuNetManagePresenter>(), IIOSTCpuNetManageView {
  /**
   * Inflates the layout without attaching it to a parent and looks up every listed child up front,
   * so a layout missing any of these IDs fails on the first getBinding call rather than when that
   * view is later used.
   */
  private val bindingLazy: Lazy<FormScreenBinding> = lazy {
    val root = layoutInflater.inflate(2131558499, null, false)

    // Looks up a required child view and fails with its resource name when it is absent
    fun <T : View> required(id: Int): T =
      ViewBindings.findChildViewById<T>(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    val btnCnSure = required<FontTextView>(2131361990)
    // Lookups whose result is discarded only assert that the view exists; those views are not
    // passed into the binding.
    required<RadioButton>(2131362132)
    required<RadioButton>(2131362133)
    val editCnCpuNum = required<FontEditText>(2131362352)
    val editCnNetNum = required<FontEditText>(2131362353)
    val editCnNumber = required<FontEditText>(2131362354)
    val ivAction = required<AppCompatImageView>(2131362734)
    val ivTimeDate = required<RoundProgressBar>(2131362799)
    val llCnIsOthers = required<LinearLayout>(2131362927)
    val llCnIsRedeem = required<LinearLayout>(2131362928)
    required<LinearLayout>(2131362929)
    val llCnIsAccount = required<LinearLayout>(2131362930)
    val llIsDisplay = required<LinearLayout>(2131362970)
    val progressGas = required<NumberProgressBar>(2131363246)
    required<NumberProgressBar>(2131363249)
    val radioGroupRes = required<RadioGroup>(2131363265)
    val rvResGroup = required<RecyclerView>(2131363283)
    val refreshLayout = required<SmartRefreshLayout>(2131363292)
    val rvFrozen = required<RecyclerView>(2131363417)
    val sbDialogIs = required<SwitchButton>(2131363434)
    required<NestedScrollView>(2131363499)
    val tvCnTotal = required<FontTextView>(2131363739)
    val tvCnCpu = required<FontTextView>(2131363768)
    val tvCnCompany = required<FontTextView>(2131363769)
    val tvCnCount = required<FontTextView>(2131363770)
    val tvCnCpuAbout = required<FontTextView>(2131363771)
    val tvCnCpuType = required<FontTextView>(2131363772)
    val tvCnIsOthers = required<FontTextView>(2131363773)
    val tvCnNet = required<FontTextView>(2131363774)
    val tvCnNetAbout = required<FontTextView>(2131363775)
    val tvCnNetType = required<FontTextView>(2131363776)
    val tvCnTime = required<FontTextView>(2131363777)
    val tvGasPledged = required<FontTextView>(2131363810)
    required<FontTextView>(2131363812)
    required<FontTextView>(2131363813)
    val tvGasLimit = required<FontTextView>(2131363814)
    required<FontTextView>(2131363975)
    val tvNetCompany = required<FontTextView>(2131363976)
    required<FontTextView>(2131363979)
    required<FontTextView>(2131363980)
    val tvPledgeInfo = required<FontTextView>(2131363987)
    val tvSeeAll = required<FontTextView>(2131364066)
    val llAudit = required<LinearLayout>(2131364331)
    val llResGroup = required<LinearLayout>(2131364332)
    // Arguments must follow FormScreenBinding's constructor order. The cast throws
    // ClassCastException if the layout's root is not a LinearLayout.
    FormScreenBinding(
      root as LinearLayout, btnCnSure,
      editCnCpuNum, editCnNetNum, editCnNumber, ivAction, ivTimeDate, llCnIsOthers,
      llCnIsRedeem, llCnIsAccount, llIsDisplay, progressGas, radioGroupRes,
      rvResGroup, refreshLayout, rvFrozen, sbDialogIs, tvCnTotal,
      tvCnCpu, tvCnCompany, tvCnCount, tvCnCpuAbout, tvCnCpuType,
      tvCnIsOthers, tvCnNet, tvCnNetAbout, tvCnNetType, tvCnTime,
      tvGasPledged, tvGasLimit, tvNetCompany, tvPledgeInfo, tvSeeAll,
      llAudit, llResGroup
    )
  }
  /**
   * Starts as true and changes only through setTypePledges; getTypePledges returns it unchanged.
   */
  private var typePledges: Boolean = true
  override var tokenTable: TokenTable? = null
  /**
   * The setter stores the value and then calls updateWallet for a non-null wallet; assigning null
   * clears the field but leaves the views as they are.
   */
  override var wallet: WalletTable? = null//钱包实体
    set(value) { field = value; value?.let { updateWallet(it) } }
  /**
   * Backing store for accountResponse, written only inside updateAccount.
   */
  private var account: com.soldedex.iso.netcore.bean.iost.Account? = null//账户信息
  /**
   * A null assignment is ignored, keeping the previous account and views. A non-null one goes
   * through updateAccount, which also stores it.
   */
  override var accountResponse: Account?
    get() = account
    set(value) { value?.let { updateAccount(it) } }
  /**
   * This same list instance is frozenAdapter's data, so it must be cleared and refilled, not
   * replaced, and then notified.
   */
  private val frozenBalances = ArrayList<FrozenBalance>()

  /**
   * Binds each resource group row with its name, validity days, description, price and a combined
   * amount line, with the unit part of that line shown smaller.
   */
  private val resourceGroupAdapter =
    object : AdapterHolder<ResourceGroupBean, DetailHeaderBinding2>(null, -1, 2131558777) {
      override fun bindItem(
        binding: DetailHeaderBinding2,
        position: Int,
        item: ResourceGroupBean,
        holder: AdapterHolder.BaseViewHolder,
        viewType: Int
      ) {
        binding.actionButton.text = item.name
        // Converted to text because it fills a string-format argument.
        var days = item.availableDays.toString()
        binding.footerText.text =
          resources.getString(com.soldedex.iso.dbcore.R.string.valid_x_day_with_brackets, days)
        binding.subtitleText.text = item.description
        binding.detailText.text =
          "¥ ${AmountFormatUtil.formatPrice(item.price)}"
        // Builds one segment per resource item: the formatted amount, a space and the token
        // symbol, then the CPU label for type 1 or the NET label for type 2. Any other type gets
        // no label. Example: two items of type 1 and 2 give "<amount1> <symbol><cpu> / <amount2>
        // <symbol><net>".
        var comb = StringBuilder()
        var i = 0
        for (resourceItem in item.items) {
          var resourceItemStr = StringBuilder().apply {
            append(AmountFormatUtil.formatAmount(resourceItem.amount))
            append(" " + Token.EOS.symbol)
            if (resourceItem.type == 1) {
              append(resources.getString(com.soldedex.iso.dbcore.R.string.wallet_zh_cpu))
            } else if (resourceItem.type == 2) {
              append(resources.getString(com.soldedex.iso.dbcore.R.string.wallet_zh_net))
            }
            // The separator goes after every segment except the last, so a single-item group has
            // no "/".
            if (i != item.items.size - 1) {
              append(" / ")
            }
          }
          comb.append(resourceItemStr)
          i++
        }
        // The size span shrinks the unit text while the amounts keep full size.
        var stringspan = SpannableString(comb)
        val spCpu = RelativeSizeSpan(0.6f)
        if (comb.contains("/")) {
          // A span object can be attached to a Spannable only once, and setting it again moves it.
          // CharacterStyle.wrap makes a distinct wrapper for each range so both ranges keep the
          // 0.6 scale. This first range runs from the first space to the first "/", covering the
          // first item's symbol and label.
          stringspan.setSpan(
            CharacterStyle.wrap(spCpu),
            comb.indexOf(" "),
            comb.indexOf("/"),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          )
          // The second range starts at the first symbol found after the "/" and runs to the end,
          // covering the second item's symbol and label.
          stringspan.setSpan(
            CharacterStyle.wrap(spCpu),
            comb.indexOf(Token.EOS.symbol, comb.indexOf("/")),
            comb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          )
        } else {
          // Without a separator the span is set once, so the bare span is used, from the symbol to
          // the end.
          stringspan.setSpan(
            spCpu,
            comb.indexOf(Token.EOS.symbol),
            comb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          )
        }
        binding.titleText.text = stringspan
      }
    }

  /**
   * Lists frozen balances with a rank title for the top rows and an amount plus hours-until-thaw
   * text.
   */
  private val frozenAdapter = object : BaseQuickAdapter<FrozenBalance, BaseViewHolder>(R.layout.fozen_inbalanec,frozenBalances) {
    override fun convert(holder: BaseViewHolder, item: FrozenBalance) {
        item as FrozenBalance
      // Titles come from TextFormatter only for adapter positions 0, 1 and 2 while attached to an
      // activity; every other row gets an empty title.
      val position = holder.bindingAdapterPosition
      val posTitle = if (activity == null || position != 0 && position != 1 && position != 2) {
        ""
      } else {
        TextFormatter.getPosTitle(activity, position)
      }
      holder.setText(R.id.tvNumber, posTitle)
      // item.time is scaled down by 1,000,000 and the current epoch milliseconds are subtracted,
      // leaving milliseconds until thaw despite the variable's name. The next steps turn this into
      // seconds and then hours.
      val freezeHours = item.time / 1000000L - System.currentTimeMillis().toDouble()
      val freezeSeconds = AmountFormatUtil.divide(freezeHours, 1000.0)
      val freezeMinutes = freezeSeconds.divide(BigDecimal(60 * 60.0), RoundingMode.HALF_EVEN)
      // toInt truncates toward zero, giving the whole hours.
      val freezeHour = freezeMinutes.toInt()
      val freezeMinutes1 = AmountFormatUtil.divide(freezeHours, 1000.0)
      val freezeSeconds1 = freezeMinutes1.divide(BigDecimal(60 * 60.0), RoundingMode.HALF_EVEN)
      // The shown count rounds up any fraction. For example, 5,400,000 ms gives 1.5 h, which
      // truncates to 1 and, since 1.5 > 1, shows 2. A balance already past its thaw time, such as
      // -0.5 h, truncates to 0 and shows 0.
      holder.setText(
        R.id.tvThawTime,
        getString(
          com.soldedex.iso.dbcore.R.string.frozen_banalce_thaw_time,
          NumberFormatUtil.formatDecimal(item.amount, 2) + " " + tokenTable?.name,
          if (freezeSeconds1.toDouble() > freezeHour.toDouble()) freezeHour + 1 else freezeHour,
        )
      )
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Results are forwarded to activityListener after the base class has handled them.
    activityListener.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * The section is hidden for an empty list, but the data is still set, so old rows are cleared
   * either way.
   */
  override fun onResGroupChanged(resGroups: List<ResourceGroupBean>) {
    if (resGroups.isEmpty()) {
      getBinding().llResGroup.visibility = View.GONE
    } else {
      getBinding().llResGroup.visibility = View.VISIBLE
    }
    resourceGroupAdapter.setDatas(resGroups)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Pull-to-refresh stays available while load-more is turned off.
    getBinding().refreshLayout.setEnableLoadMore(false)
    getBinding().rvResGroup.layoutManager = LinearLayoutManager(activity)
    getBinding().rvResGroup.adapter = resourceGroupAdapter
    var resFooter = LayoutInflater.from(activity).inflate(
      R.layout.item_footer_cpu_net_buy_list_footer,
      null,
      false
    )
    // The footer is added after the adapter is attached to the list, and its click is routed to
    // ERROR_PRINTER_15.
    resourceGroupAdapter.addFooterView(resFooter)
    resFooter.setOnClickListener { ErrorPrinters.ERROR_PRINTER_15.onClick() }
    resourceGroupAdapter.itemClickListener = SwitchListener(this, 17)
    getBinding().rvFrozen.layoutManager = LinearLayoutManager(activity)
    getBinding().rvFrozen.adapter = frozenAdapter
    getBinding().ivAction.setOnClickListener(DispatchClickListener(this, 4))
  }

  @SuppressLint("SetTextI18n")
  private fun updateAccount(accountResponse: com.soldedex.iso.netcore.bean.iost.Account) {
    account = accountResponse
    var limitTotal = 0.0;
    // Each gas_info read sits in its own try, so any exception while reading leaves that value at
    // 0.0 and the rest of the update still runs.
    try {
      limitTotal = accountResponse.gas_info.limit
    } catch (e: Exception) {
    }
    var pledge_gas = 0.0;
    try {
      pledge_gas = accountResponse.gas_info.pledge_gas
    } catch (e: Exception) {
    }
    // The bar's max is the limit truncated to an int; for example, a limit of 1234.9 gives a max
    // of 1234.
    getBinding().progressGas.max = limitTotal.toInt()
    getBinding().progressGas.setProgressWithAnimal(pledge_gas)
    var cpu = BigDecimal(0)
    var net = BigDecimal(0)
    val pledgedInfo = try {
      accountResponse.gas_info.pledged_info
    } catch (e: Exception) {
      null
    }
    // Entries whose pledger equals the wallet's account name add to the first (own) total, and all
    // others add to the second. A non-empty list needs wallet and its accountName set beforehand,
    // because the !! throws otherwise.
    if (pledgedInfo != null && pledgedInfo.isNotEmpty()) {
      for (it in pledgedInfo) {
        if (wallet?.accountName!! == it.pledger) {
          cpu = cpu.add(BigDecimal(it.amount))
        } else {
          net = net.add(BigDecimal(it.amount))
        }
      }
    }
    val cpuStr: String = StringBuilder().apply {
      append(getString(com.soldedex.iso.dbcore.R.string.buy_txt_oneself_cpu))
      // Rounds to two places and strips trailing zeros, so 7.50 prints as 7.5 and 3.00 as 3.
      // toPlainString keeps results like 100 from printing in exponent form after stripping.
      append(((cpu.setScale(2, BigDecimal.ROUND_HALF_DOWN)).stripTrailingZeros().toPlainString()))
      append(' ')
      append(tokenTable?.name)
      append('/')
      append(getString(com.soldedex.iso.dbcore.R.string.buy_net_others_txt))
      append(((net.setScale(2, BigDecimal.ROUND_HALF_DOWN)).stripTrailingZeros().toPlainString()))
      append(' ')
      append(tokenTable?.name)
    }.toString()
    getBinding().tvPledgeInfo.text = cpuStr
    var tvCount: FontTextView = getBinding().tvGasPledged
    var myCPU: Double = pledge_gas
    var tvCPuTotal: Double = limitTotal
    // Pledged gas and the gas limit are both formatted by WalletUtil.getResource.
    tvCount.text = WalletUtil.getResource(myCPU)
    getBinding().tvGasLimit.text = WalletUtil.getResource(tvCPuTotal)
    // Refilled in place because frozenAdapter holds this list. An empty frozen_balances still ends
    // with a notify, which clears stale rows.
    frozenBalances.clear()
    if (accountResponse.frozen_balances.isNotEmpty()) {
      frozenBalances.addAll(accountResponse.frozen_balances)
    }
    frozenAdapter.notifyDataSetChanged()
  }

  override fun setTypePledges(pledges: Boolean) {
    typePledges = pledges
  }

  /**
   * Only wallets on the EOS network id touch the audit row; other networks leave its visibility
   * unchanged.
   */
  private fun updateWallet(wallet: WalletTable) {
    if (wallet.networkId == Network.EOS.id) {
      getBinding().llAudit.updateAuditVisibility()
    }
  }

  override fun createPresenter(): CpuNetManagePresenter {
    return CpuNetManagePresenter()
  }

  /**
   * Looked up on each access rather than cached, and it throws if the fragment is not attached.
   */
  override val activit: Activity get() {
    return requireActivity()
  }

  /**
   * Each view accessor below goes through getBinding, so any of them can be the call that first
   * inflates the layout.
   */
  override val btnCnSure: TextView get() {
    return getBinding().btnCnSure
  }

  override val editCnCpuNum: EditText get() {
    return getBinding().editCnCpuNum
  }

  override val editCnNetNum: EditText get() {
    return getBinding().editCnNetNum
  }

  override val editCnNumber: EditText get() {
    return getBinding().editCnNumber
  }

  override val frozenRecycler: RecyclerView get() {
    return getBinding().rvFrozen
  }

  override val lLCnIsOthers: LinearLayout get() {
    return getBinding().llCnIsOthers
  }

  override val lLCnisAccount: LinearLayout get() {
    return getBinding().llCnIsAccount
  }

  override val llCnIsRedeem: LinearLayout get() {
    return getBinding().llCnIsRedeem
  }

  override val radioGroupRes: RadioGroup get() {
    return getBinding().radioGroupRes
  }

  override val refreshLayout: SmartRefreshLayout get() {
    return getBinding().refreshLayout
  }

  override val sBdialogIs: SwitchButton get() {
    return getBinding().sbDialogIs
  }

  override val seeAll: TextView get() {
    return getBinding().tvSeeAll
  }

  override val tvCNTotal: TextView get() {
    return getBinding().tvCnTotal
  }

  override val tvCnCPu: TextView get() {
    return getBinding().tvCnCpu
  }

  override val tvCnCompany: TextView get() {
    return getBinding().tvCnCompany
  }

  override val tvCnCount: TextView get() {
    return getBinding().tvCnCount
  }

  override val tvCnCpuAbout: TextView get() {
    return getBinding().tvCnCpuAbout
  }

  override val tvCnCpuType: TextView get() {
    return getBinding().tvCnCpuType
  }

  override val tvCnIsOthers: TextView get() {
    return getBinding().tvCnIsOthers
  }

  override val tvCnNet: TextView get() {
    return getBinding().tvCnNet
  }

  override val tvCnNetAbout: TextView get() {
    return getBinding().tvCnNetAbout
  }

  override val tvCnNetType: TextView get() {
    return getBinding().tvCnNetType
  }

  override val tvCnTime: TextView get() {
    return getBinding().tvCnTime
  }

  override fun getTypePledges(): Boolean {
    return typePledges
  }

  override fun getfragmentManager(): FragmentManager {
    // Throws while the fragment is detached from its activity.
    return requireActivity().supportFragmentManager
  }

  override fun getivTimeDate(): RoundProgressBar {
    return getBinding().ivTimeDate
  }

  override fun getllIsdisplay(): LinearLayout {
    return getBinding().llIsDisplay
  }

  override fun gettvNetCompany(): FontTextView {
    return getBinding().tvNetCompany
  }

  /**
   * Lets the interface reach the whole binding. It shares the same lazy instance as every view
   * accessor.
   */
  override val binding: FormScreenBinding get() = getBinding()

  /**
   * The binding property already produces a JVM getter named getBinding. This rename avoids a
   * signature clash while Kotlin callers still call getBinding().
   */
  @JvmName("formBinding") fun getBinding(): FormScreenBinding {
    return bindingLazy.value
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }


}

// The screen's names for the views of FormScreenBinding, in the order the fragment hands them in.
private val FormScreenBinding.btnCnSure get() = headerText
/**
 * These private extensions are visible only in this file and add no state. Each read goes straight
 * to the binding's generic field, so the screen-specific names stay out of FormScreenBinding.
 */
private val FormScreenBinding.editCnCpuNum get() = inputNameField
private val FormScreenBinding.editCnNetNum get() = inputAmountField
private val FormScreenBinding.editCnNumber get() = inputNoteField
private val FormScreenBinding.ivAction get() = iconImage
private val FormScreenBinding.ivTimeDate get() = progressRing
private val FormScreenBinding.llCnIsOthers get() = rowFirst
private val FormScreenBinding.llCnIsRedeem get() = rowSecond
private val FormScreenBinding.llCnIsAccount get() = rowThird
private val FormScreenBinding.llIsDisplay get() = rowFourth
private val FormScreenBinding.progressGas get() = downloadProgress
private val FormScreenBinding.radioGroupRes get() = optionGroup
private val FormScreenBinding.rvResGroup get() = listView
private val FormScreenBinding.rvFrozen get() = secondaryList
private val FormScreenBinding.sbDialogIs get() = toggleSwitch
private val FormScreenBinding.tvCnTotal get() = labelOne
private val FormScreenBinding.tvCnCpu get() = labelTwo
private val FormScreenBinding.tvCnCompany get() = labelThree
private val FormScreenBinding.tvCnCount get() = labelFour
private val FormScreenBinding.tvCnCpuAbout get() = labelFive
private val FormScreenBinding.tvCnCpuType get() = valueOne
private val FormScreenBinding.tvCnIsOthers get() = valueTwo
private val FormScreenBinding.tvCnNet get() = valueThree
private val FormScreenBinding.tvCnNetAbout get() = valueFour
private val FormScreenBinding.tvCnNetType get() = hintOne
private val FormScreenBinding.tvCnTime get() = hintTwo
private val FormScreenBinding.tvGasPledged get() = hintThree
private val FormScreenBinding.tvGasLimit get() = hintFour
private val FormScreenBinding.tvNetCompany get() = hintFive
private val FormScreenBinding.tvPledgeInfo get() = hintSix
private val FormScreenBinding.tvSeeAll get() = hintSeven
private val FormScreenBinding.llAudit get() = footerRowOne
private val FormScreenBinding.llResGroup get() = footerRowTwo
