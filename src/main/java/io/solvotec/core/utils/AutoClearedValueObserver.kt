/*
 * Lifecycle observer whose onCreate throws NullPointerException, so the create event dispatched to
 * it raises.
 */
package io.solvotec.core.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoClearedValueObserver : DefaultLifecycleObserver {

    // Not supported; always fails.
    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
