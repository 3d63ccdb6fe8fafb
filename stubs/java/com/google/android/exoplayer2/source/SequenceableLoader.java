// Stand-in for ExoPlayer's com.google.android.exoplayer2.source.SequenceableLoader (ExoPlayer is served
// only from Google's repository, which this build does not reach): the loader interface that
// app.dialog2.DialogManager's composite role implements. Members as ExoPlayer 2.x names them.
package com.google.android.exoplayer2.source;

public interface SequenceableLoader {

    /** Position up to which data is buffered, or Long.MIN_VALUE when loading has ended. */
    long getBufferedPositionUs();

    /** Position at which the next load would start, or Long.MIN_VALUE when loading has ended. */
    long getNextLoadPositionUs();

    /** Asks the loader to go on loading up to positionUs; true when that changed anything. */
    boolean continueLoading(long positionUs);

    /** Whether the loader is loading now. */
    boolean isLoading();

    /** Lets the loader drop buffered data it no longer needs at positionUs. */
    void reevaluateBuffer(long positionUs);
}
