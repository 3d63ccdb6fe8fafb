package app.clicks

// Kind 0 of ActionClickListener2, moved here unchanged: ExoPlayer's track-selection dialog click (a track row of
// the StyledPlayerControlView's settings adapter applies a track override to the player's parameters), which the
// shrinker merged into the app's click listener. ExoPlayer is no dependency (only a small stand-in) and the classes
// it names (its private TrackSelectionAdapter / TrackInformation, source.MediaGroup, tracks.TrackOverrides, collections.FixedList) stand nowhere; no
// app code builds ActionClickListener2 with type 0, so this file is left out of the build (README); the hub does
// nothing for it.

import collections.FixedList
import com.google.android.exoplayer2.ui.StyledPlayerControlView.TrackInformation
import com.google.android.exoplayer2.ui.StyledPlayerControlView.TrackSelectionAdapter
import source.MediaGroup
import tracks.TrackOverrides

internal fun runActionLibraryKind2(holder: Any, extra: Any, owner: Any, type: Int) {
        when (type) {
            0 -> {
                val adapter = holder as TrackSelectionAdapter
                val group = extra as MediaGroup
                val info = owner as TrackInformation
                val player = adapter.`this$0`.player
                if (player != null) {
                    val parameters = player.currentParameters()
                    val current = parameters.overrides.byGroup
                    // Edit a copy so the map held by the current parameters is left unchanged.
                    val map = HashMap(current)
                    val override = TrackOverrides.GroupOverride(group, FixedList.of(Integer.valueOf(info.trackIndex)))
                    val trackType = override.trackType()
                    // Drop overrides of the same track type before adding the new one
                    val iterator = map.values.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().trackType() == trackType) {
                            iterator.remove()
                        }
                    }
                    // Keyed by group, so a later pick in the same group replaces the earlier
                    // entry.
                    map[override.group] = override
                    val overrides = TrackOverrides(map)
                    val disabled = HashSet(parameters.disabledTypes)
                    // Removes the track type of info.a from the disabled set in case it was
                    // switched off.
                    disabled.remove(info.trackGroupInfo.trackType)
                    val currentPlayer = adapter.`this$0`.player!!
                    currentPlayer.applyParameters(parameters.buildUpon().setOverrides(overrides).setDisabledTypes(disabled).build())
                    adapter.onTrackSelection(info.trackName)
                    adapter.`this$0`.settingsWindow.dismiss()
                }
            }
        }
}
