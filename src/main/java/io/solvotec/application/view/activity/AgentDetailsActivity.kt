/*
 * Shows one voting proxy's profile. It parses an AgentVoteBean from a JSON intent extra and fills
 * the header, slogan, account, intro, contact rows and producer labels from it. The presenter
 * reads the vote, wallet and account and gets three buttons through the IAgentDetailsView
 * overrides. All views come from a lazily built HomePageBinding, so the first read of `binding`
 * inflates the layout. Closing by the back key or getClose finishes the screen, and it returns
 * RESULT_OK with the starting intent only when isOption last received true.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tron.BaseDynamicMvpActivity
import app.wallet4.CallbackDispatcher
import app.wallet4.RxActionHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.donkingliang.labels.LabelsView
import com.google.gson.Gson
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.AgentVoteBean
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IAgentDetailsView
import com.soldedex.iso.uicore.widget.FontButton
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.ui.binding.HomePageBinding
import app.dialog3.GridItemClickListener
import app.dispatch3.EventDispatcher
import eightbitlab.com.blurview.BlurView
import io.solvotec.jeos.net.response.AccountResponse
import app.util.CurrencySettings
import app.listener.AgentBlurImageTarget
import app.listener.AgentDetailsClickListener
import app.listener.AgentDetailsOffsetListener
import com.soldedex.iso.plugin.eos.presenter.AgentDetailsPresenter
import eightbitlab.com.blurview.BlockingBlurController
import eightbitlab.com.blurview.RenderScriptBlur
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 节点详情
 */
@Route(path = "/main/activity/agent/details")
class AgentDetailsActivity : BaseDynamicMvpActivity(), IAgentDetailsView {

    companion object {
        /**
         * Intent extra key whose value is the bean serialized as JSON; initData parses it with
         * Gson.
         */
        const val AGENTVOTEBEAN = "AgentVoteBean"
    }

    /**
     * Written only by isOption; getClose reads it to decide whether a result is set before
     * finishing.
     */
    private var optionSet = false
    private var index: Int = 0
    private var walletTable: WalletTable? = null
    private var accountInfo: AccountResponse? = null
    private var agentVote: AgentVoteBean? = null
    /**
     * Label/value rows for detailsAdapter, filled once in initData in the order telegram, twitter,
     * WeChat, website; the adapter and its row bindings index this same list by position.
     */
    internal val details: ArrayList<Pair<String, String>> = ArrayList()
    /**
     * Producer names copied from the bean's proxy vote info and handed to the labels view as its
     * label list.
     */
    private var producerNames: ArrayList<String> = ArrayList()

