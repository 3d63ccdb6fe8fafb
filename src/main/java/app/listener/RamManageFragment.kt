/*
 * Fragment screen for RAM resource management on an MVP base with RamManagePresenter. The
 * presenter pushes data through the overridden accountResponse, ram, tokenTable and wallet
 * properties, whose setters render balance, RAM figures, progress and price into the lazily
 * inflated SettingsFormBinding. onResGroupChanged feeds the resource-group adapter, and the many
 * getters expose binding widgets to the presenter. onViewCreated wires the list, header and click
 * handlers, and activity results are forwarded to activityListener.
 */
package app.listener

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.AdapterHolder
import app.language.getAppLanguage
import app.tron.BaseMvpFragment
import app.ui.binding.ActionBarBinding
import app.ui.binding.SettingsFormBinding
import app.util.updateAuditVisibility
import app.wallet.flash.AmountFormatUtil
import app.wallet4.MultiActionHandler

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.RamBean
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IRamManageView
import com.soldedex.iso.plugin.eos.presenter.RamManagePresenter
import com.kyleduo.switchbutton.SwitchButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.solvotec.jeos.net.response.AccountResponse

import java.math.BigDecimal
import java.math.RoundingMode

@Route(path = "/main/activity/ram/manage") class RamManageFragment :
  BaseMvpFragment<IRamManageView, RamManagePresenter>(), IRamManageView {
  /**
   * The field is stored before anything else because every following line reads it back through
   * this.accountResponse!!, so the setter expects a non-null value.
   */
  override var accountResponse: AccountResponse? = null
    set(accountResponse) {
      field = accountResponse
      binding.balanceText.text =
        if (null == this.accountResponse!!.core_liquid_balance) {
          '0'.toString() + tokenTable?.symbol
        } else {
          this.accountResponse!!.core_liquid_balance
        }
      val detail = BigDecimal(this.accountResponse!!.ram_usage)
      val total = BigDecimal(this.accountResponse!!.ram_quota)
      // Available RAM is quota minus usage; for example, quota 8192 and usage 3000 give 5192
      // bytes, formatted by WalletUtil.
      binding.ramAvailableText.text =
        WalletUtil.getNetFileSizeDescription(total.subtract(detail).toDouble(), true)
      binding.ramTotalText.text = WalletUtil.getNetFileSizeDescription(total.toDouble(), true)
      val used = BigDecimal(this.accountResponse!!.ram_usage)
      val totalRam =
        if (this.accountResponse!!.total_resources == null) {
          BigDecimal("0")
        } else {
          BigDecimal(this.accountResponse!!.total_resources.ram_bytes)
        }
      // compareTo == 1 means totalRam exceeds 2e9, near the Int limit of the bar's max. Both
      // values are then divided by 1024: 4e9 bytes gives max 3906250, and the progress is that
      // minus used/1024.
      if (totalRam.compareTo(BigDecimal(2e9)) == 1) {
        totalRam.divide(BigDecimal(1024), 4, RoundingMode.HALF_UP).let { scaled ->
          binding.progressBar.max = scaled.toInt()
          binding.progressBar.setProgressWithAnimal(
            scaled.subtract(used.divide(BigDecimal(1024), 4, RoundingMode.HALF_UP)).toDouble()
          )
        }
      } else {
        // At or below 2e9 raw bytes are used: totalRam 1000000 and used 3000 give max 1000000 and
        // progress 997000.
        binding.progressBar.max = totalRam.toInt()
        binding.progressBar.setProgressWithAnimal((totalRam.toInt() - used.toInt()).toDouble())
      }
    }
  override var ram: RamBean? = null
    set(ram) {
      field = ram
      // Each balance is split into amount and symbol. Price is base amount / 1024, and the
      // displayed rate is quote amount / price. For example, base "2048 RAM" gives price 2, and
      // quote "10 EOS" then shows "5.000000 EOS/KB".
      val baseSplit = splitPair(this.ram!!.rows[0].base.balance)
      val quoteSplit = splitPair(this.ram!!.rows[0].quote.balance)
      val price =
        BigDecimal(baseSplit.first).divide(BigDecimal(1024), 6, RoundingMode.HALF_DOWN)
      val rate = BigDecimal(quoteSplit.first).divide(price, 6, RoundingMode.HALF_DOWN)
      binding.ramPriceText.text = rate.toString() + " " + quoteSplit.second + "/KB"
    }
  override var tokenTable: TokenTable? = null
    set(tokenTable) {
      field = tokenTable
    }
  private var typePledges = true
  override var wallet: WalletTable? = null
    set(wallet) {
      field = wallet
      // The left panel's audit visibility is updated only for wallets on the EOS network.
      if (this.wallet!!.networkId == Network.EOS.id) {
        updateAuditVisibility(binding.leftPanel)
      }
    }
  /**
   * The inflate happens on the first binding call, so nothing may call binding before the
   * fragment's layoutInflater is available.
   */
  private val bindingLazy = lazy { SettingsFormBinding.inflate(layoutInflater) }

  /**
   * Splits on single spaces and keeps the first two parts, so "1.5 EOS" gives ("1.5","EOS") and "1
   * 2 3" gives ("1","2"). Input without a second part, such as "abc", throws inside the try and
   * yields ("0","").
   */
  fun splitPair(str: String): kotlin.Pair<String, String> {
    var pair = Pair("0", "")
    try {
      val splitStr = str.split(" ")
      pair = Pair(splitStr[0], splitStr[1])
    } catch (e: Exception) {
    }
    return pair
  }

  private val resGroupAdapter =
    object :
      AdapterHolder<ResourceGroupBean, ActionBarBinding>(
        null,
        -1,
        2131558776
      ) {
      override fun bindItem(binding: ActionBarBinding, position: Int, resGroup: ResourceGroupBean, holder: AdapterHolder.BaseViewHolder, count: Int) {
        // A language code containing "zh" selects the yuan price, and any other language selects
        // the dollar price.
        val language = getAppLanguage(this@RamManageFragment.activity).language
        val isChinese = language.contains("zh")
        binding.actionButton.setText(resGroup.name)
        binding.titleText.setText(resGroup.description)
        binding.subtitleText.setText(
          if (isChinese) "¥ " + AmountFormatUtil.formatPrice(resGroup.price)
          else "$ " + AmountFormatUtil.formatPrice(resGroup.dollarPrice)
        )
        // Only items of type 3 set hintText and counterText, and with several such items the last
        // one wins. With none, those two views are left untouched.
        for (item in resGroup.items) {
          if (item.type == 3) {
            binding.hintText.setText(AmountFormatUtil.formatAmount(item.amount))
            binding.counterText.setText(
              Token.EOS.symbol +
                " " +
                this@RamManageFragment.resources.getString(com.soldedex.iso.dbcore.R.string.wallet_zh_ram)
            )
          }
        }
      }
    }

  /**
   * Every widget access goes through this lazy value, so the layout is inflated once, on first
   * use.
   */
  override val binding: SettingsFormBinding get() = bindingLazy.value

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    activityListener.onActivityResult(requestCode, resultCode, data)
  }

  override fun onResGroupChanged(resGroups: List<ResourceGroupBean>) {
    // The right panel is hidden for an empty list, but the list is still given to the adapter so
    // its old rows are replaced.
    if (resGroups.isEmpty()) {
      binding.rightPanel.visibility = View.GONE
    } else {
      binding.rightPanel.visibility = View.VISIBLE
    }
    resGroupAdapter!!.setDatas(resGroups)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Load-more is disabled, so the refresh layout is used only for pull-to-refresh.
    binding.refreshLayout.setEnableLoadMore(false)
    binding.listView.layoutManager =
      LinearLayoutManager(activity)
    binding.listView.adapter =
      resGroupAdapter
    val headerView =
      LayoutInflater.from(activity)
        .inflate(2131559015, null, false)
    resGroupAdapter.addHeaderView(headerView)
    // Long clicks get a callback that does nothing.
    resGroupAdapter.itemLongClickListener = AdapterHolder.TabSelectCallback { _, _ -> }
    resGroupAdapter.itemClickListener = CompositeCallback(this, 3)
  }

  override fun createPresenter(): RamManagePresenter {
    return RamManagePresenter()
  }

  override fun geTvCnCpuAbout(): TextView {
    return binding.unitText
  }


  /**
   * requireActivity throws when the fragment is not attached, so these getters are only usable
   * while attached.
   */
  override val activit: Activity get() = requireActivity()

  override val btnCnSure: TextView get() = binding.titleText

  override val editCnCpuNum: EditText get() = binding.inputField

  override val lLCnIsOthers: LinearLayout get() = binding.contentLayout

  override val lLCnisAccount: LinearLayout get() = binding.footerLayout


  override val refreshLayout: SmartRefreshLayout get() = binding.refreshLayout

  override val sbdialogIs: SwitchButton get() = binding.toggleSwitch

  override val tabLayout: TabLayout get() = binding.tabBar


  override val tvCNCan: TextView get() = binding.labelText

  override val tvCNTotal: TextView get() = binding.nameText

  override val tvClickPledge: TextView get() = binding.valueText

  override val tvCnCPu: TextView get() = binding.hintText

  override val tvCnCompany: TextView get() = binding.noteText

  override val tvCnCpuType: TextView get() = binding.extraText

  override val tvCnNet: TextView get() = binding.summaryText

  override val tvRamCompany: TextView get() = binding.optionTextB

  /**
   * The flag starts as true and changes only through setTypePledges.
   */
  override fun getTypePledges(): Boolean {
    return typePledges
  }


  override fun geteditCnNumber(): EditText {
    return binding.secondInputField
  }

  /**
   * Returns the host activity's supportFragmentManager rather than this fragment's child manager.
   */
  override fun getfragmentManager(): FragmentManager {
    return requireActivity().supportFragmentManager
  }

  override fun getivCnAddress(): ImageView {
    return binding.iconView
  }

  override fun gettvClickRedeem(): TextView {
    return binding.statusText
  }





  override fun setTypePledges(typePledges: Boolean) {
    this.typePledges = typePledges
  }
}
