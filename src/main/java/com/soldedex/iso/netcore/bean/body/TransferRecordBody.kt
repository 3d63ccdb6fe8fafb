/*
 * Holds mutable pos and offset values, an account name sent as account_name, and a filter string.
 */
package com.soldedex.iso.netcore.bean.body

import com.google.gson.annotations.SerializedName

data class TransferRecordBody(
    var pos: Int,
    var offset: Int,
    @SerializedName("account_name")
    var accountName: String,
    var filter: String
)
