// Stand-in for ExoPlayer (served only by Google's own repository; see README): plays nothing.
package com.google.android.exoplayer2;

public final class Timeline {
}
