// Stand-in for ExoPlayer (served only by Google's own repository; see README): only the track-info
// orders that app.sort2.ItemComparator (kinds 2-4) names; it selects no tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    /** An audio track's rank: the higher bitrate ranks higher. */
    public static final class AudioTrackInfo implements Comparable<AudioTrackInfo> {
        public final int bitrate;

        public AudioTrackInfo(int bitrate) {
            this.bitrate = bitrate;
        }

        @Override
        public int compareTo(AudioTrackInfo other) {
            return Integer.compare(bitrate, other.bitrate);
        }
    }

    /** A video track: whether it fits the size limits, and its bitrate and pixel count. */
    public static final class VideoTrackInfo {
        public final boolean isWithinMaxConstraints;
        public final int bitrate;
        public final int pixelCount;

        public VideoTrackInfo(boolean isWithinMaxConstraints, int bitrate, int pixelCount) {
            this.isWithinMaxConstraints = isWithinMaxConstraints;
            this.bitrate = bitrate;
            this.pixelCount = pixelCount;
        }

        /** A track within the limits ranks higher. */
        public static int compareNonQualityPreferences(VideoTrackInfo info1, VideoTrackInfo info2) {
            return Boolean.compare(info1.isWithinMaxConstraints, info2.isWithinMaxConstraints);
        }

        /** The higher bitrate ranks higher, then the larger picture. */
        public static int compareQualityPreferences(VideoTrackInfo info1, VideoTrackInfo info2) {
            int result = Integer.compare(info1.bitrate, info2.bitrate);
            return result != 0 ? result : Integer.compare(info1.pixelCount, info2.pixelCount);
        }
    }
}
