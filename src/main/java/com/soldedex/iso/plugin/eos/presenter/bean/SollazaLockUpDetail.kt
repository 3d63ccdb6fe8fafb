/*
 * Lock-up record with an optional integer, a Balance and a timestamp read from the JSON key
 * lock_timestamp.
 */
package com.soldedex.iso.plugin.eos.presenter.bean

import com.google.gson.annotations.SerializedName

data class SollazaLockUpDetail(
    val primary: Int? = null,
    val balance: Balance? = null,
    @SerializedName("lock_timestamp")
    val lockTimestamp: String? = null
)
