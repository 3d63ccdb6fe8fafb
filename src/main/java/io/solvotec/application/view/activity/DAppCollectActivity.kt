/*
 * Shows two four-column grids of DApp records, a recent list and a collected list, and lets items
 * be dragged into or within the collected grid. The presenter fills both lists through setRecently
 * and setCollections, which wrap each record as Pair(false, record); a true first value marks a
 * placeholder cell that CollectAdapter draws invisible. During a drag, CollectDragListener moves
 * that placeholder through collectList as the pointer moves and fixes it on drop. On drag end it
 * refreshes the grids and passes collectList to the presenter's loadCollectStates. Drag state
 * lives in the activity's mutable fields, with -1 meaning no position, and is cleared on each drag
 * end.
 */
package io.solvotec.application.view.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Vibrator
import android.util.DisplayMetrics
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IDAppCollectView

import io.solvotec.application.R

import app.util.AppUtils
import blur.BlurUtils
import app.image.ImageLoader
import app.wallet4.DAppCollectPresenter
import app.ui.binding.MultiViewBinding
import app.listener.ActivityClickListener2
import app.listener.MultiClickListener
import app.listener.DAppCollectDragListener
import app.listener.DAppCollectLongClickListener
import app.dialog3.DispatchClickListener
import app.dialog3.ActionClickListener
import listeners.ItemLongClickListener
import app.tron.BaseMvpActivity
import event.DAppEventListener
import event.EventCenter

import java.util.ArrayList
import java.util.LinkedList

import kotlin.Pair

