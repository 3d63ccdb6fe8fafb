/*
 * Dispatches a view click to one of five actions, chosen by flag, each of which casts obj to the
 * screen type that action expects. Flag 3 returns the clicked transfer record to the caller, 0
 * starts a password check, 1 opens the permission screen, and 2 either reorders quick applications
 * or opens one. Any other flag is handled as a swipe on an assets list. position indexes into the
 * list that the chosen screen holds.
 */
package app.feature

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricPasswordHelper
import app.router.Router
import app.util.GsonUtils
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.ToolApplicationTable
import io.solvotec.application.view.activity.PowerManageActivity
import io.solvotec.application.view.activity.QuickApplicationActivity
import io.solvotec.application.view.activity.TransferHistoryActivity
import wallet.AssetsFragment

/**
 * Click listener shared by several screens; [flag] selects the action, [position] the clicked item.
 */
class ClickHandler(
        val obj: Any?,
        val position: Int,
        val flag: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (flag) {
            // The result is set only when the activity's type is 1; for any other type the click
            // does nothing.
            MODE_GONE_ACTIVITY -> {
                (obj as TransferHistoryActivity).let {
                    if (it.type == 1) {
                        val intent = Intent()
                        intent.putExtra("data", it.records[position].accountName)
                        intent.putExtra("memo", it.records[position].memo)
                        it.setResult(Activity.RESULT_OK, intent)
                        it.finish()
                    }
                }
            }
            MODE_SKIP_ACTIVITY -> {
                val fragmentActivity = obj as FragmentActivity
                // PasswordConfirmListener receives the activity and the clicked position, so the
                // work that follows the check knows which item was chosen.
                BiometricPasswordHelper.authenticateSafely(
                        fragmentActivity.supportFragmentManager,
                        PasswordConfirmListener(fragmentActivity, position),
                        true)
            }
            MODE_PIC_ACTIVITY -> {
                val activity = obj as PowerManageActivity
                val resourceType = activity.permissionList[position].perm_name
                // The whole permission list is sent as JSON along with the clicked permission
                // name, and navigation runs with request code 49.
                Router.getInstance().build("/main/activity/permission/increase").withString("perm", GsonUtils.toJson(activity.permissionList))
                        .withString("type", resourceType).navigation(activity, 49)
            }
            MODE_CHANGE_SORT -> {
                (obj as QuickApplicationActivity).let {
                    // In edit mode the clicked item from otherList is moved to the end of dataList
                    // and marked as added. For example, with dataList [A,B,C] and B clicked, A
                    // gets sort 1, C gets sort 2, B gets sort 3, and the list becomes [A,C,B].
                    if (it.editing) {
                        var tempModel: ToolApplicationTable? = null
                        val tempDataList: MutableList<ToolApplicationTable> = ArrayList()

                        // The copy keeps dataList unchanged during the search, but it holds the
                        // same objects, so the isAdd and sort changes reach them too.
                        tempDataList.addAll(it.dataList)
                        for (i in tempDataList.indices) {
                            if (tempDataList[i].id == it.otherList[position].id) {
                                tempDataList[i].isAdd = 1
                                tempModel = tempDataList[i]
                                // The loop stops right after removing the item, so the shifted
                                // indices are never read.
                                tempDataList.remove(tempDataList[i])
                                break
                            }
                        }


                        val dataList1: MutableList<ToolApplicationTable> = ArrayList()
                        for (i in tempDataList.indices) {
                            tempDataList[i].sort = i + 1
                            dataList1.add(tempDataList[i])
                        }
                        if (tempModel != null) {
                            // dataList still has its old size here, one more than tempDataList, so
                            // the moved item gets the last sort number.
                            tempModel.sort = it.dataList.size
                        }
                        it.dataList.clear()
                        it.dataList.addAll(dataList1)
                        it.dataList.add(tempModel!!)

                        // Both visible lists are rebuilt from dataList based on isAdd, and then
                        // both adapters are refreshed.
                        it.addedList.clear()
                        it.otherList.clear()
                        for (i in it.dataList.indices) {
                            if (it.dataList[i].isAdd == 1) {
                                it.addedList.add(it.dataList[i])
                            } else {
                                it.otherList.add(it.dataList[i])
                            }
                        }
                        it.addedAdapter?.notifyDataSetChanged()
                        it.otherAdapter?.notifyDataSetChanged()
                    } else {
                        // Outside edit mode the click opens the chosen application and passes it
                        // the wallet table.
                        it.otherList[position].buildBundle(it.walletTable)
                            .navigation()

                    }
                }
            }
            else -> {
                (obj as AssetsFragment).itemTracker.reset()
                // The item tracker is always reset, and the clicked token is passed on only when a
                // listener is set.
                if (obj.leftSwipeListener != null) {
                    obj.leftSwipeListener!!.onClick((obj.tokenList[position] as WalletTokenTable?)!!)
                }
            }
        }
    }

    companion object {
        private const val MODE_GONE_ACTIVITY = 3
        private const val MODE_SKIP_ACTIVITY = 0
        private const val MODE_PIC_ACTIVITY = 1
        private const val MODE_CHANGE_SORT = 2
    }
}
