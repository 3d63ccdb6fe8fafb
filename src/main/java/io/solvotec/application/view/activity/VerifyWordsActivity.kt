/*
 * Mnemonic verification screen that shows the phrase's words shuffled in one list and twelve
 * selection slots in another. The phrase comes from the "mnemonic" intent extra and is split on
 * single spaces into wordPool. Each of the two RecyclerViews gets its own VirtualLayoutManager and
 * DelegateAdapter: SelectedWordsAdapter renders selectedWords into the slots, and WordPoolAdapter
 * renders wordPool, greying out words already picked. The click listeners for pool words and slots
 * are given the activity, the adapter and the item position, which gives them what they need to
 * update selectedWords and refresh the lists.
 */
package io.solvotec.application.view.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dd.ShadowLayout
import com.soldedex.iso.uicore.recycler.WrapRecyclerView
import com.soldedex.iso.uicore.widget.FontButton
import com.soldedex.iso.uicore.widget.round.RoundTextView
import java.util.Collections
import java.util.LinkedList
import app.activity.BaseActivity2
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import display.ScreenUtils
import app.util.AppUtils
import app.wallet4.ClickActionHandler
import app.ui.binding.ButtonBarBinding
import app.ui.binding.DualRecyclerBinding
import app.ui.binding.EmptyDataBinding
import app.ui.binding.RoundTextBinding2
import app.ui.holder.BindingViewHolder
import app.listener.ViewClickHandler
import app.listener.WordPickClickListener
import app.listener.ClickDispatcher2

/**
 * 助记词验证页面
 */
@Route(path = "/main/activity/verify/words")
class VerifyWordsActivity : BaseActivity2() {
    val mnemonicKey: String = "mnemonic"
    var wordPool: LinkedList<String> = LinkedList()
    /**
     * Each entry pairs a wordPool index with its word, so repeated words at different pool
     * positions stay distinct. List order decides which slot shows which pick.
     */
    var selectedWords: LinkedList<Pair<Int, String>> = LinkedList()
    var selectedAdapter: SelectedWordsAdapter? = null
    var poolAdapter: WordPoolAdapter? = null

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        HeaderAdapter()
        selectedAdapter = SelectedWordsAdapter()
        poolAdapter = WordPoolAdapter()

        val rightLayoutManager = VirtualLayoutManager(this)
        val leftLayoutManager = VirtualLayoutManager(this)

        binding.rightList.layoutManager = rightLayoutManager
        binding.leftList.layoutManager = leftLayoutManager

        // Adapters are attached before wordPool is filled, which is why notifyDataSetChanged is
        // called once the words are loaded.
        val rightDelegateAdapter = DelegateAdapter(rightLayoutManager)
        val leftDelegateAdapter = DelegateAdapter(leftLayoutManager)

        rightDelegateAdapter.addAdapter(selectedAdapter)
        leftDelegateAdapter.addAdapter(poolAdapter)

        binding.rightList.adapter = rightDelegateAdapter
        binding.leftList.adapter = leftDelegateAdapter



