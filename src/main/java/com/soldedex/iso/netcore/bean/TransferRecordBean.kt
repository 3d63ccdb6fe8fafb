/*
 * Holds one transfer record parsed from JSON by Gson. The top-level fields describe the action and
 * its block. Act and ActData carry the account, the action name, the sender, the receiver and the
 * amounts. ExtraData carries the fees, the confirmations, and the inputs and outputs as Script
 * lists, where each PrevOut describes an earlier output.
 */
package com.soldedex.iso.netcore.bean

import com.google.gson.annotations.SerializedName

class TransferRecordBean {
    var code_sequence: String = ""
    var extra: ExtraData? = null
    var action_ordinal: String = ""
    var producer: String = ""
    var abi_sequence: String = ""
    var elapsed: String = ""
    var block_num: String = "" //区块高度
    /**
     * Unlike the other string fields, this starts as "0" rather than empty.
     */
    var global_sequence: String = "0"
    var trx_id: String = ""
    var act: Act? = null
    @field:SerializedName(alternate = ["timestamp"], value = "@timestamp")
    var timestamp: String = "" //时间戳
    var ts: String = ""//time

    class Script {
        var prev_out: PrevOut? = null
        var value: Long = 0L
        var sequence: String = ""
        var witness: String = ""
        var index: String = ""
        var addr: String = ""
    }

    class PrevOut {
        var spent: Boolean = false
        var tx_index: Long = 0
        var type: Int = 0
        var value: Long = 0
        var addr: String = ""
        var script: String = ""
    }

    class Act {
        var account: String = ""
        var name: String = ""
        var data: ActData? = null
        var hex_data: String = ""
    }

    class ActData {
        var quantity: String = ""//数量
        var amount: String = ""//数量
        var memo: String = ""//描述
        var from: String = ""//从...
        var to: String = ""//到...
    }

    class ExtraData {
        var data: String = ""
        var hash: String = ""
        var gasUsed: String = ""
        var gas: String = ""
        var gasPrice: String = ""
        var fee: String = "" //小费
        var confirmations: String = ""
        var block_height: String = ""
        var latest_block_height: String = "" //最新的区块高度
        var net_fee: Long = 0L
        var energy_usage: Long = 0L
        var net_usage: Long = 0L
        var energy_fee: Long = 0L;
        var context_free:Boolean=false
        var divisible:Boolean=false
        var valid:Boolean=false

        var ismine: Boolean = false
        /**
         * Both lists stay null when the JSON lacks them, so callers must check before iterating.
         */
        var inputs: List<Script>? = null
        var out: List<Script>? = null
        var status: Int = 0
    }
}
