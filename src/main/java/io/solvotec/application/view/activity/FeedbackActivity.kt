/*
 * Runs the feedback form while managing up to four attached images. FeedbackPresenter, created by
 * createPresenter, reaches the form widgets through this activity's FeedbackView getters. Picked
 * images go from openImagePicker through onActivityResult to the presenter's uploadImage. The
 * uploadSuccess and uploadImgFail callbacks keep two parallel lists: previewPaths holds local
 * previews and uploadedData holds the data strings passed to uploadSuccess. imageAdapter draws one
 * cell per preview, plus an add cell while fewer than four exist, and getImageDataStr joins
 * uploadedData into one string.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.decoration.DividerDecoration
import app.image.PickerImageEngine
import app.language.getAppLanguage
import app.dialog3.DispatchClickListener
import app.dialog3.LoadingDialog
import app.listener.ActivityClickListener2
import app.listener.ClickDispatcher
import app.listener.MultiClickListener
import app.listener.PermissionList
import app.tron.BaseMvpActivity
import app.ui.binding.SearchBinding2
import app.ui.binding.ThreeIconBinding2
import app.ui.holder.BindingViewHolder
import app.util.DialogUtils
import app.wallet4.FeedbackPresenter
import permissions.dispatcher.PermissionUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.FeedbackView
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.util.LinkedList

@Route(path = "/main/activity/feedback")
class FeedbackActivity : BaseMvpActivity<FeedbackView, FeedbackPresenter>(), FeedbackView {

    /**
     * Kept the same length as uploadedData, because uploadSuccess adds to both lists and
     * uploadImgFail clears both.
     */
    var previewPaths =  ArrayList<String>()
    var uploadedData =  ArrayList<String>()

    /**
     * Joins uploadedData with commas and no trailing separator. For example, ["a", "b"] gives
     * "a,b", a single item gives just that item, and an empty list returns an empty string.
     */
    override fun getImageDataStr(): String {

        val data = StringBuffer()
        if (uploadedData.size > 0){
            for (i in 0 until uploadedData.size) {
                data.append(uploadedData.get(i))
                if (i < uploadedData.size - 1){
                    data.append(",")
                }
            }
            return data.toString()
        }
        return ""
    }
    override val binding: SearchBinding2 get() = bindingLazy.value

    /**
     * Uses the same ordered lazy lookup as other screens, with i tracking the current ID for the
     * exception. The AppCompatImageView, SmartRefreshLayout, Toolbar and one FontTextView are
     * checked for presence but are not passed to SearchBinding2. The root must be a LinearLayout
     * or the cast fails.
     */
    val bindingLazy = lazy {
        val view = getLayoutInflater().inflate(2131558483, null, false)
        var i = 2131361934
        val imageButton: AppCompatImageButton? = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361934)
        if (imageButton != null) {
            i = 2131362221
            val contractWay: FontEditText? = ViewBindings.findChildViewById<FontEditText>(view, 2131362221)
            if (contractWay != null) {
                i = 2131362494
                val feedbackContent: FontEditText? = ViewBindings.findChildViewById<FontEditText>(view, 2131362494)
                if (feedbackContent != null) {
                    i = 2131362495
                    val feedbackContentNum: FontTextView? = ViewBindings.findChildViewById<FontTextView>(view, 2131362495)
                    if (feedbackContentNum != null) {
                        i = 2131362497
                        val feedbackType: FontTextView? = ViewBindings.findChildViewById<FontTextView>(view, 2131362497)
                        if (feedbackType != null) {
                            i = 2131362622
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362622) != null) {
                                i = 2131362654
                                val emptyText: FontTextView? = ViewBindings.findChildViewById<FontTextView>(view, 2131362654)
                                if (emptyText != null) {
                                    i = 2131363284
                                    val resultList: RecyclerView? = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284)
                                    if (resultList != null) {
                                        i = 2131363291
                                        if (ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131363291) != null) {
                                            i = 2131363467
                                            val selectFeedTypeLayout: RelativeLayout? = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363467)
                                            if (selectFeedTypeLayout != null) {
                                                i = 2131363545
                                                val submitText: FontTextView? = ViewBindings.findChildViewById<FontTextView>(view, 2131363545)
                                                if (submitText != null) {
                                                    i = 2131363627
                                                    if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                                                        i = 2131364261
                                                        if (ViewBindings.findChildViewById<FontTextView>(view, 2131364261) != null) {
                                                            i = 2131364439
                                                            val footerLayout: RelativeLayout? = ViewBindings.findChildViewById<RelativeLayout>(view, 2131364439)
                                                            if (footerLayout != null) {
                                                                return@lazy SearchBinding2(
                                                                    view as LinearLayout, imageButton,
                                                                    contractWay, feedbackContent,
                                                                    feedbackContentNum, feedbackType,
                                                                    emptyText, resultList,
                                                                    selectFeedTypeLayout, submitText,
                                                                    footerLayout
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing view, because i was set just before that view's lookup.
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, 2131099701))
        // Four columns, so the at most four cells fit on one row.
        val layoutManager = GridLayoutManager(this, 4)
        binding.resultList.setLayoutManager(layoutManager)
        binding.resultList.addItemDecoration(DividerDecoration())
        // imageAdapter is a property initialized during construction, so it already exists here
        // even though it is declared further down.
        binding.resultList.setAdapter(imageAdapter)
        binding.backButton.setOnClickListener(MultiClickListener(this, 14))
        binding.footerLayout.setOnClickListener(ClickDispatcher(this, 14))
    }


    @SuppressLint("SetTextI18n")
    override fun uploadImgFail() {
        // A failure drops every image, not only the latest one. Both lists are emptied, the
        // counter reads 0/4 and the grid falls back to a single add cell.
        previewPaths.clear()
        uploadedData.clear()
        binding.emptyText.setText("${previewPaths.size}/4")
        imageAdapter.notifyDataSetChanged()
    }


    @SuppressLint("SetTextI18n")
    override fun uploadSuccess(data: String, previewPath: String) {
        // Adds one preview and its data together, then refreshes the counter and the grid. For
        // example, the counter reads 2/4 after the second success, and at four the add cell
        // disappears.
        previewPaths.add(previewPath)
        uploadedData.add(data)
        binding.emptyText.setText("${previewPaths.size}/4")
        imageAdapter.notifyDataSetChanged()
    }

    override fun uploadFail(message: String) {
    }


    /**
     * Adapter over previewPaths. Positions below previewPaths.size show images, and position
     * previewPaths.size, when present, is the add cell.
     */
    private val imageAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // With 2 previews the count is 3 (two images and the add cell). At 4 the count stays 4, so
        // no add cell is offered once the limit is reached.
        override fun getItemCount(): Int {

            if (previewPaths.size == 4) {
                return 4
            }
            return previewPaths.size + 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BindingViewHolder<ThreeIconBinding2>(
                ThreeIconBinding2.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder as BindingViewHolder<ThreeIconBinding2>
            val cellBinding = cell.binding
            // The add cell shows only leftIcon. Image cells show centerIcon and load the preview
            // into rightIcon, circle-cropped, with the same drawable used as both placeholder and
            // error image.
            if (this@FeedbackActivity.previewPaths.size == position) {
                cellBinding.centerIcon.visibility = View.INVISIBLE
                cellBinding.rightIcon.visibility = View.INVISIBLE
                cellBinding.leftIcon.visibility = View.VISIBLE
            } else {
                cellBinding.centerIcon.visibility = View.VISIBLE
                cellBinding.rightIcon.visibility = View.VISIBLE
                cellBinding.leftIcon.visibility = View.INVISIBLE
                val option: com.bumptech.glide.request.RequestOptions = com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.icon_avatar).circleCrop()
                    .error(R.drawable.icon_avatar)
                com.bumptech.glide.Glide.with(this@FeedbackActivity)
                    .load(this@FeedbackActivity.previewPaths.get(position))
                    .apply(option).into(cellBinding.rightIcon)
            }
            // The centerIcon and the whole cell both carry the position as a tag, so their
            // listeners can tell which cell was clicked. The tag is reset on every bind because
            // holders are recycled.
            cellBinding.centerIcon.setTag(position)
            cellBinding.centerIcon.setOnClickListener(DispatchClickListener(this@FeedbackActivity, this, 17))
            cell.itemView.setTag(position)
            cell.itemView.setOnClickListener(ActivityClickListener2(this@FeedbackActivity, 9))
        }
    }

    /**
     * Configures the gallery picker for images and starts it with request code 200, which
     * onActivityResult matches.
     */
    fun openImagePicker() {

        val dialogBuilder = PictureSelector.create(this)
        val alert = dialogBuilder.openGallery(PictureMimeType.ofImage())
        alert.isSingleDirectReturn(true)
        alert.imageEngine(PickerImageEngine.getInstance())

        val local = getAppLanguage(this)
        val languageType: Int
        // Any locale whose language code contains zh selects one picker language setting; every
        // other locale selects the other.
        if (local.language.contains("zh")) languageType = 0
        else languageType = 2
        alert.setLanguage(languageType)

        // Limits the selection to the free slots; for example, with 1 preview the picker allows 3
        // more.
        var remaining = 4 - previewPaths.size
        alert.maxSelectNum(remaining)
        alert.selectionMode(2)
        alert.isPreviewImage(true)
        alert.isCamera(true)
        alert.isCompress(true)
        alert.isGif(true)
        alert.forResult(200)
    }

    /**
     * Handles only a successful result for request 200. A loading dialog tagged upload_img is
     * shown first, then every selected item is copied into a LinkedList and handed to the
     * presenter's uploadImage. A cancelled pick does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {

            var  mediaItems =  LinkedList<LocalMedia>()
            var text  = getString(R.string.uploading_img)
            LoadingDialog(this, "upload_img", text).show()
            for (item in PictureSelector.obtainMultipleResult(data)){
                mediaItems.add(item)
            }
            getPresenter().uploadImage(mediaItems)
        }
    }

    override fun createPresenter(): FeedbackPresenter {
        return FeedbackPresenter()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2 is handled; other codes reach only the superclass.
        if (requestCode == 2) {

            // When the grant check fails, the activity returns silently if shouldShowRequestPermissionRationale is true for
            // PermissionList.permissions; otherwise it shows the permission dialog. The picker
            // opens only when the check passes.
            if (!PermissionUtils.verifyPermissions(*grantResults)) {
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PermissionList.permissions)) {
                    return
                }
                DialogUtils.showPermissionDialog(this)
                return
            }
            openImagePicker()
        }
    }

    /**
     * This and the following getters hand the presenter the widgets held by the lazily built
     * binding.
     */
    override fun chooseFeedbackType(): RelativeLayout {
        return binding.selectFeedTypeLayout
    }

    override fun getFeedbackType(): FontTextView {
        return binding.feedbackType
    }

    override fun getFeedbackContentAppCompatEditText(): FontEditText {
        return binding.feedbackContent
    }


    override fun getContractWay(): FontEditText {
        return binding.contractWay
    }

    override fun getContentNumTextView(): FontTextView {
        return binding.feedbackContentNum
    }

    override fun submit(): FontTextView {
        return binding.submit
    }


    override fun getFragmentManagerMethod(): FragmentManager {
        return getSupportFragmentManager()
    }


    override fun finishActivity() {
        finish()
    }

    companion object {
        const val defaultIndex = 0
    }

}
