/*
 * Lifecycle observer whose onDestroy throws NullPointerException, so any owner it is attached to
 * raises on destruction.
 */
package io.solvotec.core.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoClearedValueDestroyObserver : DefaultLifecycleObserver {

    // Not supported; always fails.
    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
