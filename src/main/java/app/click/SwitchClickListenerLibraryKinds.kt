package app.click

// Kind 0 of SwitchClickListener, moved here unchanged: PictureSelector's album-folder popup click (its
// folder adapter, the picker activity's obfuscated fields S3/T3/q/k/j_2/Q3 and its paged media loader), which
// the shrinker merged into the app's click listener. Those internals are not part of the PictureSelector
// library's API on the class path (the classes it names, AlbumFolderAdapter, MediaFolder, PainterImpl,
// SelectionConfig, ImagesObserver, PageQueryTask, ThreadExecutor, stand nowhere), and no app code builds
// SwitchClickListener with type 0, so this file is left out of the build (README); the hub does nothing for it.

import app.keyexchange.KeyExchangeUtils
import com.luck.picture.lib.PictureSelectorActivity
import com.soldedex.iso.dbcore.R
import app.callback.PainterImpl
import app.config.SelectionConfig
import app.loader.ImagesObserver
import app.loader.PageQueryTask
import app.media.MediaFolder
import app.thread.ThreadExecutor

internal fun runSwitchLibraryKind(target: Any?, position: Int, data: Any?, type: Int) {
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
        }
}
