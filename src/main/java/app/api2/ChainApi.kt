/*
 * Declares chain-related Retrofit calls: account info, EOS node RPC, BTC fee and latest block,
 * IOST accounts, token lists and history, prices and generic posts. ApiServices builds it on
 * ApiUrls.baseUrl, but every method names its own target. It does so through an absolute URL in
 * the annotation, a @Url argument, or an {rpcUrl} prefix the caller fills. Every method returns an
 * ApiCall wrapping an ApiResponse, some with BaseRes inside.
 */
package app.api2

import app.api.ApiCall
import com.google.gson.JsonObject
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.AccountEosInfo
import com.soldedex.iso.netcore.bean.AccountEosRequest
import com.soldedex.iso.netcore.bean.AccountGetBean
import com.soldedex.iso.netcore.bean.AccountInfoBean
import com.soldedex.iso.netcore.bean.BtcBlockBean
import com.soldedex.iso.netcore.bean.BtcMinerGeeBean
import com.soldedex.iso.netcore.bean.EosNodeInfo
import com.soldedex.iso.netcore.bean.WXPriceBean
import com.soldedex.iso.netcore.bean.body.TableRowsBody
import com.soldedex.iso.netcore.bean.body.TokenBalanceBody
import com.soldedex.iso.netcore.bean.iost.Accounts
import com.soldedex.iso.netcore.bean.iost.TokenListBean
import com.soldedex.iso.netcore.bean.iost.TransactionRecordParent
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ChainApi {

    @POST
    fun postAccountInfo(
        @Body body: AccountGetBean,
        @Url type: String
    ): ApiCall<ApiResponse<AccountInfoBean>>

    @POST
    fun postAccountEosInfo(
        @Url type: String,
        @Body body: AccountEosRequest
    ): ApiCall<ApiResponse<AccountEosInfo>>

    /**
     * 获取Eos节点信息
     */
    @GET("{rpcUrl}/v1/chain/get_info")
    fun getEosNodeInfo(
        @Path("rpcUrl", encoded = true) url: String
    ): ApiCall<ApiResponse<EosNodeInfo>>

    /**
     * 获取Btc矿工费
     */
    @GET("https://bitcoinfees.earn.com/api/v1/fees/recommended")
    fun getBtcMinerFee(): ApiCall<ApiResponse<BtcMinerGeeBean>>

    @POST
    fun postAccountInfoV2(
        @Body body: AccountGetBean,
        @Url type: String
    ): ApiCall<ApiResponse<AccountInfoBean>>

    /**
     * An absolute annotation URL ignores the base URL entirely.
     */
    @GET("https://blockchain.info/latestblock")
    fun getBtcLatestBlock(): ApiCall<ApiResponse<BtcBlockBean>>



    /**
     * The static Content-Type header labels the String body as JSON, and sus is the target URL.
     */
    @Headers("Content-Type:application/json")
    @POST
    fun postJson(
        @Url sus: String?,
        @Body jsonString: String
    ): ApiCall<ApiResponse<BaseRes<Void>>>

    @GET
    fun getWithParams(
        @Url url: String?,
        @Query("result") result: String?,
        @Query("param") param: String?
    ): ApiCall<ApiResponse<BaseRes<Void>>>

    /**
     * Iost交易记录
     */
    @GET("https://www.iostabc.com/api/account/{account}/actions")
    fun getAccountActions(
        @Path("account") account: String,
        @Query("token") token: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ApiCall<ApiResponse<TransactionRecordParent>>


    /**
     * 获取某个币种余额
     */
    @POST("{rpcUrl}/v1/chain/get_currency_balance")
    fun getCurrencyBalance(
        @Path("rpcUrl", encoded = true) url: String,
        @Body body: TokenBalanceBody
    ): ApiCall<ApiResponse<MutableList<String>>>

    /**
     * 获取表数据
     */
    @POST("{rpcUrl}/v1/chain/get_table_rows")
    fun getTableRows(
        @Path("rpcUrl", encoded = true) url: String,
        @Body body: TableRowsBody
    ): ApiCall<ApiResponse<JsonObject>>

    /**
     * 根据公钥获取iost账户
     */
    @GET("https://api.wallet.example/wallet/api/iost/getAccountByPublicKey")
    fun getIostAccountByPublicKey(@Query("publicKey") publicKey: String): ApiCall<ApiResponse<BaseRes<Accounts>>>

    @GET
    fun getTransactionStatus(
        @Url url: String,
        @Query("result") result: String,
        @Query("txID") txID: String
    ): ApiCall<ApiResponse<BaseRes<Void>>>

    /**
     * 获取价格
     */
    @POST
    @FormUrlEncoded
    fun getWxPrice(
        @Field("chainType") chainType: String,
        @Url sus: String?
    ): ApiCall<ApiResponse<BaseRes<WXPriceBean>>>

    /**
     * 获取iost token列表
     */
    @GET("https://api.iostabc.com/api/?apikey=YOUR_API_KEY&module=account&action=get-token-list")
    fun getIostTokenList(
        @Query("account") account: String
    ): ApiCall<ApiResponse<BaseRes<TokenListBean>>>

}
