// Stand-in for ExoPlayer (served only by Google's own repository; see README): plays nothing.
// The event interfaces that the project's callbacks implement; this stand-in keeps no listeners.
package com.google.android.exoplayer2.util;

public final class ListenerSet<T> {
    public interface Event<T> {
        void invoke(T listener);
    }

    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet eventFlags);
    }
}
