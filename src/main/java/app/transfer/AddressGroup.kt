package app.transfer

/**
 * SupportSegWit carries first legacy, nested and native addresses, while Legacy carries one BTC
 * address; both keep USDT and full lists.
 */
sealed class AddressGroup {
    //包含隔离见证地址
    data class SupportSegWit(
        val btcLegacyFirstAddress: String,  //第一个 btc Legacy 地址
        val btcNestedFirstAddress: String,  //第一个 btc Nested 地址
        val btcNativeFirstAddress: String,   //第一个 btc Native 地址
        val usdtFirstAddress: String,  //第一个 usdt 地址
        val allUsdtAddress: List<String>,  //所有 usdt 地址
        val allAddress: List<String>,  //所有地址
    ) : AddressGroup()

    //不包含隔离见证地址
    data class Legacy(
        val btcFirstAddress: String,  //第一个 btc 地址
        val usdtFirstAddress: String,  //第一个 usdt 地址
        val allUsdtAddress: List<String>,  //所有 usdt 地址
        val allAddress: List<String>,  //所有地址
    ) : AddressGroup()
}