        // With no extra, the empty string still splits into one empty element, so the pool then
        // holds a single blank word.
        val mnemonic = intent?.getStringExtra(mnemonicKey) ?: ""
        wordPool.addAll(mnemonic.split(" "))
        // Shuffling reorders the pool after loading, so pool indices stored in selectedWords refer
        // to the shuffled order.
        Collections.shuffle(wordPool)
        poolAdapter?.notifyDataSetChanged()
        binding.backButton.setOnClickListener(ClickDispatcher2(this, 8))
        binding.actionRoundText.setOnClickListener(ViewClickHandler(this, 10))
    }


    // Inflates the layout and binds every required child view; throws if one is missing
    private val bindingLazy: Lazy<DualRecyclerBinding> = lazy {
        val view = layoutInflater.inflate(2131558570, null, false)
        var missingId = 2131361927
        run {
            ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = 2131361934
            val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, missingId) ?: return@run
            missingId = 2131362041
            val actionRoundText = ViewBindings.findChildViewById<RoundTextView>(view, missingId) ?: return@run
            missingId = 2131362070
            ViewBindings.findChildViewById<FontButton>(view, missingId) ?: return@run
            missingId = 2131362110
            val leftList = ViewBindings.findChildViewById<WrapRecyclerView>(view, missingId) ?: return@run
            missingId = 2131363497
            ViewBindings.findChildViewById<ShadowLayout>(view, missingId) ?: return@run
            missingId = 2131363627
            ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@run
            missingId = 2131363632
            val rightList = ViewBindings.findChildViewById<WrapRecyclerView>(view, missingId) ?: return@run
            return@lazy DualRecyclerBinding(view as RelativeLayout, backButton, actionRoundText, leftList, rightList)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override val binding: DualRecyclerBinding get() = bindingLazy.value


    /**
     * Single-row adapter that inflates an EmptyDataBinding in a linear layout and binds no data.
     */
    inner class HeaderAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val from = LayoutInflater.from(parent.context)
            val binding = EmptyDataBinding.inflate(from, parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }

        override fun getItemCount(): Int {
            return 1
        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }
    }

    inner class SelectedWordsAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateLayoutHelper(): LayoutHelper {
            // Three columns with 10sp gaps converted to pixels for both axes; with auto-expand
            // off, a short final row is not stretched to fill the width.
            val grid = GridLayoutHelper(3)
            grid.setAutoExpand(false)
            grid.setHGap(AppUtils.spToPx(this@VerifyWordsActivity, 10f))
            grid.setVGap(AppUtils.spToPx(this@VerifyWordsActivity, 10f))
            return grid
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val from = LayoutInflater.from(parent.context)
            val binding = ButtonBarBinding.inflate(from, parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bind = holder as BindingViewHolder<*>
            val words = selectedWords
            // Slots past the number of picks are shown blank. For example, with 5 words selected,
            // positions 0 to 4 show them and positions 5 to 11 show empty text.
            if (position < words.size) {
                (bind.binding as ButtonBarBinding).actionButton.text = words[position].second
            } else {
                (bind.binding as ButtonBarBinding).actionButton.text = ""
            }
            // The listener gets the slot position and this adapter, so a click refers to whichever
            // pick currently fills that slot.
            holder.itemView.setOnClickListener(ClickActionHandler(position, this@VerifyWordsActivity, this))
        }

        override fun getItemCount(): Int {
            // Always twelve slots, four rows of three, no matter how many words are loaded or
            // selected.
            return 12
        }
    }

    inner class WordPoolAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Screen width is read once when the adapter is created and is not updated afterwards, for
         * example on rotation.
         */
        private val screenWidth = ScreenUtils.getScreenWidth(this@VerifyWordsActivity)
        override fun onCreateLayoutHelper(): LayoutHelper {
            val grid = GridLayoutHelper(3)
            grid.setAutoExpand(false)
            grid.setHGap(AppUtils.spToPx(this@VerifyWordsActivity, 10f))
            grid.setVGap(AppUtils.spToPx(this@VerifyWordsActivity, 10f))
            return grid
        }

        override fun getItemCount(): Int {
            return wordPool.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val from = LayoutInflater.from(parent.context)
            val binding = RoundTextBinding2.inflate(from, parent, false)

            // Screens narrower than 1920 pixels get a fixed 35dp word height instead of the height
            // set in the layout.
            if (screenWidth < 1920) {
                val layoutParams = binding.actionText.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = ScreenUtils.dpToPx(AppUtils.getApp(), 35f)
            }
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bind = holder as BindingViewHolder<*>
            (bind.binding as RoundTextBinding2).actionText.text = wordPool[position];
            // Matching uses the index together with the word. If "apple" sits at pool positions 4
            // and 7 and only Pair(4, "apple") is selected, position 4 turns light grey (#D3D3D3)
            // while position 7 stays dark (#333333).
            val textColor = if (selectedWords.contains(Pair(position, wordPool[position]))) Color.parseColor("#D3D3D3") else Color.parseColor("#333333");
            (bind.binding as RoundTextBinding2).actionText.setTextColor(textColor);
            // The listener is given the pool position and this adapter, so a tap can record
            // Pair(position, word) and refresh the pool's colours.
            holder.itemView.setOnClickListener(
                WordPickClickListener(
                    this@VerifyWordsActivity,
                    position,
                    this
                )
            )
        }
    }

}
