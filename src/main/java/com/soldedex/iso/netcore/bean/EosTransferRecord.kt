/*
 * Models one transfer action record, with nested classes for the action and its data: parties,
 * quantity and memo.
 */
package com.soldedex.iso.netcore.bean

import com.google.gson.annotations.SerializedName
import java.util.Locale

class EosTransferRecord {


    var cursor: String = ""
    var trx_id: String = ""

    get() {
     // Returns the id lowercased with Locale.ROOT, so comparisons do not depend on the device
     // locale; the stored value keeps its case.
     return field.toLowerCase(Locale.ROOT)
    }
    var block_num: Long = 0
    var abi_sequence: Int = 0
    var code_sequence: Int = 0
    var elapsed: Int = 0
    var global_sequence: Long = 0

    @SerializedName(value = "@timestamp", alternate = ["timestamp"])
    var timestamp: String = ""
    var act: Act? = null

    class Act {
        var data: ActData? = null
        var account: String = ""
        var name: String = ""

    }

    class ActData {

        var quantity: String = "0.0000 EOS"
        var memo: String = ""
        var from: String = ""
        var to: String = ""

    }
}
