/*
 * Shows the details of one DApp: its logo, name, rating, screenshots, the latest comments, the
 * user's own comment and related apps. The presenter created by createPresenter calls
 * onDAppDetail, setWallet and setIsCollections through IDappDetailsView, and onDAppDetail fills
 * the backing lists that four RecyclerView adapters read before telling each adapter to refresh.
 * onCreate must run first, because it sets up the blur layer, the click listeners, the adapters
 * and the looping fade animator. The getters at the end hand the loading and date layouts, the
 * icon and that animator back to callers holding the view interface.
 */
package io.solvotec.application.view.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.DAppDetail
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IDappDetailsView
import com.soldedex.iso.plugin.eos.presenter.DappDetailsPresenter
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.RatingBar
import com.soldedex.iso.uicore.widget.round.RoundTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.ui.animation.ViewAnimationUpdater
import app.tron.BaseMvpActivity
import eightbitlab.com.blurview.RenderScriptBlur
import eightbitlab.com.blurview.BlockingBlurController
import crypto.HashUtils
import app.comparator.DappLauncher
import app.ui.binding.DetailFragmentBinding
import app.dialog3.DispatchClickListener
import app.dialog3.ToastHelper
import app.wallet4.EventRouter
import app.image.ImageLoader
import app.listener.ActivityClickListener2
import app.listener.ClickDispatcher
import app.listener.DappDetailClickListener
import app.listener.DappDetailsClickListener
import app.listener.DappDetailsPopupListener
import app.listener.DappShareClickListener
import app.image.ImageLoader as ImageOptions
import app.util.AppUtils
import eightbitlab.com.blurview.BlurView
import io.solvotec.jeos.net.response.AccountResponse
import java.math.BigDecimal
import java.util.ArrayList

/**
 * Reached by router path; the MVP base class pairs this view with the DappDetailsPresenter
 * returned from createPresenter and exposes it as presenter.
 */
@Route(path = "/main/activity/dapp/details")
class DappDetailsActivity : BaseMvpActivity<IDappDetailsView, DappDetailsPresenter>(), IDappDetailsView {
    /**
     * Backing list of imageAdapter; onDAppDetail clears and refills it, then calls
     * notifyDataSetChanged, so the adapter always renders this list's current contents.
     */
    val imageUrls = ArrayList<String>()
    /**
     * Backing list of commentAdapter; onBindViewHolder indexes it by adapter position, so it must
     * change only before a notifyDataSetChanged call.
     */
    private val comments = ArrayList<DAppDetail.AppCommentListBean>()
    /**
     * Backing list of recommendAdapter, replaced wholesale on each onDAppDetail.
     */
    private val recommendApps = ArrayList<DAppDetail.RecommendAppListBean>()
    /**
     * Backing list of tagAdapter; onCreate adds three entries and nothing else changes it, so that
     * list always shows three rows.
     */
    private val tags = ArrayList<String>()

    /**
     * Set by setWallet; onDAppDetail reads it only when the user has not commented, so the avatar
     * and account name appear only if setWallet ran before the detail arrived.
     */
    private var wallet: WalletTable? = null
    /**
     * Assigned in onCreate; getobjectAnimation reads it, so calling that getter before onCreate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var objectAnimation: ValueAnimator
    /**
     * Views whose alpha the animator end listener resets to 1; onCreate stores only the loading
     * layout, under key 0.
     */
    val viewMap = HashMap<Int, View>()
    /** The long-press popup of the user's own comment, built once by DappDetailsPopupListener. */
    var popup: app.popup.PopupBuilder? = null

