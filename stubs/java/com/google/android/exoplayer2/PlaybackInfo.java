// Stand-in for ExoPlayer (served only by Google's own repository; see README): plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;

public final class PlaybackInfo {
    public Timeline timeline;
    public TrackGroupArray trackGroups;
}
