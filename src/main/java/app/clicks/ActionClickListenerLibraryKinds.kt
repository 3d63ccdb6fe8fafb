package app.clicks

// Kinds 0, 1 and 20 of ActionClickListener, moved here unchanged: ExoPlayer's StyledPlayerControlView click (its
// private onFullScreenButtonClicked; ExoPlayer is no dependency, only a small stand-in), and two clicks on classes that stand nowhere
// (app.clicks.BtcOrderDetailsBinding with a static onBindingClick; dialogs.PromptDialog), which the shrinker
// merged into the app's click listener. No app code builds ActionClickListener with these kinds, so this file is
// left out of the build (README); the hub does nothing for them.

import android.view.View
import dialogs.PromptDialog

internal fun runActionLibraryKind(target: Any, v: View?, actionId: Int) {
        when (actionId) {
            0 -> (target as com.google.android.exoplayer2.ui.StyledPlayerControlView).onFullScreenButtonClicked(v)
            1 -> BtcOrderDetailsBinding.onBindingClick(target as BtcOrderDetailsBinding, v)
            20 -> (target as PromptDialog).let { dialog ->
                dialog.dismiss()
            }
        }
}
