/*
 * Handles clicks for several screens through one click listener. target is the object that owns
 * the list, position is the clicked index, and kind picks both the branch and the type that target
 * is cast to. The branches cover: selecting a token row, opening or copying an agent detail,
 * opening agent details, editing or launching quick applications, deleting a transfer record, and
 * switching market pages. If kind does not match target's real type, the cast throws
 * ClassCastException.
 */
package app.dialog3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import com.alibaba.android.arouter.facade.Postcard
import com.google.gson.Gson
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.record.ToolApplicationTable
import com.youth.banner.adapter.BannerAdapter
import io.solvotec.application.view.activity.AgentDetailsActivity
import io.solvotec.application.view.activity.QuickApplicationActivity
import io.solvotec.application.view.activity.TransferHistoryActivity
import com.soldedex.iso.dbcore.DBRecordHelper
import app.listener.AgentVoteFragment
import app.wallet4.RxActionHandler
import wallet.MarketQuotationsFragment

class GridItemClickListener(val target: Any, val position: Int, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // This mirrors the row click inside ItemAdapter. It marks the index as selected,
                // redraws all rows so only that row shows its mark, and reports the index to the
                // adapter's listener if one is set.
                val itemAdapter = target as TokenSelectDialog.ItemAdapter
                val index = position
                itemAdapter.selectedPosition = index
                itemAdapter.notifyDataSetChanged()
                itemAdapter.listener?.onDetermine(index)
            }
            1 -> {
                // The Banner library's own item click (its private listener field); it sets it itself.
            }
            2 -> {
                val activity = target as AgentDetailsActivity
                val index = position
                if (TextUtils.equals(activity.details[index].first, activity.resources.getString(R.string.websit_txt_http))) {
                    val url = activity.details[index].second
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    val uri = Uri.parse(
                        if (URLUtil.isNetworkUrl(url)) url else "http://$url"
                    )
                    intent.data = uri
                    activity.startActivity(intent)
                } else {
                    val clipboard =
                        activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(null, "" + activity.details[index].second)
                    )
                    ToastHelper.instance.show(
                        R.string.copy_txt,
                        ToastHelper.Type.SUCCESS
                    )
                }
            }
            3 -> {
                val fragment = target as AgentVoteFragment
                val index = position
                val router = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                // The agent is passed as a Gson JSON string under "AgentVoteBean". 34 is the
                // request code for the result that comes back to the fragment's activity.
                val navigation: Postcard =
                    router.build("/main/activity/agent/details")
                navigation.withString(
                    "AgentVoteBean"
                    , Gson().toJson(fragment.agentList[index])
                ).navigation(fragment.activity, 34)
            }
            4 -> {
                val activity = target as QuickApplicationActivity
                val index = position
                // In editing mode a click takes the app out of the added set; otherwise it opens
                // the app through buildBundle.
                if (activity.editing) {
                    val list = ArrayList<ToolApplicationTable>()
                    list.addAll(activity.dataList)

                    // Take the clicked application out of the list and mark it as not added
                    var removed: ToolApplicationTable? = null
                    // Matches the clicked added item by id in the copy of dataList, sets its isAdd
                    // to 0 and removes it. The loop stops at the first match.
                    for (i in 0 until list.size) {
                        if (list[i].id == activity.addedList[index].id) {
                            list[i].isAdd = 0
                            removed = list[i]
                            list.remove(list[i])
                            break
                        }
                    }
                    val sortedList = ArrayList<ToolApplicationTable>()
                    // Renumbers the remaining items from 1. Example: with 4 items and the second
                    // one clicked, the other three get sort 1, 2 and 3.
                    list.indices.forEach { i ->
                        val item: ToolApplicationTable = list[i]
                        item.sort = i + 1
                        sortedList.add(list[i])
                    }
                    // This reads dataList.size before the clear below, so it gets the original
                    // count: 4 in the example above, which puts the removed item one past the
                    // renumbered ones.
                    removed?.sort = activity.dataList.size
                    activity.dataList.clear()
                    activity.dataList.addAll(sortedList)
                    activity.dataList.add(removed!!)
                    activity.addedList.clear()
                    activity.otherList.clear()
                    // addedList and otherList are rebuilt from the new order by isAdd, so the
                    // removed item ends up last in otherList.
                    activity.dataList.indices.forEach {
                        if (activity.dataList[it].isAdd == 1) activity.addedList.add(activity.dataList[it])
                        else activity.otherList.add(activity.dataList[it])
                    }
                    activity.addedAdapter?.notifyDataSetChanged()
                    activity.otherAdapter?.notifyDataSetChanged()
                    return
                }
                activity.addedList[index].buildBundle(activity.walletTable).navigation()
            }
            5 -> {
                val activity = target as TransferHistoryActivity
                val index = position
                val id = activity.records[index].id
                // The delete runs on the io scheduler. The emitted id comes back on the main
                // thread and is dropped by the empty consumer, so the records list here is not
                // changed.
                io.reactivex.Flowable.create<Int>(
                    { e -> DBRecordHelper.instance.db.transferHistoryTable().deleteName(id); e.onNext(id); e.onComplete() },
                    io.reactivex.BackpressureStrategy.BUFFER
                ).subscribeOn(
                    io.reactivex.schedulers.Schedulers.io()
                ).observeOn(
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                ).subscribe(io.reactivex.internal.functions.Functions.emptyConsumer())
            }
            else -> {
                val fragment = target as MarketQuotationsFragment
                val index = position
                // Scrolls the pager smoothly to the page. currentType becomes that page fragment's
                // "type" argument, or "" if the arguments or the key are missing.
                fragment.binding.pager.setCurrentItem(index, true)
                fragment.currentType = fragment.fragments.toTypedArray()[index].arguments?.getString("type") ?: ""
            }
        }
    }

}
