/*
 * Shows an account's RAM usage and the RAM buy price, and lists resource groups in a RecyclerView
 * beneath an inflated header. The presenter made by createPresenter pushes data in through the
 * accountResponse, ram and wallet setters and through onResGroupChanged. It reads the form's
 * widgets back through the overriding getters, which all resolve to views of one lazily inflated
 * SettingsFormBinding. Activity results are passed on to the presenter, and the pledge flag is a
 * plain value the presenter sets and reads.
 */
package app.iost.cpunet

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
import app.tron.BaseMvpFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.netcore.bean.iost.Account
import com.soldedex.iso.netcore.bean.iost.RamInfo
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IOSTRamManageView
import com.soldedex.iso.plugin.iost.presenter.RamManagePresenter
import com.kyleduo.switchbutton.SwitchButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.wallet.flash.AmountFormatUtil
import app.listener.CompositeCallback
import listener.ItemCallbacks
import app.language.getAppLanguage
import app.image.ImageLoader
import app.adapter.AdapterHolder
import app.util.updateAuditVisibility
import app.ui.binding.ActionBarBinding
import app.ui.binding.SettingsFormBinding
import java.math.BigDecimal
import java.math.RoundingMode

@Route(path = "/main/activity/iost/ram/manage")
class RamManageFragment : BaseMvpFragment<IOSTRamManageView, RamManagePresenter>(), IOSTRamManageView {

    /**
     * Supplies the symbol shown after the balance and the RAM price. It is read only when those
     * texts are built, so it needs to be set before account or RAM data arrives.
     */
    override var tokenTable: TokenTable? = null
    private var account: Account? = null
    private var ramInfo: RamInfo? = null
    private var walletTable: WalletTable? = null
    /**
     * Each of these setters ignores null, and otherwise caches the value and refreshes its views.
     * The getters return the cached copy, so assigning null leaves the previous data in place.
     */
    override var accountResponse: Account?
        get() = account
        set(value) { value?.let { updateAccount(it) } }
    override var ram: RamInfo?
        get() = ramInfo
        set(value) { value?.let { updateRam(it) } }
    override var wallet: WalletTable?
        get() = walletTable
        set(value) { value?.let { updateWallet(it) } }

    /**
     * Inflated from the fragment's layoutInflater on first access; the binding property and every
     * view getter below share this one instance.
     */
    private val viewBinding: SettingsFormBinding by lazy { SettingsFormBinding.inflate(layoutInflater) }

    /**
     * Each item must be a ResourceGroupBean, because bindItem casts every item of the Any? list to
     * that type.
     */
    private val resGroupAdapter = object : AdapterHolder<Any?, ActionBarBinding>(null, -1, R.layout.item_cpu_net_french_currency_buy) {
        override fun bindItem(
            binding: ActionBarBinding,
            position: Int,
            item: Any?,
            holder: AdapterHolder.BaseViewHolder,
            index: Int
        ) {
            val data = item as ResourceGroupBean
            // A language containing zh shows the price in yuan; any other language shows
            // dollarPrice.
            val isZh = getAppLanguage(activity).language.contains("zh")
            binding.actionButton.text = data.name
            binding.titleText.text = data.description
            binding.subtitleText.text = if (isZh) {
                "¥ ${AmountFormatUtil.formatPrice(data.price)}"
            } else {
                "$ ${AmountFormatUtil.formatPrice(data.dollarPrice)}"
            }
            // Only items of type 3 fill the hint and counter texts. If several match, the last one
            // wins, and if none match, those texts are left untouched.
            data.items.forEach { itemBean ->
                if (itemBean.type == 3) {
                    binding.hintText.text = AmountFormatUtil.formatAmount(itemBean.amount)
                    binding.counterText.text =
                        Token.EOS.symbol + " " + resources.getString(R.string.wallet_zh_ram)
                }
            }
        }

    }

    /**
     * Pledge flag; it starts true and changes only through setTypePledges.
     */
    private var resPledges = true

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun createPresenter(): RamManagePresenter {
        return RamManagePresenter()
    }


