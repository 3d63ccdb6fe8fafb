// Stand-in for ExoPlayer (served only by Google's own repository; see README): plays nothing.
package com.google.android.exoplayer2.util;

import android.util.SparseBooleanArray;

/** The set flags, in order. */
public final class FlagSet {
    private final SparseBooleanArray flags;

    public FlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public int size() {
        return flags.size();
    }

    public int get(int index) {
        return flags.keyAt(index);
    }
}
