package app.click

// Kind 0 of ItemClickListener, moved here unchanged: PictureSelector's WeChat-style preview gallery click (its
// gallery adapter and the preview activity's obfuscated fields t/N/X3/p1/W3/g4), which the shrinker merged into
// the app's click listener. PictureSelector 2.7.3 on the class path has other, private members there and the
// PreviewAdapter it names stands nowhere; no app code builds ItemClickListener with type 0, so this file is left
// out of the build (README); the hub does nothing for it.

import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList

internal fun runItemLibraryKind(target: Any?, data: Any?, position: Int, type: Int) {
        when (type) {
            0 -> {
                val adapter = target as PreviewAdapter
                val holder = data as PreviewAdapter.PreviewViewHolder
                // A negative absolute position, as for a holder no longer bound, makes the tap do
                // nothing.
                if (adapter.onItemClickListener != null && holder.getAbsoluteAdapterPosition() >= 0) {
                    val itemClickListener = adapter.onItemClickListener
                    val absoluteAdapterPosition = holder.getAbsoluteAdapterPosition()
                    val adapterPosition = position
                    val previewMedia = adapter.getItem(adapterPosition)
                    val activity =
                        (itemClickListener as ChainAccountList).target as PictureSelectorPreviewWeChatStyleActivity
                    val horizontalThreshold = PictureSelectorPreviewWeChatStyleActivity.g4

                    if (activity.t != null && null != previewMedia && activity.N(
                            previewMedia.bucketId,
                            activity.X3
                        )
                    ) {
                        // When p1 is set, the holder's absolute position is used. Otherwise
                        // previewMedia.position is used, minus one when W3 is set; for example,
                        // position 5 becomes page 4.
                        val index =
                            if (activity.p1) absoluteAdapterPosition else (if (activity.W3) previewMedia.position - 1 else previewMedia.position)
                        activity.t.setCurrentItem(index)
                    }
                }

            }
        }
}
