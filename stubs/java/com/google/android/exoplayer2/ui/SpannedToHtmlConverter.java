// Stand-in for ExoPlayer (served only by Google's own repository; see README): only the span record
// that app.sort2.ItemComparator (kind 5) orders; it converts nothing.
package com.google.android.exoplayer2.ui;

public final class SpannedToHtmlConverter {

    /** One styled span of a subtitle: its range and the HTML tags that open and close it. */
    public static final class SpanInfo {
        public final int start;
        public final int end;
        public final String openingTag;
        public final String closingTag;

        public SpanInfo(int start, int end, String openingTag, String closingTag) {
            this.start = start;
            this.end = end;
            this.openingTag = openingTag;
            this.closingTag = closingTag;
        }
    }
}