    // Inflates the layout and binds its views; throws if a required view is missing
    private val lazyBinding: Lazy<HomePageBinding> = lazy {
        val view = layoutInflater.inflate(2131558432, null, false)
        // `id` is advanced before each lookup, so when a lookup returns null and `run` exits, it
        // still names the view that was missing.
        var id = 2131361943
        run {
            val blurView = ViewBindings.findChildViewById<BlurView>(view, id) ?: return@run
            id = 2131362012
            val cancelButton = ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@run
            id = 2131362013
            val refreshButton = ViewBindings.findChildViewById<RoundTextView>(view, id) ?: return@run
            id = 2131362014
            val voteButton = ViewBindings.findChildViewById<FontButton>(view, id) ?: return@run
            id = 2131362613
            val logoImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362853
            val producerLabels = ViewBindings.findChildViewById<LabelsView>(view, id) ?: return@run
            id = 2131363292
            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id) ?: return@run
            id = 2131363391
            val actionLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = 2131363412
            // This view must exist for the binding to build, but it is not passed to the binding.
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = 2131363415
            val detailsList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131363424
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@run
            id = 2131363627
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@run
            id = 2131363846
            val emptyProducersText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363847
            val accountText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363848
            val imageButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id) ?: return@run
            id = 2131363849
            val emptyDetailsText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363850
            val headerImage = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131363851
            val nameText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363852
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363853
            val stakeText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363854
            val sloganText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363855
            val introText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            // Reached only when every lookup above found its view; the root view itself is cast to
            // FrameLayout.
            return@lazy HomePageBinding(
                view as FrameLayout, blurView,
                cancelButton, refreshButton, voteButton, logoImage, producerLabels,
                refreshLayout, actionLayout, detailsList, scrollView, toolbar,
                emptyProducersText, accountText, imageButton, emptyDetailsText, headerImage,
                nameText, titleText, stakeText, sloganText, introText
            )
        }
        // Reached only through an early `return@run`, so the message names the first missing view
        // by its resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** The header image's height as laid out, before a pull stretches it (AgentDetailsOffsetListener). */
    val headerHeight: Int by lazy { binding.headerImage.layoutParams.height }

    /**
     * Fills the whole screen from the intent's bean; each list and text is set once here and not
     * refreshed later.
     */
    override fun initData() {
        transparencyBar(this@AgentDetailsActivity)
        setStatusBarMode(false)
        // Scroll, pull-to-refresh offset and image-button events are each routed to a listener
        // object that holds this activity.
        binding.scrollView.setOnScrollChangeListener(EventDispatcher(this@AgentDetailsActivity, 1))
        binding.refreshLayout.setOnMultiPurposeListener(AgentDetailsOffsetListener(this@AgentDetailsActivity))
        binding.imageButton.setOnClickListener(AgentDetailsClickListener(this@AgentDetailsActivity, 0))

        // A missing extra leaves agentVote null, since Gson returns null for null JSON input.
        agentVote = Gson().fromJson(intent.getStringExtra(AGENTVOTEBEAN), AgentVoteBean::class.java)
        // The balance request (the wallet account's, once the wallet is loaded) is posted to the UI
        // thread, so it runs after `initData` returns. By
        // then the presenter must be non-null.
        binding.logoImage.post { (presenter as AgentDetailsPresenter).run { if (view?.wallet != null) getVoteMessage() } }

        setupBlurView(view = binding.blurView!!)


            // The logo is decoded as a bitmap and delivered to AgentBlurImageTarget, which
            // receives this activity.
            Glide.with(this@AgentDetailsActivity)
                    .asBitmap()
                    .load(agentVote?.logo)
                    .into(AgentBlurImageTarget(this@AgentDetailsActivity))

        binding.titleText.text = agentVote?.name
        binding.nameText.text = agentVote?.name
        // The language enum's name picks the Chinese or English slogan; an empty slogan leaves the
        // text as the layout defines it.
        if (TextUtils.equals(CurrencySettings.getCurrentLanguage().name, "CHINESE")) {
            if (!TextUtils.isEmpty(agentVote?.slogan)) {
                binding.sloganText.text = agentVote?.slogan
            }
        } else {
            if (!TextUtils.isEmpty(agentVote?.sloganEn)) {
                binding.sloganText.text = agentVote?.sloganEn
            }
        }
        binding.accountText.text = agentVote?.account

        // A contact is listed only when its value differs from the empty string; its label comes
        // from string resources, and that label later decides whether the row shows the website
        // button.
        if (!TextUtils.equals(agentVote?.telegram, "")) {
            val nome = resources.getString(R.string.apply_txt_telegraph)
            val vote: String? = agentVote?.telegram
            val pair: Pair<String, String> = Pair(nome, vote!!)
            details.add(pair)

        }
        if (!TextUtils.equals(agentVote?.twitter, "")) {
            val nome = resources.getString(R.string.apply_txt_twitter)
            val vote: String? = agentVote?.twitter
            val pair: Pair<String, String> = Pair(nome, vote!!)
            details.add(pair)
        }
        if (!TextUtils.equals(agentVote?.wechat, "")) {
            val nome = resources.getString(R.string.apply_txt_weChat)
            val vote: String? = agentVote?.wechat
            val pair: Pair<String, String> = Pair(nome, vote!!)
            details.add(pair)
        }
        if (!TextUtils.equals(agentVote?.website, "")) {
            val nome = resources.getString(R.string.websit_txt_http)
            val vote: String? = agentVote?.website
            val pair: Pair<String, String> = Pair(nome, vote!!)
            details.add(pair)
        }

        // With no contact rows the list is hidden and the empty text shown; the adapter is
        // attached only when rows exist.
        if (details.size <= 0) {
            binding.emptyDetailsText.visibility = View.VISIBLE
            binding.detailsList.visibility = View.GONE
        } else {
            binding.emptyDetailsText.visibility = View.GONE
            binding.detailsList.visibility = View.VISIBLE
            binding.detailsList.layoutManager = LinearLayoutManager(this@AgentDetailsActivity)
            binding.detailsList.adapter = detailsAdapter
        }

        // When there are no producers the empty text is shown, and the labels view still gets an
        // empty list below.
        if (agentVote?.proxyVoteInfo?.producers!!.size <= 0) {
            binding.emptyProducersText.visibility = View.VISIBLE
        } else {
            for (i in 0 until agentVote?.proxyVoteInfo?.producers!!.size) {
                producerNames.add(agentVote?.proxyVoteInfo?.producers!![i])
            }
            binding.emptyProducersText.visibility = View.GONE
        }
        binding.producerLabels.setLabels(producerNames.toList<Any>(), RxActionHandler.ERROR_PRINTER_3)
        // Label clicks are handled by CallbackDispatcher, which is given this activity.
        binding.producerLabels.setOnLabelClickListener(CallbackDispatcher(this@AgentDetailsActivity, 27))

        binding.actionLayout.setOnClickListener(AgentDetailsClickListener(this@AgentDetailsActivity, 1))
        // Same language rule as the slogan, but an empty intro is shown as "~" instead of leaving
        // the text unchanged.
        if (TextUtils.equals(CurrencySettings.getCurrentLanguage().name, "CHINESE")) {
            if (TextUtils.equals("", agentVote?.intro)) {
                binding.introText.text = "~"
            } else {
                binding.introText.text = agentVote?.intro
            }
        } else {
            if (TextUtils.equals("", agentVote?.introEn)) {
                binding.introText.text = "~"
            } else {
                binding.introText.text = agentVote?.introEn
            }
        }
    }

    /**
     * Blurs the activity's content view behind `view`, with a radius of 8. Each frame is first
     * cleared with the window's background drawable, so areas the content does not paint show that
     * background.
     */
    fun setupBlurView(view: BlurView) {
        val root = window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup
        val windowsBackground = window?.decorView?.background
        (view.setupWith(root) as BlockingBlurController).run {
            frameClearDrawable = windowsBackground
            blurAlgorithm = RenderScriptBlur(this@AgentDetailsActivity)
            blurRadius = 8f
        }
    }

    /**
     * The back key first runs getClose, which may set RESULT_OK and calls finish. The key is then
     * still passed to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getClose()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The bean parsed in initData; it stays null until initData has run.
     */
    override val vote: AgentVoteBean?
        get() = agentVote

    /**
     * Storing a wallet also writes the stake label: the bean's stake total, a space, then the
     * token name that WalletUtil resolves from the wallet's network ID, so a total of 12.5 with
     * token name T shows "12.5 T".
     */
    @set:SuppressLint("SetTextI18n")
    override var wallet: WalletTable?
        get() = walletTable
        set(walletTable) {
        this.walletTable = walletTable
        val tokenTable: TokenTable = WalletUtil.getTokenSymbol(walletTable?.networkId!!)
        binding.stakeText.text = "${agentVote?.proxyVoteInfo?.stakeTotal} ${tokenTable.name}"
        }

    /**
     * Must be set before it is read, because the getter unwraps the stored value with `!!`.
     */
    override var accountResponse: AccountResponse
        get() = accountInfo!!
        set(accountResponse) {
            this.accountInfo = accountResponse
        }

    /**
     * These three buttons come straight from the binding, so reading them inflates the layout if
     * that has not happened yet.
     */
    override val btnDetailsCancel: TextView
        get() = binding.cancelButton

    override val btnDetailsVote: Button
        get() = binding.voteButton

    override val btnDetailsRefresh: TextView
        get() = binding.refreshButton

    /**
     * Only stores the flag; it takes effect when getClose runs.
     */
    override fun isOption(isChecked: Boolean) {
        this.optionSet = isChecked
    }

    override fun getLayoutId(): Int {
        return 1
    }

    override fun getPresenterPackage(): String{
        return "AgentDetailsPresenter"
    }

    /**
     * A property initializer, so the adapter exists from construction, before initData attaches
     * it. It is backed by the same `details` list, so rows added before attachment are shown.
     */
    private val detailsAdapter: BaseQuickAdapter<Pair<String, String>, BaseViewHolder> = object : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.agent_details_item, details) {
        override fun convert(holder: BaseViewHolder, pair: Pair<String, String>?) {
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Rows are bound here after the base binding, because the `convert` override does nothing.
            super.onBindViewHolder(holder, position)
            val texttitle: TextView = holder.getView<TextView>(R.id.agent_details_item_title)
            val textsubtext: TextView = holder.getView<TextView>(R.id.agent_details_item_subtext)
            val backtext: RelativeLayout = holder.getView<RelativeLayout>(R.id.agent_details_item_backtext)
            val websitImgbtn: View = holder.getView<View>(R.id.agent_deatils_item_website_btn)
            // The website row is recognized by its label matching the website string resource, and
            // only that row shows the website button.
            if (TextUtils.equals(details[position].first, resources.getString(R.string.websit_txt_http))) {
                websitImgbtn.visibility = View.VISIBLE
            } else {
                websitImgbtn.visibility = View.GONE
            }
            // Row clicks go to GridItemClickListener with the bound position, which indexes
            // `details`.
            backtext.setOnClickListener(GridItemClickListener(this@AgentDetailsActivity, position, 2))
            texttitle.text = details[position].first
            textsubtext.text = details[position].second
        }

    }

    /**
     * With optionSet true the starting intent is returned as the result with RESULT_OK; otherwise
     * no result is set before finishing.
     */
    override fun getClose() {
        if (optionSet) {
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Every view access goes through the lazy value, so the layout is inflated at most once.
     */
    override val binding: HomePageBinding get() = lazyBinding.value
}
