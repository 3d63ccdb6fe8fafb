/*
 * Dispatches click events by type for vote, history, record and dialog screens. Type 1 removes a
 * node from ConfirmVoteActivity's selection but never removes the last one. Type 2 asks for
 * confirmation before deleting a key-pair record. Type 3 keeps NodeVoteFragment's selected
 * producers in step with a row checkbox and caps the selection at 30. Type 4 toggles a dialog
 * item. Any type above 4 passes the record to the fragment's own item listener.
 */
package app.click

import android.text.TextUtils
import android.view.View
import app.binding.CheckTextBindingBase
import app.dialog.ConfirmSwitchDialog
import app.dialog.AccountNameDialog as SelectableDialog
import app.dialog3.ToastHelper
import app.keyexchange.KeyExchangeUtils
import app.listener.NodeVoteFragment
import app.ui.binding.CheckableRowBinding
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable
import com.luck.picture.lib.PictureSelectorActivity
import io.solvotec.application.view.activity.ConfirmVoteActivity
import io.solvotec.application.view.activity.DeleteRecordAction
import io.solvotec.application.view.activity.KeyPairGeneratorHistoryActivity
import wallet.TransferRecordFragment

// One listener class shared by several screens; type selects the handler that runs.
class SwitchClickListener : View.OnClickListener {

    @JvmField
    val target: Any?
    @JvmField
    val position: Int
    @JvmField
    val data: Any?
    @JvmField
    val type: Int


    constructor(target: Any, data: Any, position: Int, type: Int) {
        this.target = target
        this.position = position
        this.data = data
        this.type = type
    }

    /**
     * Stores the same fields as the first constructor, with only the order of position and data
     * swapped.
     */
    constructor(target: Any, position: Int, data: Any, type: Int) {
        this.target = target
        this.position = position
        this.data = data
        this.type = type
    }


    override fun onClick(v: View?) {
        when (type) {
            // PictureSelector's album-folder click (library internals; nothing builds this type): see
            // SwitchClickListenerLibraryKinds.kt, left out of the build.
            0 -> Unit

            1 -> {
                val activity = target as ConfirmVoteActivity
                val mAdapter = data as ConfirmVoteActivity.NodeListAdapter
                // At least one node always stays selected. For example, with 3 nodes, tapping
                // position 1 leaves 2 and the title shows "2".
                if (activity.selectList.size == 1) {
                    ToastHelper.getInstance().show(R.string.confirm_txt_select_node)
                    return
                }
                // remove by element drops the first entry equal to the one at position, which is
                // the entry itself unless an earlier duplicate exists.
                activity.selectList.remove(activity.selectList[position])
                activity.binding.titleText.text = activity.selectList.size.toString()
                mAdapter.notifyDataSetChanged()
            }

            2 -> {
                val activity = target as KeyPairGeneratorHistoryActivity
                val table = data as KeyPairGeneratorRecordTable
                // Nothing is deleted here. DeleteRecordAction receives the activity, the table and
                // the position and runs only through the dialog.
                ConfirmSwitchDialog(
                    activity,
                    DeleteRecordAction(
                        activity,
                        table,
                        position
                    )
                ).show()
            }

            3 -> {
                val fragment = target as NodeVoteFragment
                val binding  = data as CheckableRowBinding
                // When 30 producers are already selected and the box reads checked, the box is
                // reset to unchecked and the list stays at 30.
                if (fragment.selectedProducers.size == 30 && binding.checkBox.isChecked) {
                    binding.checkBox.isChecked = false
                    ToastHelper.getInstance().show(R.string.vote_txt_select_num)
                } else {
                    // On uncheck, the row's flag is cleared and the first selected producer with
                    // the same account is removed. TextUtils.equals accepts nulls, and break
                    // limits the removal to one entry.
                    if (!binding.checkBox.isChecked) {
                        binding.checkBox.isChecked = false
                        fragment.adapterList[position].isSelect = false
                        for (i in fragment.selectedProducers.indices) {
                            if (TextUtils.equals(
                                    fragment.selectedProducers[i].account,
                                    fragment.adapterList[position].account
                                )
                            ) {
                                (fragment.selectedProducers as MutableList).removeAt(i)
                                break
                            }
                        }
                    } else {
                        // On check, the row is flagged and its item is appended, and no duplicate
                        // check is made.
                        binding.checkBox.isChecked = true
                        fragment.adapterList[position].isSelect = true
                        (fragment.selectedProducers as MutableList).add(fragment.adapterList[position])
                    }
                    // The counter always shows the current selection size, after either an add or
                    // a removal.
                    fragment.binding.tenthText.text =
                        fragment.selectedProducers.size.toString()
                }
            }

            4 -> {
                val dialog = target as SelectableDialog
                val binding = data as CheckTextBindingBase
                // selected is set to the inverse of the checkbox state and the dialog is redrawn,
                // the same as ItemClickListener's dialog branch.
                dialog.items[position].selected = !binding.checkBox.isChecked
                dialog.refresh()
            }

            else -> {
                val fragment = target as TransferRecordFragment
                val table = data as TransferRecordTable
                // When the fragment has no listener set, the click does nothing.
                if (null != fragment.onItemClickListener) {
                    fragment.onItemClickListener?.onClick(position, table)
                }
            }
        }
    }
}
