package app.exchange

import app.util.AppUtils

/**
 * deviceCode is read again for each new report. transactionId and status are var, so they can be
 * set after construction.
 */
data class VelleRaResultReport(
    val orderId: String = "",//兑换单号
    val deviceCode: String = AppUtils.getDeviceUuid(),//设备码
    val account: String,//from账户
    val fromSymbol: String,//from币种
    val fromChainType: String,//from币种链
    val fromContract: String,//from币种合约
    val toSymbol: String,//to币种
    val toChainType: String,//to币种链
    val toContract: String,//to币种合约
    val toAccount: String,//to账户
    val amount: String = "",//交易金额
    val exchangeTime: String,//交易时间
    var transactionId: String = "",//TransactionId
    val deviceType: Int = 2/*默认为2*/,
    var status: Int = 1/*默认为1*/,
    val uid: String//用户id
)
