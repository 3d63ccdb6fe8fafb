package com.soldedex.iso.plugin.eos.presenter.bean

import h5.JsonName

/**
 * lockTimestamp maps from lock_timestamp; every field may be null.
 */
data class SollazaLockUpDetail(
    val primary: Int? = null,
    val balance: Balance? = null,
    @JsonName("lock_timestamp")
    val lockTimestamp: String? = null
)
