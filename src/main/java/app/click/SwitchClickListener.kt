package app.click

import android.text.TextUtils
import android.view.View
import app.binding.CheckTextBindingBase
import app.callback.PainterImpl
import app.config.SelectionConfig
import app.dialog.ConfirmSwitchDialog
import app.dialog.SelectableDialog
import app.dialog3.ToastHelper
import app.keyexchange.KeyExchangeUtils
import app.listener.NodeVoteFragment
import app.loader.ImagesObserver
import app.loader.PageQueryTask
import app.media.MediaFolder
import app.thread.ThreadExecutor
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


    /**
     * Both constructors store the same four fields; only the order of data and position differs,
     * so a caller may pass them in either order.
     */
    constructor(target: Any, data: Any, position: Int, type: Int) {
        this.target = target
        this.position = position
        this.data = data
        this.type = type
    }

    constructor(target: Any, position: Int, data: Any, type: Int) {
        this.target = target
        this.position = position
        this.data = data
        this.type = type
    }


    override fun onClick(v: View?) {
        // Each type casts target and data to fixed classes, and a mismatched pair throws
        // ClassCastException. Any type other than 0 to 4 falls through to the transfer-record
        // handler.
        when (type) {
            0 -> {
                val adapter = target as AlbumFolderAdapter
                val folder = data as MediaFolder
                // Without a folder click listener the tap changes nothing, not even the checked
                // flags.
                if (null != adapter.onFolderClickListener) {
                    val length = adapter.folders.size
                    // Every folder is cleared first so that only the tapped folder is checked
                    // after the refresh.
                    for (i in 0..<length) {
                        adapter.folders[i]
                            .checked = false
                    }
                    folder.checked = true
                    adapter.notifyDataSetChanged()
                    val listener = adapter.onFolderClickListener as PictureSelectorActivity
                    val isTakePhoto = folder.cameraFolder
                    val folderId = folder.bucketId
                    val newFolderName = folder.name
                    val bucketId = folder.images
                    listener.S3.b = listener.a.l4 && isTakePhoto
                    listener.q.text = newFolderName
                    val oldFolderId =
                        KeyExchangeUtils.toLongSafe(listener.q.getTag(R.id.image_album))
                    // When T3.b(position) returns null, the index tag is set to 0.
                    listener.q.setTag(
                        R.id.index,
                        if ((listener.T3.b(position) != null)) listener.T3.b(position).imageNum else 0
                    )
                    // Only when listener.a.i5 is set are images loaded page by page. Otherwise the
                    // folder's image list is handed over at once.
                    if (listener.a.i5) {
                        val isSameFolder = oldFolderId != folderId
                        // This runs only when the tapped folder id differs from the one stored
                        // under R.id.image_album, so tapping the current folder again triggers no
                        // reload.
                        if (isSameFolder) {
                            val lastAlbumSectionPositionTag =
                                KeyExchangeUtils.toIntSafe(listener.q.getTag(R.id.select_main))
                            //上一个相册的最后的已选择数据
                            val lastSelectBeen = listener.S3.e()
                            // The previous folder gets its selection, current page and hasMore
                            // state back, so returning to it can restore them without a new query.
                            val lastFolder = listener.T3.b(lastAlbumSectionPositionTag)
                            lastFolder.images = lastSelectBeen
                            lastFolder.currentPage = listener.k
                            lastFolder.hasMore = listener.j_2
                            // The new position is recorded so the next switch knows which folder
                            // to write its state back into.
                            listener.q.setTag(R.id.select_main, position)

                            var isAdapterData = false
                            val currentFolder = listener.T3.b(position)
                            if (currentFolder != null) {
                                val imageData = currentFolder.images
                                val size =
                                    (if ((imageData != null)) imageData.size else 0)
                                // A folder with at least one cached image is reused with its saved
                                // page and hasMore. A null or empty list counts as not yet loaded.
                                if (size > 0) {
                                    isAdapterData = true
                                    listener.S3.b(currentFolder.images)
                                    listener.k = currentFolder.currentPage
                                    listener.j_2 = currentFolder.hasMore
                                    listener.Q3.smoothScrollToPosition(0)
                                }
                            }
                            if (!isAdapterData) {
                                // An uncached folder restarts at page 1 and queues a page query
                                // for folderId on the executor.
                                listener.k = 1
                                listener.t()
                                val loader = ImagesObserver.getInstance(listener)
                                val page = listener.k
                                val callback = PainterImpl(listener, 1)
                                val pageSize = SelectionConfig.InstanceHolder.INSTANCE.pageSize
                                ThreadExecutor.execute(
                                    PageQueryTask(loader, folderId, pageSize, page, pageSize, callback)
                                )
                            }
                        }
                    } else {
                        listener.S3.b(bucketId)
                        listener.Q3.smoothScrollToPosition(0)
                    }
                    // The folder id is stored after both branches so the next tap compares against
                    // it.
                    listener.q.setTag(R.id.image_album, folderId)
                    listener.T3.dismiss()
                }
            }

            1 -> {
                val activity = target as ConfirmVoteActivity
                val mAdapter = data as ConfirmVoteActivity.NodeListAdapter
                // At least one node must stay selected. Removing the last one shows a toast and
                // leaves the list unchanged.
                if (activity.selectList.size == 1) {
                    ToastHelper.getInstance().show(R.string.confirm_txt_select_node)
                    return
                }
                // remove(element) drops the first entry equal to the one at position.
                activity.selectList.remove(activity.selectList[position])
                activity.binding.nodeCount.text = activity.selectList.size.toString()
                mAdapter.notifyDataSetChanged()
            }

            2 -> {
                val activity = target as KeyPairGeneratorHistoryActivity
                val table = data as KeyPairGeneratorRecordTable
                // The record is not deleted here. It is handed to a confirmation dialog together
                // with its position.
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
                // With 30 producers already selected, a checked box is reset and the toast shown,
                // and selectedProducers is not changed.
                if (fragment.selectedProducers.size == 30 && binding.checkBox.isChecked) {
                    binding.checkBox.isChecked = false
                    ToastHelper.getInstance().show(R.string.vote_txt_select_num)
                } else {
                    if (!binding.checkBox.isChecked) {
                        binding.checkBox.isChecked = false
                        fragment.adapterList[position].isSelect = false
                        // The match is by account text, not object identity, and only the first
                        // match is removed.
                        for (i in fragment.selectedProducers.indices) {
                            if (TextUtils.equals(
                                    fragment.selectedProducers[i].account,
                                    fragment.adapterList[position].account
                                )
                            ) {
                                fragment.selectedProducers.removeAt(i)
                                break
                            }
                        }
                    } else {
                        binding.checkBox.isChecked = true
                        fragment.adapterList[position].isSelect = true
                        fragment.selectedProducers.add(fragment.adapterList[position])
                    }
                    // The count is refreshed after both adding and removing.
                    fragment.viewBinding().selectedCount.text =
                        fragment.selectedProducers.size.toString()
                }
            }

            4 -> {
                val dialog = target as SelectableDialog
                val binding = data as CheckTextBindingBase
                // The item takes the opposite of the checkbox's current state, and refresh redraws
                // the dialog from items.
                dialog.items[position].selected = !binding.checkBox.isChecked
                dialog.refresh()
            }

            else -> {
                val fragment = target as TransferRecordFragment
                val table = data as TransferRecordTable
                // Without an item click listener the tap does nothing.
                if (null != fragment.onItemClickListener) {
                    fragment.onItemClickListener?.onClick(position, table)
                }
            }
        }
    }
}
