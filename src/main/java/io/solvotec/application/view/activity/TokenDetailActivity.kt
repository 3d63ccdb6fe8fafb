/*
 * Shows details for one token. The presenter, built with argument 1, delivers a TokenDetail to
 * onCoinDetail, which fills the icon, symbol, project name, contract, website, description,
 * publish time and total. onCreate wires the back icon, opens the displayed website in the in-app
 * web view route, and copies the project name or contract to the clipboard with a success toast.
 * It also shows a compact title once the scroll view passes 60 px.
 */
package io.solvotec.application.view.activity

import com.soldedex.iso.plugin.base.view.IBaseView
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.TokenDetail
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.ITokenDetailView
import app.ui.binding.ScrollableDetailBinding
import app.image.ImageLoader
import app.tron.BaseMvpActivity
import app.wallet4.SystemNoticePresenter
import router.Router
import app.dialog3.ToastHelper
import app.util2.CoreUtils

@Route(path = "/main/activity/token/detail")
class TokenDetailActivity : BaseMvpActivity<IBaseView, SystemNoticePresenter>(), ITokenDetailView {

    /**
     * The second argument is a string resource id for the toast text; the clip always carries the
     * fixed label "Label".
     */
    fun copyToClipboard(text: String, value: Int) {
        //获取剪贴板管理器：
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE)
                as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", text)
        // 将ClipData内容放到系统剪贴板里。
        clipboardManager.setPrimaryClip(mClipData)
        ToastHelper.instance.showToast(value, ToastHelper.ToastType.SUCCESS)
    }

    override val binding: ScrollableDetailBinding by lazy { ScrollableDetailBinding.inflate(layoutInflater) }

    override fun createPresenter(): SystemNoticePresenter = SystemNoticePresenter(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this@TokenDetailActivity)
        binding.apply {
            icon.setOnClickListener { finish() }
            // The URL is read from amountText at click time, so it is the website set by
            // onCoinDetail, or the layout's own text before data arrives.
            val openWebsite: (View) -> Unit = {
                Router.getInstance().build("/main/activity/webview")
                    .withString("url", binding.amountText.text.toString()).navigation()
            }
            // The website link only opens while clicks are allowed
            amountText.setOnClickListener {
                // Clicks for which CoreUtils.isFastClick() returns true are dropped.
                if (!CoreUtils.isFastClick()) {
                    openWebsite(it)
                }
            }
            // priceText holds the project name set in onCoinDetail, and that text is what gets
            // copied, with the contract-address message as the toast.
            priceText.setOnClickListener {
                @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                copyToClipboard(
                    binding.priceText.text.toString(), R.string.wallet_copy_contract_address)
            }
            subtitleText2.setOnClickListener {
                @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                copyToClipboard(
                    binding.subtitleText2.text.toString(), R.string.wallet_copy_contract_address)
            }
            detailText.setOnClickListener {
            }
            noteText.setOnClickListener {
            }

            // Past 60 px of scroll, for example scrollY 61, the top title appears and takes the
            // project name from priceText; at 60 or less it is removed from layout with GONE.
            scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY > 60) {
                    titleText.visibility = View.VISIBLE
                    titleText.text = priceText.text
                } else {
                    titleText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The symbol goes to titleText2, not to titleText, which the scroll listener fills;
     * publishTotal is shown through its toString form.
     */
    override fun onCoinDetail(tokenDetail: TokenDetail) {
        ImageLoader.load(tokenDetail.symbolIcon, binding.avatar)
        binding.titleText2.text = tokenDetail.symbol
        binding.priceText.text = tokenDetail.projectName
        binding.subtitleText2.text = tokenDetail.contract
        binding.amountText.text = tokenDetail.website
        binding.balanceText.text = tokenDetail.description
        binding.detailText.text = tokenDetail.publishTime
        binding.noteText.text = tokenDetail.publishTotal.toString()
    }

}
