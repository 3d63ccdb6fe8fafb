package com.soldedex.iso.netcore.bean.body

import h5.b_2

/**
 * Every field is mutable and none has a default, so all four must be given.
 */
data class TransferRecordBody(
    var pos: Int,
    var offset: Int,
    @b_2("account_name")
    var accountName: String,
    var filter: String
)
