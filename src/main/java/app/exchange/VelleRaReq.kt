/*
 * Exchange request with the deposit and receive coin codes, amounts and addresses. The device
 * UUID, ANDROID source and a fixed source flag are filled in by default, and depositCoinAmt is the
 * only var.
 */
package app.exchange

import app.util.AppUtils

data class VelleRaReq(
    val equipmentNo: String = AppUtils.getDeviceUuid(),
    val sourceType: String = "ANDROID",
    val sourceFlag: String = "solvotec",
    val depositCoinCode: String, //symbol
    var depositCoinAmt: String, //数量
    val refundAddr: String, //refundAddr address
    val receiveCoinCode: String, //symbol
    val receiveCoinAmt: String, //数量
    val destinationAddr: String, //destinationAddr address
    val receiveSwftAmt: String = "0"
)
