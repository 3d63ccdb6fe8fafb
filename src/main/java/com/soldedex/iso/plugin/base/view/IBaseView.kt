package com.soldedex.iso.plugin.base.view

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.soldedex.iso.plugin.base.util.ActivityListener

/**
 * Base contract for every view here; getPSupportFragmentManager is non-null, getBundle and
 * getContext may be null.
 */
interface IBaseView {
    fun finish()
    fun getContext(): Context?
    fun getBundle(): Bundle?
    fun bindActivityListener(activityListener: ActivityListener)
    fun getPSupportFragmentManager(): FragmentManager
    fun getLifecycleOwner(): LifecycleOwner
}