    // Binds every required view of the layout; the id of the first missing one is reported
    override val binding: DetailFragmentBinding by lazy {
        // Inflated without a parent, so the root's own layout params are not applied until the
        // base class attaches it.
        val rootView = layoutInflater.inflate(R.layout.activity_dapp_details, null, false)
        // Each lookup first stores its id here, so on failure id names exactly the view that was
        // not found.
        var id = R.id.blur_view
        run {
            // A null result jumps out of run via return@run to the throw below; only when every
            // lookup succeeds does return@lazy deliver the binding.
            val blurView = ViewBindings.findChildViewById<BlurView>(rootView, id) ?: return@run
            id = R.id.round_button
            val roundButton = ViewBindings.findChildViewById<RoundTextView>(rootView, id) ?: return@run
            id = R.id.action_text
            val actionText = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.subtitle_text
            val subtitleText = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.price_text
            val priceText = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.time_text
            val timeText = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.cover_image
            val coverImage = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@run
            id = R.id.favorite_icon
            val favoriteIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@run
            id = R.id.share_icon
            val shareIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@run
            id = R.id.dapp_iv_icon
            val dappIvIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@run
            id = R.id.rating_bar
            val ratingBar = ViewBindings.findChildViewById<RatingBar>(rootView, id) ?: return@run
            id = R.id.comment_list
            val commentList = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
            id = R.id.tv_name
            val introText = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.date_text
            val dateText = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.tv_type
            val countText = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.description_text
            val descriptionText = ViewBindings.findChildViewById<ExpandableTextView>(rootView, id) ?: return@run
            id = R.id.avatar_image
            val avatarImage = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = R.id.arrow_icon
            val arrowIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@run
            id = R.id.close_icon
            val closeIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@run
            id = R.id.ll_dapp_date
            val llDappDate = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            id = R.id.ll_dapp_load
            val llDappLoad = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            id = R.id.ll_content
            val tagLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            id = R.id.divider_view
            // This and the other lookups with an unused result are only checked for existence;
            // their views are not passed to the binding.
            ViewBindings.findChildViewById<View>(rootView, id) ?: return@run
            id = R.id.tag_title_text
            ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.tag_more_text
            ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.image_list
            val imageList = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
            id = R.id.image_list_layout
            ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: return@run
            id = R.id.scroll_view
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(rootView, id) ?: return@run
            id = R.id.second_rating_bar
            val secondRatingBar = ViewBindings.findChildViewById<RatingBar>(rootView, id) ?: return@run
            id = R.id.third_rating_bar
            val thirdRatingBar = ViewBindings.findChildViewById<RatingBar>(rootView, id) ?: return@run
            id = R.id.related_list
            val relatedList = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
            id = R.id.more_icon
            val moreIcon = ViewBindings.findChildViewById<AppCompatImageView>(rootView, id) ?: return@run
            id = R.id.review_list
            val reviewList = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
            id = R.id.review_list_layout
            ViewBindings.findChildViewById<RelativeLayout>(rootView, id) ?: return@run
            id = R.id.my_comment_text
            val myCommentText = ViewBindings.findChildViewById<ExpandableTextView>(rootView, id) ?: return@run
            id = R.id.label1_text
            val label1Text = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.label2_text
            val label2Text = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.label3_text
            val label3Text = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.label4_text
            ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.note_text
            val noteText = ViewBindings.findChildViewById<ExpandableTextView>(rootView, id) ?: return@run
            id = R.id.value1_text
            val value1Text = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.value2_text
            val value2Text = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.value3_text
            val value3Text = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.title_text
            val titleText = ViewBindings.findChildViewById<FontTextView>(rootView, id) ?: return@run
            id = R.id.row1_layout
            val row1Layout = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            id = R.id.row2_layout
            val row2Layout = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            id = R.id.row3_layout
            val row3Layout = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            id = R.id.row4_layout
            val row4Layout = ViewBindings.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            // The constructor takes the found views positionally, so their order here must match
            // DetailFragmentBinding's parameter order exactly.
            return@lazy DetailFragmentBinding(
                rootView as RelativeLayout, blurView,
                roundButton, actionText, subtitleText, priceText, timeText,
                coverImage, favoriteIcon, shareIcon, dappIvIcon, ratingBar,
                commentList, introText, dateText, countText, descriptionText,
                avatarImage, arrowIcon, closeIcon, llDappDate, llDappLoad,
                tagLayout, imageList, scrollView, secondRatingBar, thirdRatingBar,
                relatedList, moreIcon, reviewList, myCommentText, label1Text,
                label2Text, label3Text, noteText, value1Text, value2Text,
                value3Text, titleText, row1Layout, row2Layout,
                row3Layout, row4Layout
            )
        }
        // getResourceName turns the stored id into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    /**
     * Loads each URL from imageUrls with Glide using the shared thumbnail options into a rounded
     * image.
     */
    private val imageAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image, imageUrls) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            val ivIcon = helper.getView<RoundedImageView>(R.id.iv_icon)
            com.bumptech.glide.Glide.with(ivIcon).load(item).apply(ImageOptions.thumbnailOptions).into(ivIcon)
            // A new DispatchClickListener is attached on every bind, carrying this activity, the
            // holder and the constant 15.
            ivIcon.setOnClickListener(DispatchClickListener(this@DappDetailsActivity, helper, 15))
        }
    }

    /**
     * Fills rows in onBindViewHolder rather than convert, reading comments by position i; convert
     * below is therefore a no-op.
     */
    private val commentAdapter = object : BaseQuickAdapter<DAppDetail.AppCommentListBean, BaseViewHolder>(R.layout.item_comment, comments) {
        @SuppressLint("SimpleDateFormat")
        override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
            // The base call creates or recycles the row first, so the getView lookups below find
            // the row's views.
            super.onBindViewHolder(holder, i)
            val tvSubComments = holder.getView<ExpandableTextView>(R.id.tv_sub_comments)
            val tvDetails = holder.getView<ExpandableTextView>(R.id.tv_details)
            val ivIcon = holder.getView<ImageView>(R.id.iv_avatar)
            val tvContent = holder.getView<TextView>(R.id.tv_content)
            val tvTime = holder.getView<TextView>(R.id.tv_time)
            val tvType = holder.getView<TextView>(R.id.tv_type)
            val llContent = holder.getView<LinearLayout>(R.id.ll_content)
            (holder.getView<RatingBar>(R.id.rb_star)).setStar(comments[i].score)
            tvContent.text = comments[i].account
            tvTime.text = comments[i].createTime
            tvType.text =
                resources.getString(R.string.dapp_txt_branch, comments[i].score.toString())
            // Null or empty comment text is replaced by a fixed string, so the expandable text
            // never shows blank.
            val mCommentText = comments[i].commentText
            tvSubComments.setContent(
                if (null == mCommentText || mCommentText.isEmpty()) getString(R.string.dapp_not_write_conmment) else comments[i].commentText
            )
            ImageLoader.load(comments[i].avatar, ivIcon)
            // Only a comment whose status equals 3 shows its reply block; every other status hides
            // it, which also clears state left by a recycled row.
            if (comments[i].status == 3) {
                llContent.visibility = View.VISIBLE
                tvDetails.setContent(comments[i].reply)
            } else {
                llContent.visibility = View.GONE
            }
        }

        override fun convert(helper: BaseViewHolder, item: DAppDetail.AppCommentListBean?) = Unit
    }

    /**
     * Both adapters get the activity's own lists, so clearing and refilling those lists plus a
     * notify call is how their contents change.
     */
    private val recommendAdapter = RecommendAppAdapter(recommendApps)
    private val tagAdapter = TagAdapter(tags)

    /**
     * Held for IDappDetailsView; nothing in this class reads it.
     */
    override var accountResponse: AccountResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets up the blur view to blur the window content behind it, clearing each frame with the
        // window background.
        val targetView = binding.blurView
        // The blur radius is 5sp converted to pixels, so it scales with the user's font size
        // setting.
        val radius = AppUtils.spToPx(this, 5f)
        val decorView = window?.decorView
        // The cast is unchecked for null, so a missing decor view throws here before decorView!!
        // on the next line is reached.
        val rootView = decorView?.findViewById<View>(android.R.id.content) as ViewGroup
        val windowBackground = decorView!!.background

        val blurOptions = targetView.setupWith(rootView) as BlockingBlurController
        blurOptions.frameClearDrawable = windowBackground
        blurOptions.blurAlgorithm = RenderScriptBlur(this)
        blurOptions.blurRadius = radius.toFloat()
        // Declares that the blur view's position and scale stay fixed relative to the root, so the
        // library can skip recomputing them each frame.
        blurOptions.hasFixedTransformationMatrix = true

        transparencyBar(this)

        // The listener classes receive this activity plus an index; the same class is reused with
        // indices 0, 1 and 2 for different views further down.
        binding.roundButton.setOnClickListener(DappShareClickListener(this, 0))
        binding.priceText.setOnClickListener(DappDetailClickListener(this, 0))
        binding.coverImage.setOnClickListener(DappDetailsClickListener(this, 0))
        binding.closeIcon.setOnClickListener(ClickDispatcher(this, 12))

        // Three entries give tagAdapter three rows; its convert does nothing, so each row is the
        // bare item_image layout.
        tags.add("")
        tags.add("")
        tags.add("")
        val relatedLayoutManager = LinearLayoutManager(this)
        relatedLayoutManager.orientation = RecyclerView.HORIZONTAL
        binding.relatedList.layoutManager = relatedLayoutManager
        // The horizontal related list shows the screenshot URLs from imageAdapter.
        binding.relatedList.adapter = imageAdapter
        binding.commentList.layoutManager = LinearLayoutManager(this)
        binding.commentList.adapter = commentAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        binding.reviewList.layoutManager = linearLayoutManager
        // Recommended apps scroll horizontally in reviewList.
        binding.reviewList.adapter = recommendAdapter

        binding.actionText.setOnClickListener(DappShareClickListener(this, 1))
        binding.subtitleText.setOnClickListener(DappDetailClickListener(this, 1))
        binding.favoriteIcon.setOnClickListener(DappDetailsClickListener(this, 1))
        // Scroll changes of the main scroll view go to EventRouter with the constant 14.
        binding.scrollView.setOnScrollChangeListener(EventRouter(this, 14))

        val imageLayoutManager = LinearLayoutManager(this)
        imageLayoutManager.orientation = RecyclerView.HORIZONTAL
        binding.imageList.layoutManager = imageLayoutManager
        // The horizontal image list shows the three tagAdapter rows.
        binding.imageList.adapter = tagAdapter
        val loadingKey = 0
        // Registers the loading layout so the end listener restores its alpha.
        viewMap[loadingKey] = binding.llDappLoad
        // 注意，这里是浮点型的，记得写f，不然会error

        objectAnimation = ValueAnimator.ofFloat(1f, 0.3f, 0.3f, 1f)
        objectAnimation.repeatCount = ValueAnimator.INFINITE
        objectAnimation.repeatMode = ValueAnimator.RESTART
        objectAnimation.duration = 3000L

        // The per-frame value goes to ViewAnimationUpdater with the constant 3.
        objectAnimation.addUpdateListener(ViewAnimationUpdater(this, 3))
        objectAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // With infinite repeats this runs only when the animator is stopped through cancel or
            // end, and it puts every view in viewMap back to full opacity so none stays faded.
            override fun onAnimationEnd(animation: Animator) {
                for (item in viewMap) {
                    item.value.alpha = 1f
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        objectAnimation.start()
        binding.shareIcon.setOnClickListener(DappDetailClickListener(this, 2))
    }

    /**
     * Copies the loaded detail field by field into a new CoinApp with sort fixed at 0 and passes
     * it to DappLauncher.openDapp with this activity's fragment manager.
     */
    fun showShareDialog() {
        // Nothing happens until the detail has loaded and dappDetailsBean is non-null.
        val dappDetailsBean = presenter.dappDetailsBean
        if (null != dappDetailsBean) {
            val coinApp = CoinApp()
            coinApp.id = dappDetailsBean.id
            coinApp.appName = dappDetailsBean.appName
            coinApp.description = dappDetailsBean.description
            coinApp.logo = dappDetailsBean.logo
            coinApp.languageId = dappDetailsBean.languageId
            coinApp.path = dappDetailsBean.path
            coinApp.score = dappDetailsBean.score
            coinApp.isHasFullScreen = dappDetailsBean.isHasFullScreen
            coinApp.backgroundType = dappDetailsBean.backgroundType
            coinApp.background = dappDetailsBean.background
            coinApp.isOfficial = dappDetailsBean.isOfficial
            coinApp.language = dappDetailsBean.language
            coinApp.isSupportAndroid = dappDetailsBean.isSupportAndroid
            coinApp.isSupportIos = dappDetailsBean.isSupportIos
            coinApp.sort = 0
            coinApp.chainTypes = dappDetailsBean.chainTypes
            val supportFragmentManager = supportFragmentManager
            DappLauncher.openDapp(this, coinApp, supportFragmentManager, null)
        }
    }


    override fun createPresenter(): DappDetailsPresenter {
        return DappDetailsPresenter()
    }

    /**
     * Each call replaces everything shown, so a second delivery redraws the page instead of
     * appending to it.
     */
    override fun onDAppDetail(aAppDetail: DAppDetail) {
        ImageLoader.load(aAppDetail.logo, binding.moreIcon)
        ImageLoader.load(aAppDetail.logo, binding.dappIvIcon)
        binding.titleText.text = aAppDetail.appName
        binding.dateText.text = aAppDetail.appName
        binding.introText.text = aAppDetail.description
        // The score is cut down to a whole number of stars; for example 4.7 becomes BigDecimal
        // 4.7, setScale 0 rounding down gives 4, and both rating bars get 4.0; if parsing throws,
        // f stays 0.
        var f = 0f
        try {
            val bigDecimal = BigDecimal(aAppDetail.score.toString())
            f = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN).toFloat()
        } catch (e: Exception) {
        }
        binding.ratingBar.setStar(f)
        binding.countText.text =
            resources.getString(R.string.wallet_find_s_comment_num, aAppDetail.commentSize.toString())
        // Only resources whose type equals 1 become image URLs; others are skipped.
        imageUrls.clear()
        val resourceList = aAppDetail.appResourceList
        val size = resourceList.size
        for (i in 0 until size) {
            // The element is cast explicitly, so an element of another type throws
            // ClassCastException.
            val appResourceListBean = resourceList[i] as DAppDetail.AppResourceListBean
            if (appResourceListBean.type == 1) {
                imageUrls.add(appResourceListBean.resourceUrl)
            }
        }
        imageAdapter.notifyDataSetChanged()
        binding.descriptionText.setContent(
            if (!TextUtils.isEmpty(aAppDetail.context)) aAppDetail.context else getString(R.string.wallet_find_no_brief_introduction)
        )
        binding.timeText.text =
            resources.getString(R.string.dapp_txt_comment_num, aAppDetail.commentSize.toString())
        binding.label3Text.text =
            resources.getString(R.string.dapp_txt_branch, aAppDetail.score.toString())
        binding.thirdRatingBar.setStar(f)
        comments.clear()
        val commentList = aAppDetail.appCommentList
        // At most three comments are listed; with five in the detail, the first three are kept,
        // and the list holds its own copy of them.
        comments.addAll(if (commentList.size > 3) commentList.subList(0, 3) else commentList)
        // With at least one comment the value3 text hides and priceText shows, and with none it is
        // the other way round, so only one of the two is ever visible.
        if (aAppDetail.appCommentList.size > 0) {
            binding.value3Text.visibility = View.GONE
            binding.priceText.visibility = View.VISIBLE
        } else {
            binding.value3Text.visibility = View.VISIBLE
            binding.priceText.visibility = View.GONE
        }
        // When the user has commented, row2 shows their own comment, and long-pressing row1 opens
        // the popup.
        if (aAppDetail.isCommented) {
            binding.row1Layout.setOnLongClickListener(DappDetailsPopupListener(this))
            binding.row3Layout.visibility = View.GONE
            binding.row2Layout.visibility = View.VISIBLE
            val myComment = aAppDetail.myComment
            if (myComment != null) {
                ImageLoader.load(myComment.avatar, binding.avatarImage)
                binding.label1Text.text = myComment.account
                binding.secondRatingBar.setStar(myComment.score.toFloat())
                binding.value1Text.text = myComment.createTime
                binding.label2Text.text = resources.getString(
                    R.string.dapp_txt_branch,
                    myComment.score.toString()
                )
                val mCommentText = myComment.commentText
                binding.myCommentText.setContent(
                    if (null == mCommentText || mCommentText.isEmpty()) getString(R.string.dapp_not_write_conmment) else myComment.commentText
                )
                // Uses the same status 3 rule as the comment rows to decide whether the reply is
                // shown.
                if (myComment.status == 3) {
                    binding.tagLayout.visibility = View.VISIBLE
                    binding.noteText.setContent(myComment.reply)
                } else {
                    binding.tagLayout.visibility = View.GONE
                }
            }
        } else {
            // When the user has not commented, row3 shows the current wallet instead.
            binding.row3Layout.visibility = View.VISIBLE
            binding.row2Layout.visibility = View.GONE //默认加载的是头像
            val wallet = wallet
            if (wallet != null) {
                // The avatar URL is a Gravatar address keyed by the MD5 of account name plus chain
                // name, so the same account on another chain gets a different picture; the
                // robohash default draws a generated image for unknown hashes.
                ImageLoader.load(
                    "http://www.gravatar.com/avatar/" + HashUtils.md5(
                        wallet.accountName + wallet.network.chainName
                    ) + "?s=256&d=robohash", binding.arrowIcon
                )
                binding.value2Text.text = wallet.accountName
            }
        }
        commentAdapter.notifyDataSetChanged()
        // The recommendations row is hidden when the list is empty and shown otherwise.
        if (aAppDetail.recommendAppList.isEmpty()) {
            binding.row4Layout.visibility = View.GONE
        } else {
            binding.row4Layout.visibility = View.VISIBLE
        }
        recommendApps.clear()
        recommendApps.addAll(aAppDetail.recommendAppList)
        recommendAdapter.notifyDataSetChanged()
    }

    /**
     * Swaps the share icon's drawable between the collected and not-collected images; the toast
     * naming the new state shows only when toast is true, so a silent state restore can reuse this
     * call.
     */
    override fun setIsCollections(state: Boolean, toast: Boolean) {
        binding.shareIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                if (state) R.drawable.collection_select else R.drawable.collection_nomal
            )
        )
        if (toast) ToastHelper.getInstance()
            .show(
                if (state) getString(R.string.wallet_find_has_collected) else getString(
                    R.string.wallet_find_hasnot_collected
                )
            )
    }

    /**
     * Only stores the wallet, and the avatar waits for the next onDAppDetail.
     */
    override fun setWallet(wallet: WalletTable?) {
        this.wallet = wallet
    }

    /**
     * Each recommended app shows its logo and name, and tapping the logo triggers
     * ActivityClickListener2 with the item and the constant 6.
     */
    class RecommendAppAdapter(dataList: ArrayList<DAppDetail.RecommendAppListBean>) : BaseQuickAdapter<DAppDetail.RecommendAppListBean, BaseViewHolder>(R.layout.item_app_dapp, dataList) {
        override fun convert(helper: BaseViewHolder, item: DAppDetail.RecommendAppListBean?) {
            val ivIcon = helper.getView<ImageView>(R.id.iv_logo)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            // The item is handled as nullable, so a null row leaves the name empty and passes null
            // to the loader and the listener.
            ImageLoader.load(item?.logo, ivIcon)
            tvName?.text = item?.appName
            ivIcon?.setOnClickListener(ActivityClickListener2(item, 6))
        }
    }

    /**
     * Its convert does nothing, so its rows keep the item_image layout as inflated.
     */
    class TagAdapter(dataList1: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image, dataList1) {
        override fun convert(helper: BaseViewHolder, item: String?) = Unit
    }

    /**
     * These getters implement IDappDetailsView, letting code that holds only the view interface
     * reach the loading layout, icon, date layout and animator.
     */
    override fun getllDapp_load(): LinearLayout {
        return binding.llDappLoad
    }

    override fun getdapp_iv_icon(): ImageView {
        return binding.dappIvIcon
    }

    override fun getllDapp_date(): LinearLayout {
        return binding.llDappDate
    }



    /**
     * Returns the animator created in onCreate, so it must not be called before onCreate.
     */
    override fun getobjectAnimation(): ValueAnimator {
        return objectAnimation
    }


    /**
     * Token data is accepted but ignored here.
     */
    override fun setTokenTable(data: TokenTable?) = Unit

}
