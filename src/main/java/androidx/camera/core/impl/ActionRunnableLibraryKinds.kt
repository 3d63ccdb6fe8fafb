package androidx.camera.core.impl

// Kinds 0, 1 and 3 to 8 of ActionRunnable, moved here unchanged: lambdas of CameraX (CameraRepository,
// DeferrableSurface) and ExoPlayer internals (ExoPlayerImpl's playback-info update, the renderers' event
// dispatchers, a DRM session reference) that the shrinker merged into the app's Runnable. Neither library is a
// dependency of the app (ExoPlayer has only a small stand-in) and no app code posts these kinds, so this file is
// left out of the build (README); ActionRunnable runs nothing for them.

import app.callback.g0_2
import app.callback.k1_2
import app.callback.l0_2
import app.callback.o0_2
import app.callback.u1_2
import e3.k_2
import app.wallet2.c_2
import t4.a_2
import t4.f0_2
import u4.o_2

internal fun runLibraryKind(element: Any?, stateObserver: Any?, event: Int) {
        when (event) {
            0 -> CameraRepository.b(element as CameraRepository, stateObserver as CameraInternal)
            1 -> DeferrableSurface.a(element as DeferrableSurface, stateObserver as String)
            3 -> {
                element as g0_2
                stateObserver as l0_2.d
                // H drops by c on every call, and the block below runs only when it reaches
                // exactly 0. Calls that leave it above 0 only record the I, J and K updates.
                element.H -= stateObserver.c
                val playbackState = element.H
                if (stateObserver.d) {
                    // J stays true across calls until it is read and cleared below, so one flagged
                    // call forces the emit check even if later calls leave d false.
                    element.I = stateObserver.e
                    element.J = true
                }
                if (stateObserver.f) {
                    element.K = stateObserver.g
                }
                if (playbackState == 0) {
                    val timelineChanged =
                        stateObserver.b.a
                    // k0 and l0 reset to -1 and 0 only when the stored timeline was non-empty and
                    // the new one is empty.
                    if (!element.j0.a.s() && timelineChanged.s()) {
                        element.k0 = -1
                        element.l0 = 0L
                    }
                    if (!timelineChanged.s()) {
                        val periods =
                            (timelineChanged as k1_2).j.asList()
                        // Periods are copied to element.o by index, so both lists must have the
                        // same length; a_2.d is given that check first.
                        a_2.d(periods.size == element.o.size)
                        for (i in periods.indices) {
                            (element.o[i] as g0_2.d).b =
                                periods[i] as u1_2
                        }
                    }
                    val forceEmitEvent = element.J

                    var playingMediaPeriodChanged = false
                    // Equal to Long.MIN_VALUE + 1. It is passed to w0 unchanged unless J was set
                    // and b or d differs from the stored b or s.
                    var positionDiscontinuityPositionMs = -9223372036854775807L
                    if (forceEmitEvent) {
                        playingMediaPeriodChanged =
                            stateObserver.b.b != element.j0.b || stateObserver.b.d != element.j0.s
                        if (playingMediaPeriodChanged) {
                            // m0 computes the position only for a non-empty timeline where b.a()
                            // is false. Otherwise d is used as given.
                            if (!timelineChanged.s() && !stateObserver.b
                                    .b.a()
                            ) {
                                positionDiscontinuityPositionMs =
                                    element.m0(
                                        timelineChanged,
                                        stateObserver.b.b,
                                        stateObserver.b.d
                                    )
                            } else {
                                positionDiscontinuityPositionMs = stateObserver.b.d
                            }
                        }
                    }
                    // Cleared before w0 so the next batch starts with J false.
                    element.J = false
                    element.w0(
                        stateObserver.b,
                        1,
                        element.K,
                        false,
                        playingMediaPeriodChanged,
                        element.I,
                        positionDiscontinuityPositionMs,
                        -1
                    )
                }
            }
            4 -> {
                // read only for its class-initialization side effect
                f0_2.a
                (element as k_2.a_2).b.j(stateObserver as Exception)
            }
            5 -> {
                element as c_2.e_2
                stateObserver as o0_2
                // When outer.p is 0, nothing is computed or added. When c is true, element is also
                // left out of outer.n. The !! throws NullPointerException if outer.t is null.
                if (element.outer.p == 0) {
                    return
                }
                if (!element.c) {
                    element.b = element.outer.f(
                        element.outer.t!!,
                        element.a,
                        stateObserver,
                        false
                    )
                    element.outer.n.add(element)
                }
            }
            7 -> {
                f0_2.a
                (element as o_2.a_2).b.b(stateObserver as String)
            }
            8 -> {
                f0_2.a
                (element as o_2.a_2).b.n(stateObserver as Exception)
            }
        }
}