@Route(path = "/main/activity/dapp/collect")
class DAppCollectActivity : BaseMvpActivity<IDAppCollectView, DAppCollectPresenter>(), DAppEventListener,
    IDAppCollectView {
    /**
     * Width of one grid cell in pixels, set in onCreate to a quarter of the screen width to match
     * the four spans; together with itemHeight it turns drag coordinates into a cell.
     */
    var itemWidth = 0
    /**
     * Measured height of one cell layout; it stays 0 if measuring throws.
     */
    var itemHeight = 0
    /**
     * When true at drag end, the listener only vibrates and clears the drag fields, skipping the
     * grid refresh and the presenter call.
     */
    var pendingVibrate = false
    /**
     * Entry being dragged, inserted and dropped when mode is not DEFAULT_STATE; cleared on every
     * drag end.
     */
    var draggedPair: Pair<Boolean, DAppDetailTable>? = null
    var animator: ValueAnimator? = null
    /**
     * Backing lists of the two adapters; the Boolean of each pair marks a placeholder slot.
     */
    val recentList: ArrayList<Pair<Boolean, DAppDetailTable>> = ArrayList()
    val collectList: LinkedList<Pair<Boolean, DAppDetailTable>> = LinkedList()
    val recentAdapter = RecentAdapter()
    val collectAdapter = CollectAdapter()
    /**
     * Index of the source item in recentList and index of the placeholder in collectList; -1 means
     * none.
     */
    var recentPosition = -1
    var collectPosition = -1
    /**
     * Cell last computed by ACTION_DRAG_LOCATION, reset to -1 together with the positions.
     */
    var dragRow = -1
    var dragColumn = -1
    /**
     * DEFAULT_STATE makes the drag listener insert a copy of recentList[recentPosition]; any other
     * value makes it move draggedPair instead.
     */
    var mode = DEFAULT_STATE
    /**
     * Inflated on first access to binding, so the view tree is built when onCreate first reads it.
     */
    private val bindingLazy: Lazy<MultiViewBinding> = lazy {
        MultiViewBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        BlurUtils.blur(binding.blurimage)
        // Pushes the content below the status bar, which transparencyBar has just made
        // see-through.
        binding.contentLayout.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        binding.listView.isNestedScrollingEnabled = false
        binding.listView.isFocusable = false
        binding.gridView.isNestedScrollingEnabled = false
        binding.gridView.isFocusable = false
        // Both grids use four spans and refuse vertical scrolling, so rows stay put and the drag
        // math over gridView can map y straight to a row.
        binding.listView.layoutManager = object : GridLayoutManager(this, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.gridView.layoutManager =
            object : GridLayoutManager(this, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        binding.listView.adapter = recentAdapter
        binding.gridView.adapter = collectAdapter
        // Only the collected grid uses CollectDragListener; the footer gets its own drag listener
        // below.
        binding.gridView.setOnDragListener(CollectDragListener())

        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        // On a 1080-pixel-wide screen each cell is 270 pixels.
        itemWidth = metrics.widthPixels / 4

        try {
            val itemView: View =
                LayoutInflater.from(this).inflate(R.layout.layout_hc_checkbox, null)
            // measure(0, 0) passes unspecified specs, giving the layout's natural height; any
            // exception leaves itemHeight at 0.
            itemView.measure(0, 0)
            itemHeight = itemView.measuredHeight
        } catch (e: Exception) {
        }

        binding.backButton.setOnClickListener(ActivityClickListener2(this, 5))
        binding.content.setOnClickListener(MultiClickListener(this, 8))
        binding.footerLayout.setOnDragListener(DAppCollectDragListener(this))
    }

    /**
     * Unregisters from EventCenter after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventCenter.unregister(this)
    }

    /**
     * Replaces the whole collection with non-placeholder entries; an empty list shows leftFrame
     * and a non-empty one hides it.
     */
    override fun setCollections(list: MutableList<DAppDetailTable>) {
        collectList.clear()
        for (table in list) {
            collectList.add(Pair(false, table))
        }
        if (collectList.isEmpty()) {
            binding.leftFrame.visibility = View.VISIBLE
        } else {
            binding.leftFrame.visibility = View.GONE
        }
        collectAdapter.notifyDataSetChanged()
    }

    /**
     * Same as setCollections for the recent list, toggling rightFrame instead.
     */
    override fun setRecently(list: MutableList<DAppDetailTable>) {
        recentList.clear()
        for (table in list) {
            recentList.add(Pair(false, table))
        }
        if (recentList.isEmpty()) {
            binding.rightFrame.visibility = View.VISIBLE
        } else {
            binding.rightFrame.visibility = View.GONE
        }
        recentAdapter.notifyDataSetChanged()
    }

    fun showError(errorMessage: String) {
    }

    override fun createPresenter(): DAppCollectPresenter {
        return DAppCollectPresenter()
    }

    /**
     * Backed by bindingLazy, so every access returns the same inflated binding.
     */
    override val binding: MultiViewBinding get() = bindingLazy.value

    inner class RecentAdapter : RecyclerView.Adapter<RecentAdapter.RecentViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
            return RecentViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_hc_checkbox, parent, false)
            )
        }

        /**
         * Recent cells are always visible whatever the pair's flag; the click and long-click
         * listeners receive the pair so they act on this record.
         */
        override fun onBindViewHolder(holder: RecentViewHolder, position: Int) {
            val pair = recentList[position]
            holder.titleView.visibility = View.VISIBLE
            holder.logoView.visibility = View.VISIBLE
            holder.titleView.text =
                pair.second.appName
            ImageLoader.load(
                pair.second.logo,
                holder.logoView
            )
            holder.view.setOnClickListener(DispatchClickListener(this@DAppCollectActivity, pair, 14))
            holder.view.setOnLongClickListener(
                ItemLongClickListener(this@DAppCollectActivity, holder, pair, 1)
            )
        }

        override fun getItemCount(): Int {
            return recentList.size
        }

        inner class RecentViewHolder(val view: View) :
            RecyclerView.ViewHolder(view) {
            val titleView: TextView
            val logoView: ImageView

            init {
                titleView = itemView.findViewById(R.id.text)
                logoView = itemView.findViewById(R.id.image)
            }
        }
    }

    inner class CollectAdapter : RecyclerView.Adapter<CollectAdapter.CollectViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectViewHolder {
            return CollectViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_hc_checkbox, parent, false)
            )
        }

        /**
         * A pair whose first value is true is the drag placeholder: it keeps its place in the
         * layout but is drawn invisible, so the gap shows where the item will land.
         */
        override fun onBindViewHolder(holder: CollectViewHolder, position: Int) {
            val pair = collectList[position]
            holder.titleView.text =
                pair.second.appName
            ImageLoader.load(
                pair.second.logo,
                holder.logoView
            )
            if (pair.first) {
                holder.titleView.visibility = View.INVISIBLE
                holder.logoView.visibility = View.INVISIBLE
            } else {
                holder.titleView.visibility = View.VISIBLE
                holder.logoView.visibility = View.VISIBLE
            }
            holder.view.setOnClickListener(ActionClickListener(this@DAppCollectActivity, pair, 15))
            holder.view.setOnLongClickListener(
                    DAppCollectLongClickListener(this@DAppCollectActivity, holder, pair)
            )
        }

        override fun getItemCount(): Int {
            return collectList.size
        }

        inner class CollectViewHolder(val view: View) :
            RecyclerView.ViewHolder(view) {
            val titleView: TextView
            val logoView: ImageView

            init {
                titleView = itemView.findViewById(R.id.text)
                logoView = itemView.findViewById(R.id.image)
            }
        }
    }

    /**
     * Draws the dragged icon's own drawable enlarged by 1/0.75: a 90×90 view gives a 120×120
     * shadow whose touch point is (60, 60), its center.
     */
    inner class AppDragShadowBuilder(v: ImageView) :
        View.DragShadowBuilder(v) {
        val dragDrawable: Drawable
        override fun onProvideShadowMetrics(size: Point, touch: Point) {
            val width = (view.width / 0.75).toInt()
            val height = (view.height / 0.75).toInt()
            dragDrawable.setBounds(0, 0, width, height)
            // Indexed assignment calls Point.set, so this sets size to (width, height).
            size[width] = height
            touch[width / 2] = height / 2
        }

        override fun onDrawShadow(canvas: Canvas) {
            dragDrawable.draw(canvas) // 把这个drawable画在这个canvas上
        }

        init {
            dragDrawable = v.drawable
        }
    }

    @SuppressLint("NewApi")
    inner class CollectDragListener : View.OnDragListener {
        /**
         * Returns true for every event so the view keeps receiving the rest of the drag sequence.
         */
        override fun onDrag(v: View, event: DragEvent): Boolean {
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {}
                DragEvent.ACTION_DRAG_ENTERED -> {}
                // With pendingVibrate set, drag end only vibrates and resets state, leaving the
                // grids and the presenter untouched.
                DragEvent.ACTION_DRAG_ENDED -> if (pendingVibrate) {
                    vibrate(this@DAppCollectActivity)
                    pendingVibrate = false
                    draggedPair = null
                    collectPosition = -1
                    dragColumn = -1
                    dragRow = -1
                } else {
                    // In a non-default mode with no placeholder left in the grid, draggedPair is
                    // inserted as a normal entry at index recentPosition of collectList.
                    if (mode == 1 && collectPosition < 0) {
                        collectList.add(recentPosition, Pair<Boolean, DAppDetailTable>(false, draggedPair!!.second))
                        collectAdapter.notifyItemInserted(recentPosition)
                    }
                    recentAdapter.notifyItemChanged(recentPosition)
                    if (collectPosition > 0) {
                        collectAdapter.notifyItemChanged(collectPosition)
                    }

                    // Hands the final collectList to the presenter after the views are refreshed,
                    // then clears the drag state.
                    getPresenter(this@DAppCollectActivity).loadCollectStates(collectList)
                    draggedPair = null
                    collectPosition = -1
                    dragColumn = -1
                    dragRow = -1
                }

                // Leaving the grid removes the placeholder at collectPosition, so no invisible
                // slot is left behind.
                DragEvent.ACTION_DRAG_EXITED -> {
                    collectList.removeAt(collectPosition)
                    collectAdapter.notifyItemRemoved(collectPosition)
                    collectPosition = -1
                    dragRow = -1
                    dragColumn = -1
                }

                DragEvent.ACTION_DRAG_LOCATION -> {
                    // With itemWidth 270 and itemHeight 200, a point at (400, 250) gives row 1 and
                    // column (400+135)/270 = 1. Adding half a cell shifts the column split to cell
                    // centers, and the clamp stops a point near the right edge from giving column
                    // 4.
                    dragRow = event.y.toInt() / itemHeight
                    dragColumn = (event.x.toInt() + itemWidth / 2) / itemWidth
                    if (dragColumn > 3) {
                        dragColumn = 3
                    }
                    // This equals dragRow*4 + dragColumn, the index in the four-column grid, so
                    // row 1, column 1 gives 5. The result is clamped to the last index and becomes
                    // 0 for an empty list.
                    var position = dragRow * 3 + dragColumn + dragRow
                    if (position >= collectList.size) {
                        position = collectList.size - 1
                    }
                    if (collectList.isEmpty()) {
                        position = 0
                    }
                    // Only when the target changes is the old placeholder removed and a new one
                    // inserted, so moves inside one cell cause no adapter updates.
                    if (position != collectPosition) {
                        if (collectPosition >= 0) {
                            collectList.removeAt(collectPosition)
                            collectAdapter.notifyItemRemoved(collectPosition)
                        }
                        collectPosition = position
                        // Default mode inserts a fresh copy of the recent item flagged true; other
                        // modes insert draggedPair itself.
                        if (mode == DEFAULT_STATE) {
                            collectList.add(
                                collectPosition,
                                Pair<Boolean, DAppDetailTable>(true, recentList[recentPosition].second)
                            )
                        } else {
                            collectList.add(collectPosition, draggedPair!!)
                        }
                        collectAdapter.notifyItemInserted(collectPosition)
                    }
                }

                DragEvent.ACTION_DROP -> {
                    if (mode == DEFAULT_STATE) {
                        // Compares the dropped record's id against every other slot. If it is
                        // already collected, the new copy is removed and collectPosition becomes
                        // -1; otherwise the placeholder flag is cleared so the cell draws
                        // normally.
                        val otherSlots = collectList.clone() as MutableList<Pair<Boolean, DAppDetailTable>>
                        otherSlots.removeAt(collectPosition)
                        var duplicate: Pair<Boolean, DAppDetailTable>? = null

                        for (it in otherSlots) {
                            if (it.second.id == collectList[collectPosition].second.id) {
                                duplicate = it
                                break
                            }
                        }
                        if (duplicate != null) {//如果存在，就要把第二次的去掉
                            collectList.removeAt(collectPosition)
                            collectAdapter.notifyItemRemoved(collectPosition)
                            collectPosition = -1
                        } else {
                            //把透明状态去掉
                            var newEntity = Pair(false, collectList[collectPosition].second)
                            collectList[collectPosition] = newEntity
                        }
                    } else {
                        // Non-default modes always keep the moved record, replacing its slot with
                        // a non-placeholder pair.
                        var newEntity = Pair(false,draggedPair!!.second)
                        collectList[collectPosition] = newEntity
                    }
                    // Redraws the slot so the cleared flag makes its title and logo visible.
                    collectAdapter.notifyItemChanged(collectPosition)
                }

                else -> Log.e("DragDrop Example", "Unknown action type received by OnDragListener.")
            }
            return true
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Lets listener classes reach the activity's presenter, as the drag-end handler does.
         */
        @JvmStatic
        fun getPresenter(activity: DAppCollectActivity): DAppCollectPresenter {
            return activity.presenter
        }

        /**
         * Vibrates for 70 milliseconds; called at drag end when pendingVibrate is set.
         */
        @JvmStatic
        fun vibrate(activity: DAppCollectActivity) {
            (activity.getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(70)
        }
    }
}
