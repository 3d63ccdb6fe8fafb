// Stand-in for ExoPlayer (served only by Google's own repository; see README): only the cue record
// that app.sort2.ItemComparator (kind 8) orders; it decodes nothing.
package com.google.android.exoplayer2.text.cea;

public final class Cea708Decoder {

    /** A caption cue's text and its display priority. */
    public static final class Cea708CueInfo {
        public final CharSequence cue;
        public final int priority;

        public Cea708CueInfo(CharSequence cue, int priority) {
            this.cue = cue;
            this.priority = priority;
        }
    }
}