    /**
     * The base fragment handles the result first, then the presenter gets it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getPresenter().onActivityResult(requestCode, resultCode, data)
    }


    override val binding: SettingsFormBinding get() {
        return viewBinding
    }

    /**
     * An empty list hides the side panel, but the adapter still receives the list either way.
     */
    override fun onResGroupChanged(resGroups: List<ResourceGroupBean>) {
        if (resGroups.isEmpty()) {
            viewBinding.rightPanel.visibility = View.GONE
        } else {
            viewBinding.rightPanel.visibility = View.VISIBLE
        }
        resGroupAdapter.setDatas(resGroups)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only pull-to-refresh is used; load-more is switched off.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.listView.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = resGroupAdapter
        }
        // Inflated without a parent and added as the adapter's header, so it scrolls above the
        // resource-group rows.
        val headerView =
            LayoutInflater.from(activity).inflate(R.layout.fragment_ram_manage_2, null, false)
        resGroupAdapter.addHeaderView(headerView)
        resGroupAdapter.itemLongClickListener = ItemCallbacks.DEFAULT
        // Long clicks use the default callbacks, and row clicks go to a CompositeCallback built
        // from this fragment and 10.
        resGroupAdapter.itemClickListener = CompositeCallback(this, 10)
    }

    private fun updateAccount(accountResponse: Account) {
        account = accountResponse
        // If building the balance string throws, the text falls back to 0 followed by the symbol.
        viewBinding.balanceText.text = try {
            "${accountResponse.balance} ${tokenTable?.symbol}"
        } catch (e: Exception) {
            "0${tokenTable?.symbol}"
        }
        accountResponse.run {
            viewBinding.ramAvailableText.text = WalletUtil.getRamByteDescription(ram_info.available.toInt())
            viewBinding.ramTotalText.text = WalletUtil.getRamByteDescription(ram_info.total.toInt())
            // The bar's max is the total RAM and its progress is the available RAM. For example,
            // total 4096 with 1024 available fills a quarter of the bar. The max goes through
            // toInt, so any fraction is dropped.
            viewBinding.progressBar.max = ram_info.total.toInt()
            viewBinding.progressBar.setProgressWithAnimal(ram_info.available.toDouble())
        }
    }

    private fun updateRam(data: RamInfo) {
        ramInfo = data
        data?.run {
            // Treats buy_price as a per-byte price and multiplies it by 1024 to get the price per
            // KB, rounded to 6 places with HALF_DOWN; for example, 0.0001 becomes 0.102400.
            val priceStr = BigDecimal(buy_price).multiply(BigDecimal(1024)).setScale(6, RoundingMode.HALF_DOWN).toPlainString()
            viewBinding.ramPriceText.text = "$priceStr ${tokenTable?.symbol}/KB"
        }
    }

    override fun setTypePledges(pledges: Boolean) {
        resPledges = pledges
    }

    override fun getTypePledges(): Boolean {

        return resPledges
    }

    private fun updateWallet(wallet: WalletTable) {
        walletTable = wallet
        // Only a wallet on the EOS network changes the left panel's audit visibility; other
        // networks leave the panel as it is.
        when (walletTable!!.networkId) {
            Network.EOS.id -> {
                updateAuditVisibility(viewBinding.leftPanel)
            }
        }
    }

    /**
     * requireActivity throws if the fragment is detached, here and in getfragmentManager.
     */
    override val activit: Activity get() {
        return requireActivity()
    }

    override fun getfragmentManager(): FragmentManager {
        return requireActivity().supportFragmentManager
    }

    /**
     * Each getter maps an interface widget onto a differently named field of the shared binding,
     * for example tvCnCPu to hintText and btnCnSure to titleText, so these pairings must stay in
     * step with the layout.
     */
    override val tvCnCPu: TextView get() {
        return viewBinding.hintText
    }

    override val tvCnNet: TextView get() {
        return viewBinding.summaryText
    }

    override val tvCNTotal: TextView get() {
        return viewBinding.nameText
    }

    override val tvCNCan: TextView get() {
        return viewBinding.labelText
    }

    override val tvCnCompany: TextView get() {
        return viewBinding.noteText
    }

    override val btnCnSure: TextView get() {
        return viewBinding.titleText
    }

    override val editCnCpuNum: EditText get() {
        return viewBinding.inputField
    }

    override fun geteditCnNumber(): EditText {
        return viewBinding.secondInputField
    }

    override val lLCnIsOthers: LinearLayout get() {
        return viewBinding.contentLayout
    }

    override val lLCnisAccount: LinearLayout get() {
        return viewBinding.footerLayout
    }

    override val tvRamCompany: TextView get() {
        return viewBinding.optionTextB
    }

    override fun getivCnAddress(): ImageView {
        return viewBinding.iconView
    }

    override val tvCnCpuType: TextView get() {
        return viewBinding.extraText
    }

    override fun geTvCnCpuAbout(): TextView {
        return viewBinding.unitText
    }

    override fun gettvClickRedeem(): TextView {
        return viewBinding.statusText
    }

    override val tvClickPledge: TextView get() {
        return viewBinding.valueText
    }

    override val tabLayout: TabLayout get() {
        return viewBinding.tabBar
    }

    override val sbdialogIs: SwitchButton get() {
        return viewBinding.toggleSwitch
    }

    /**
     * Returns the same SmartRefreshLayout whose load-more onViewCreated disables.
     */
    override val refreshLayout: SmartRefreshLayout get() {
        return viewBinding.refreshLayout
    }
}
