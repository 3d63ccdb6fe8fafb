package app.callback

// Parts of EventDispatcher moved here unchanged (no app code constructs these kinds; COMMON 13:20):
// - onBackPressed2 and onDataLoaded: PictureSelector's preview screen internals (its adapter callback and the
//   next-page loader, reading PicturePreviewActivity's obfuscated members j_2, O3, C).
// - tryMatch: ExoPlayer's MediaCodec selection (codec.CodecFilter / AudioCodecInfo / TrackFormat). ExoPlayer is
//   not a dependency of the app (only a small stand-in).
// - invoke kind 0: StateHolder / ContactDialog, which no file declares.
// This file is left out of the build (/work/notes/left-out.txt, README); EventDispatcher does nothing for them.

import com.luck.picture.lib.PicturePreviewActivity
import app.click.ImagePreviewAdapter
import codec.AudioCodecInfo
import codec.CodecFilter
import observer.StateObserver
import preview.Listener

internal abstract class EventDispatcherLibraryKinds(val target: Any, val selector: Int) :
    Listener.Consumer,
    CodecFilter.Filter<Any?>,
    StateObserver {
    override fun onBackPressed2() {
        val adapter = target as ImagePreviewAdapter
        val callback = adapter.callback
        (callback as PicturePreviewActivity?)?.onBackPressed()
    }

    override fun onDataLoaded(list: List<*>, hasMore: Boolean) {
        val activity = target as PicturePreviewActivity
        // Nothing is touched once the activity is finishing.
        if (!activity.isFinishing) {
            // The flag is stored even when the list is empty. When hasMore is false the delivered
            // list is ignored.
            activity.j_2 = hasMore
            if (hasMore) {
                // Items are appended only when there are some and the adapter exists. An empty
                // page or a null adapter calls C() instead.
                if (list.size > 0 && activity.O3 != null) {
                    activity.O3.items.addAll(list)
                    activity.O3.notifyDataSetChanged()
                } else {
                    activity.C()
                }
            }
        }
    }

    fun invokeLibraryKind(o: Any?) {
        val receiver = target
        val listener = o
        when (selector) {
            // Passes the holder's current state to the dialog listener.
            0 -> {
                receiver as StateHolder
                listener as ContactDialog.ContactDialogListener
                val state = receiver.state
                listener.onStateChanged(state)
            }
        }
    }

    override fun tryMatch(o: Any?): Int {
        val format = target as TrackFormat
        val codecInfo = o as AudioCodecInfo
        // Returns 1 if supported and 0 if not. A FilterException from isSupported becomes -1; any
        // other exception still propagates.
        try {
            return if (codecInfo.isSupported(format)) 1 else 0
        } catch (e: CodecFilter.FilterException) {
            return -1
        }
    }
}
