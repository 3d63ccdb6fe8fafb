/*
 * Declares the Retrofit endpoints the app calls for coins, gas prices, transfer history, notices,
 * account, KYC, the DApp store and resource payments. Each call comes back as an ApiCall wrapping
 * ApiResponse, mostly around a BaseRes envelope. Relative paths resolve against the base URL the
 * client is built with, while absolute URLs and the @Url parameter replace it for that one call.
 * The interface holds no state: each abstract method describes one HTTP request, and three default
 * methods at the end forward to other methods here.
 */
package app.api2

import app.api.ApiCall
import com.google.gson.JsonObject
import io.reactivex.Observable
import com.soldedex.iso.dbcore.table.record.ExchangeBean
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.dbcore.table.record.TickerPage
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.AgentVoteBean
import com.soldedex.iso.netcore.bean.ArticleBean
import com.soldedex.iso.netcore.bean.ChainAccountInfo
import com.soldedex.iso.netcore.bean.ChainErrorDict
import com.soldedex.iso.netcore.bean.ChannelStatus
import com.soldedex.iso.netcore.bean.ChooseCountry
import com.soldedex.iso.netcore.bean.CircleCustomerBean
import com.soldedex.iso.netcore.bean.ClockInConfig
import com.soldedex.iso.netcore.bean.ClockInSuccess
import com.soldedex.iso.netcore.bean.CodeCheckRequest
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.CoinDetail
import com.soldedex.iso.netcore.bean.CoinList
import com.soldedex.iso.netcore.bean.CustomNetworkChainInfo
import com.soldedex.iso.netcore.bean.DAppDetail
import com.soldedex.iso.netcore.bean.DAppInjectFile
import com.soldedex.iso.netcore.bean.DAppSearchBean
import com.soldedex.iso.netcore.bean.ExchangeKey
import com.soldedex.iso.netcore.bean.FeedbackTypeBean
import com.soldedex.iso.netcore.bean.FindBannerBean
import com.soldedex.iso.netcore.bean.FindDocument
import com.soldedex.iso.netcore.bean.FrenchPayResult
import com.soldedex.iso.netcore.bean.FunctionConfigResponse
import com.soldedex.iso.netcore.bean.GasInfo
import com.soldedex.iso.netcore.bean.GasInfoEIP1559
import com.soldedex.iso.netcore.bean.HelpLinkBean
import com.soldedex.iso.netcore.bean.KycInfo
import com.soldedex.iso.netcore.bean.NewsPageBean
import com.soldedex.iso.netcore.bean.NodeVoteBean
import com.soldedex.iso.netcore.bean.OmniBalanceResp
import com.soldedex.iso.netcore.bean.PageBean
import com.soldedex.iso.netcore.bean.QuotationCharts
import com.soldedex.iso.netcore.bean.QuotationTrans
import com.soldedex.iso.netcore.bean.ResOrder
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.netcore.bean.RpcNodeList
import com.soldedex.iso.netcore.bean.ScoreRecordBean
import com.soldedex.iso.netcore.bean.ScoreTypeBean
import com.soldedex.iso.netcore.bean.ServerAccountBean
import com.soldedex.iso.netcore.bean.SmallIconBean
import com.soldedex.iso.netcore.bean.SystemNoticeBean
import com.soldedex.iso.netcore.bean.SystemNoticePageBean
import com.soldedex.iso.netcore.bean.TickerTagBean
import com.soldedex.iso.netcore.bean.TransferRecord
import com.soldedex.iso.netcore.bean.TransferRecordBean
import com.soldedex.iso.netcore.bean.TronVoteBean
import com.soldedex.iso.netcore.bean.UpgradeBean
import com.soldedex.iso.netcore.bean.UserTokenBean
import java.util.ArrayList
import java.util.HashMap
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    /**
     * GET with chainType in the query string; the reply data is a single SmallIconBean, not a
     * list.
     */
    @GET("common/api/tool/list")
    fun getSmallIcons(@Query("chainType") chainType: String): ApiCall<ApiResponse<BaseRes<SmallIconBean>>>

    /**
     * The LoggingLevel header is a fixed header added to this request only, so other requests do
     * not carry it.
     */
    @FormUrlEncoded
    @Headers("LoggingLevel: HEADERS")
    @POST("wallet/api/coin/list")
    fun getCoinList(@Field("chainType") chainType: String): ApiCall<ApiResponse<BaseRes<MutableList<CoinList>>>>

    /**
     * Sends from and to as two form fields; the reply data is plain text.
     */
    @FormUrlEncoded
    @POST("wallet/api/coin/exchange")
    fun exchangeCoin(@Field("from") from: String, @Field("to") to: String): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * chain fills the {chain} path segment, percent-encoded, while the other six values go as form
     * fields, with page and limit turned into text.
     */
    @POST("external/api/traderecord/{chain}")
    @FormUrlEncoded
    fun getTransferRecords(
        @Path("chain") chain: String,
        @Field("account") account: String,
        @Field("page") page: Int,
        @Field("limit") limit: Int,
        @Field("contract") contract: String,
        @Field("symbol") symbol: String,
        @Field("format") format: String
    ): ApiCall<ApiResponse<BaseRes<List<TransferRecordBean>>>>

    /**
     * Query-string GET returning one ServerAccountBean for the chain type.
     */
    @GET("resource/api/v1/account/resources/price")
    fun getResourcePrices(@Query("chainType") chainType: String): ApiCall<ApiResponse<BaseRes<ServerAccountBean>>>

    /**
     * POST with no parameters and no body.
     */
    @POST("wallet/api/producer/info/tron/list")
    fun getTronProducers(): ApiCall<ApiResponse<BaseRes<MutableList<TronVoteBean>>>>

    /**
     * Absolute URL, so the base URL is ignored; the JSON is parsed as a bare list with no BaseRes
     * envelope, unlike most methods here.
     */
    @GET("https://oss.example/chain/chainlist.json")
    fun getCustomNetworkChains(): ApiCall<ApiResponse<List<CustomNetworkChainInfo>>>

    /**
     * Absolute URL whose {chainName} segment is percent-encoded, so a slash in the name cannot add
     * path levels; unlike getCustomNetworkChains, this reply is parsed as a BaseRes envelope.
     */
    @GET("https://oss.example/nodelist/{chainName}/node-list.json")
    fun getRpcNodeList(@Path("chainName") chainName: String): ApiCall<ApiResponse<BaseRes<MutableList<RpcNodeList>>>>

    /**
     * channelName goes into the URL path, while majorVersion, type and device go in the form body.
     */
    @POST("wallet/api/version/channel/{channelName}/status")
    @FormUrlEncoded
    fun getChannelStatus(
        @Path("channelName") channelName: String,
        @Field("majorVersion") majorVersion: String,
        @Field("type") type: Int,
        @Field("device") device: Int
    ): ApiCall<ApiResponse<BaseRes<ChannelStatus>>>

    /**
     * POST that puts chainType in the query string and sends no body.
     */
    @POST("wallet/api/proxyVote/list")
    fun getProxyVotes(@Query("chainType") chainType: String): ApiCall<ApiResponse<BaseRes<MutableList<AgentVoteBean>>>>

    /**
     * getCoinInfo, getCoinDetail and getCoinExchanges take the same code query but parse into
     * different types: a ticker, a detail and a list of exchanges.
     */
    @GET("market_api/api/coin/info")
    fun getCoinInfo(@Query("code") code: String): ApiCall<ApiResponse<BaseRes<TickerBean>>>

    @GET("market_api/api/coin/detail")
    fun getCoinDetail(@Query("code") code: String): ApiCall<ApiResponse<BaseRes<CoinDetail>>>

    @GET("market_api/api/coin/exchangeList")
    fun getCoinExchanges(@Query("code") code: String): ApiCall<ApiResponse<BaseRes<MutableList<ExchangeBean>>>>

    /**
     * The CodeCheckRequest object is written as the request body by the configured converter; the
     * reply data is a string-to-string map.
     */
    @POST("market_api/api/coin/code/check")
    fun checkCoinCode(@Body body: CodeCheckRequest): ApiCall<ApiResponse<BaseRes<MutableMap<String, String>>>>

    /**
     * All four values go in the URL query string and the POST carries no body, so long content or
     * imageList text lengthens the URL itself.
     */
    @POST("wallet/api/feedback/submit")
    fun submitFeedback(@Query("contactInfo") contactInfo: String, @Query("content") content: String, @Query("imageList") imageList: String, @Query("typeId") typeId: String): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * Parameterless GET returning the whole error dictionary list.
     */
    @GET("wallet/api/chainErrorDict/list")
    fun getChainErrorDicts(): ApiCall<ApiResponse<BaseRes<MutableList<ChainErrorDict>>>>

    /**
     * Both chainType and contractAddress are sent as query values; the gas limit comes back as
     * text.
     */
    @GET("token/api/chain/spend/gasLimit")
    fun getGasLimit(@Query("chainType") chainType: String, @Query("contractAddress") contractAddress: String): ApiCall<ApiResponse<BaseRes<String>>>

    @GET("token/api/chain/spend/gas")
    fun getGasInfo(@Query("chainType") chainType: String): ApiCall<ApiResponse<BaseRes<GasInfo>>>

    /**
     * gasPrice is a Double that is turned into text for the URL, whereas getGasSpeedUp takes the
     * price already as a String.
     */
    @GET("token/api/chain/spend/gasSpeed")
    fun getGasSpeed(@Query("chainType") chainType: String, @Query("gasPrice") gasPrice: Double): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * Same chainType and gasPrice query as getGasSpeedUpEip1559, but the reply is parsed as
     * GasInfo.
     */
    @GET("token/api/chain/spend/gasSpeedUp")
    fun getGasSpeedUp(@Query("chainType") chainType: String, @Query("gasPrice") gasPrice: String): ApiCall<ApiResponse<BaseRes<GasInfo>>>

    @GET("token/api/chain/spend/gasSpeedUpEip1559")
    fun getGasSpeedUpEip1559(@Query("chainType") chainType: String, @Query("gasPrice") gasPrice: String): ApiCall<ApiResponse<BaseRes<GasInfoEIP1559>>>

    /**
     * Only chainType is sent; the result has the same GasInfoEIP1559 type as getGasSpeedUpEip1559.
     */
    @GET("token/api/chain/spend/suggestedGasFees")
    fun getSuggestedGasFees(@Query("chainType") chainType: String): ApiCall<ApiResponse<BaseRes<GasInfoEIP1559>>>

    /**
     * POST whose paging values and device travel in the query string with no body; the reply is
     * one page object rather than a list.
     */
    @POST("wallet/api/appNotify/list")
    fun getSystemNotices(
        @Query("pageNum") pageNum: Int, // 当前页码
        @Query("pageSize") pageSize: Int, // 每页数据条数
        @Query("device") device: Int
    ): ApiCall<ApiResponse<BaseRes<SystemNoticePageBean>>>

    /**
     * The notice id goes in the query string, and one SystemNoticeBean comes back.
     */
    @POST("wallet/api/appNotify/detail")
    fun getSystemNoticeDetail(@Query("id") id: String): ApiCall<ApiResponse<BaseRes<SystemNoticeBean>>>

    /**
     * Posts the dictionary name as a form field to a generic dictionary endpoint, so the caller
     * picks the dictionary through dictName.
     */
    @FormUrlEncoded
    @POST("wallet/api/common/getDictDataByDictName")
    fun getFeedbackTypes(@Field("dictName") dictName: String): ApiCall<ApiResponse<BaseRes<MutableList<FeedbackTypeBean>>>>

    @GET("common/api/base/function/disable")
    fun getFunctionConfig(): ApiCall<ApiResponse<BaseRes<FunctionConfigResponse>>>

    /**
     * Retrofit sends one addressList form field per element, so ["a", "b"] becomes
     * addressList=a&addressList=b; an empty list adds no field.
     */
    @POST("token/api/chain/token/list/usdt")
    @FormUrlEncoded
    fun getOmniBalances(@Field("addressList") addressList: MutableList<String>): ApiCall<ApiResponse<BaseRes<MutableList<OmniBalanceResp>>>>

    /**
     * encoded = true inserts chainName into the host name unescaped, so it must already be a valid
     * host label. The reply stays a raw JsonObject instead of a BaseRes envelope.
     */
    @POST("https://api-{chainName}.chainapi.example/v1/query/get_account_tokens")
    fun queryEosAccountTokens(@Path(value = "chainName", encoded = true) chainName: String, @Body body: String): ApiCall<ApiResponse<JsonObject>>

    /**
     * This absolute URL replaces the base URL. The account is appended without percent-encoding,
     * so any reserved characters must be encoded by the caller. The reply is a raw JsonObject with no
     * BaseRes wrapper.
     */
    @GET("https://api-wax.chainapi.example/v2/state/get_tokens")
    fun getWaxAccountTokens(@Query(value = "account", encoded = true) account: String): ApiCall<ApiResponse<JsonObject>>

    /**
     * Form POST with chainType; the reply has the same RpcNodeList element type as getRpcNodeList.
     */
    @POST("wallet/api/node/list")
    @FormUrlEncoded
    fun getNodeList(@Field("chainType") chainType: String): ApiCall<ApiResponse<BaseRes<MutableList<RpcNodeList>>>>

    /**
     * GET with chainType and an integer mode, both in the query string.
     */
    @GET("wallet/api/producerInfo/list")
    fun getNodeVotes(
        @Query("chainType") chainType: String,
        @Query("mode") mode: Int
    ): ApiCall<ApiResponse<BaseRes<MutableList<NodeVoteBean>>>>

    /**
     * type fills the {type} path segment and is percent-encoded.
     */
    @GET("market_api/api/exchange/{type}/tickers/withData")
    fun getTickersWithData(@Path("type") type: String): ApiCall<ApiResponse<BaseRes<MutableList<TickerBean>>>>

    /**
     * The Kotlin parameter content goes out under the query name condition; results come inside a
     * TickerPage rather than a plain list.
     */
    @GET("market_api/api/coins")
    fun searchCoins(
        @Query("condition") content: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiCall<ApiResponse<BaseRes<TickerPage<TickerBean>>>>

    /**
     * Hot coins come back as plain strings, not TickerBean objects.
     */
    @GET("market_api/api/coins/hot")
    fun getHotCoins(): ApiCall<ApiResponse<BaseRes<MutableList<String>>>>

    @GET("market_api/api/exchange/getTickerTags")
    fun getTickerTags(): ApiCall<ApiResponse<BaseRes<MutableList<TickerTagBean>>>>

    /**
     * Both code and symbol go in the query string.
     */
    @GET("market_api/api/coin/stock/charts")
    fun getQuotationCharts(@Query("code") code: String, @Query("symbol") symbol: String): ApiCall<ApiResponse<BaseRes<QuotationCharts>>>

    @GET("market_api/api/coin/trans")
    fun getCoinTrans(@Query("code") code: String): ApiCall<ApiResponse<BaseRes<MutableList<QuotationTrans>>>>

    /**
     * The TIMEOUT header is a fixed header attached to this request only, and its value is sent
     * unchanged as text.
     */
    @Headers("TIMEOUT: 300000")
    @GET("token/api/chain/token/list")
    fun getChainAccountTokens(@Query("chainType") chainType: String, @Query("address") address: String): ApiCall<ApiResponse<BaseRes<ChainAccountInfo>>>

    /**
     * device is the only query value; the reply is a list of the same SystemNoticeBean type that
     * getSystemNoticeDetail returns.
     */
    @GET("wallet/api/appNotify/getNewNotify")
    fun getNewNotification(@Query("device") device: Int): ApiCall<ApiResponse<BaseRes<MutableList<SystemNoticeBean>>>>

    /**
     * Paging by pageNum and pageSize in the query string.
     */
    @GET("wallet/api/news/flash/list")
    fun getNewsFlashes(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ApiCall<ApiResponse<BaseRes<NewsPageBean>>>

    /**
     * None of the seven values is nullable, so each is always sent, and an empty string goes out
     * as an empty value such as nonce=.
     */
    @GET("wallet/api/history/trade/refresh")
    fun refreshTradeHistory(@Query("from") from: String, @Query("to") to: String, @Query("contract") contract: String, @Query("txId") txId: String, @Query("chainType") chainType: String, @Query("nonce") nonce: String, @Query("token") token: String): ApiCall<ApiResponse<BaseRes<TransferRecord>>>

    /**
     * The Kotlin txID goes out as the form field txId. options appends extra fields after the
     * seven named ones; a key that repeats a named field is sent twice, and a null key or value
     * makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("wallet/api/history/trade/upload")
    fun uploadTradeRecord(
        @Field("txId") txID: String,
        @Field("chainType") chainType: String,
        @Field("from") from: String,
        @Field("to") to: String,
        @Field("contract") contract: String,
        @Field("value") value: String,
        @Field("memo") memo: String,
        @FieldMap options: Map<String, String>
    ): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * Sends both pageNum and rowKey as paging inputs in one query string; address and contract go
     * out as userAddress and contractAddress.
     */
    @GET("wallet/api/history/trade")
    fun getTradeHistory(
        @Query("chainType") chainType: String,
        @Query("userAddress") address: String,
        @Query("contractAddress") contract: String,
        @Query("token") token: String,
        @Query("pageNum") pageNum: Int,
        @Query("rowKey") rowKey: String,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: String
    ): ApiCall<ApiResponse<BaseRes<MutableList<TransferRecord>>>>

    /**
     * visitType goes out as the form field type; userMobile and userEmail are both sent on every
     * call because no parameter is nullable.
     */
    @FormUrlEncoded
    @POST("cas/api/customer/binding/contact")
    fun bindContact(
        @Field("type") visitType: String,
        @Field("userMobile") userMobile: String,
        @Field("regionCode") regionCode: String,
        @Field("userEmail") userEmail: String,
        @Field("code") code: String,
        @Field("requestSessionId") requestSessionId: String
    ): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * Each map entry becomes one form field, and the fixed RX-Secret-Key header is added to this
     * request only; BaseRes<Void> means the reply data is not read.
     */
    @FormUrlEncoded
    @POST("wallet/api/wallet/uploadAccounts/v2")
    @Headers("RX-Secret-Key: true")
    fun uploadWalletAccounts(@FieldMap() map: HashMap<String, String>): ApiCall<ApiResponse<BaseRes<Void>>>

    /**
     * The score comes back as an Int inside the envelope.
     */
    @GET("cas/api/customer/score")
    fun getScore(): ApiCall<ApiResponse<BaseRes<Int>>>

    /**
     * Paged score history wrapped in a PageBean.
     */
    @GET("cas/api/customer/score/list")
    fun getScoreRecords(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ApiCall<ApiResponse<BaseRes<PageBean<ScoreRecordBean>>>>

    @GET("st-community/api/customer/me/info")
    fun getCircleCustomerInfo(): ApiCall<ApiResponse<BaseRes<CircleCustomerBean>>>

    /**
     * POST with no body that carries the fixed RX-Secret-Key header; the reply is a
     * ClockInSuccess.
     */
    @POST("st-community/api/sign/record")
    @Headers("RX-Secret-Key: true")
    fun signClockIn(): ApiCall<ApiResponse<BaseRes<ClockInSuccess>>>

    /**
     * Also exposed as an Observable through getScoreConfig further down.
     */
    @GET("st-community/api/score/config/list")
    fun getScoreConfigs(): ApiCall<ApiResponse<BaseRes<MutableList<ScoreTypeBean>>>>

    @GET("st-community/api/sign/record/config")
    fun getClockInConfig(): ApiCall<ApiResponse<BaseRes<ClockInConfig>>>

    /**
     * Both userNick and userAvatar are sent on every call.
     */
    @POST("cas/api/customer/updateMyProfile")
    @FormUrlEncoded
    fun updateProfile(
        @Field("userNick") userNick: String,
        @Field("userAvatar") userAvatar: String
    ): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * POST with no parameters; the reply data is a string.
     */
    @POST("cas/api/customer/refresh/token")
    fun refreshToken(): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * POST with no body that sends the fixed RX-Secret-Key header.
     */
    @POST("cas/api/customer/account/deleteAccount")
    @Headers("RX-Secret-Key: true")
    fun deleteAccount(): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * RX-Secret-Key true 秘钥请求
     */
    @FormUrlEncoded
    @Headers("RX-Secret-Key: true")
    @POST("wallet/api/coin/report")
    fun reportCoin(
        @Field("contract") contract: String,
        @Field("symbol") symbol: String,
        @Field("chainType") chainType: String
    ): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * 检查版本升级
     */
    @FormUrlEncoded
    @POST("wallet/api/version/getNewVersion")
    fun getNewVersion(
        @Field("majorVersion") majorVersion: String,
        @Field("type") type: String = "2",
        @Field("device") device: String = "2"
    ): ApiCall<ApiResponse<BaseRes<MutableList<UpgradeBean>>>>

    /**
     * 密钥协商
     */
    @Headers("TIMEOUT: 300000")
    @POST("dappstore/api/crypt/exchangeKey")
    @FormUrlEncoded
    fun exchangeCryptKey(@Field("body") body: String, @Header("X-Secret-Key") secretKey: String): ApiCall<ApiResponse<BaseRes<ExchangeKey>>>

    /**
     * The RequestBody is sent as it is, with its own content type, and does not pass through the
     * converter.
     */
    @POST("dappstore/api/log/upload")
    fun uploadLogs(@Body body: RequestBody): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * The declared result is the concrete java.util.ArrayList rather than MutableList.
     */
    @GET("cas/api/kyc/getCountryList")
    fun getCountryList(): ApiCall<ApiResponse<BaseRes<ArrayList<ChooseCountry>>>>

    @GET("cas/api/kyc/getKycInfo")
    fun getKycInfo(): ApiCall<ApiResponse<BaseRes<KycInfo>>>

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("cas/api/customer/juniorAuth")
    fun submitJuniorAuth(
        @Field("realName") name: String,
        @Field("IDCardNumber") number: String,
        @Header("X-Secret-Token") token: String
    ): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * POST with five query values and no body; the reply is a FrenchPayResult.
     */
    @POST("resbank/api/payment")
    fun submitResourcePayment(
        @Query("account") account: String,
        @Query("receiveAccount") receiveAccount: String,
        @Query("groupId") groupId: String,
        @Query("paymentType") paymentType: String,
        @Query("version") version: String
    ): ApiCall<ApiResponse<BaseRes<FrenchPayResult>>>

    /**
     * One of three methods posting to account-registration/api/payment. This one sends eight typed
     * fields, including inviteCode and paymentScene, and ignores the reply data.
     */
    @POST("account-registration/api/payment")
    @FormUrlEncoded
    fun submitAccountPayment(
        @Field("account") account: String,
        @Field("publicKey") publicKey: String,
        @Field("chainType") chainType: String,
        @Field("inviteCode") inviteCode: String,
        @Field("type") type: Int,
        @Field("paymentType") paymentType: Int,
        @Field("paymentScene") paymentScene: Int,
        @Field("version") version: Int
    ): ApiCall<ApiResponse<BaseRes<Void>>>

    /**
     * Same path as submitAccountPayment, but with six fields, paymentType as a String and a
     * FrenchPayResult reply; the Kotlin accountName goes out as account.
     */
    @POST("account-registration/api/payment")
    @FormUrlEncoded
    fun submitRegistrationPayment(
        @Field("account") accountName: String,
        @Field("paymentType") paymentType: String,
        @Field("publicKey") publicKey: String,
        @Field("chainType") chainType: String,
        @Field("type") type: Int,
        @Field("version") version: Int
    ): ApiCall<ApiResponse<BaseRes<FrenchPayResult>>>

    /**
     * Same endpoint again, with one form field per caller-built map entry, and the same
     * FrenchPayResult reply as submitRegistrationPayment.
     */
    @POST("account-registration/api/payment")
    @FormUrlEncoded
    fun submitRegistrationPaymentMap(
        @FieldMap() map: HashMap<String, String>
    ): ApiCall<ApiResponse<BaseRes<FrenchPayResult>>>

    /**
     * POST with no body; the profile comes back as a UserTokenBean.
     */
    @POST("cas/api/customer/getMyProfile")
    fun getMyProfile(): ApiCall<ApiResponse<BaseRes<UserTokenBean>>>

    @GET("resbank/api/resourceGroup/list")
    fun getResourceGroups(@Query("chainType") chainType: String): ApiCall<ApiResponse<BaseRes<MutableList<ResourceGroupBean>>>>

    /**
     * Form POST built entirely from the map, with the fixed RX-Secret-Key header, returning one
     * PageBean of orders.
     */
    @POST("resbank/api/order/record/list")
    @FormUrlEncoded
    @Headers("RX-Secret-Key: true")
    fun getResOrders(@FieldMap() map: HashMap<String, String>): ApiCall<ApiResponse<BaseRes<PageBean<ResOrder>>>>

    /**
     * chainType query; the reply data is a single string.
     */
    @GET("common/api/url/registrationCode")
    fun getRegistrationCode(@Query("chainType") chainType: String): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * Parameterless GET on a v2 path, while getDAppDocuments uses a v3 path.
     */
    @GET("dappstore/api/v2/banner/list")
    fun getDAppBanners(): ApiCall<ApiResponse<BaseRes<MutableList<FindBannerBean>>>>

    @GET("dappstore/api/v3/document/list")
    fun getDAppDocuments(): ApiCall<ApiResponse<BaseRes<MutableList<FindDocument>>>>

    /**
     * The type query selects which inject-file list comes back.
     */
    @GET("common/dapp/json/path/list")
    fun getDAppInjectFiles(@Query("type") type: String): ApiCall<ApiResponse<BaseRes<MutableList<DAppInjectFile>>>>

    /**
     * Returns one HelpLinkBean, not a list.
     */
    @GET("article/api/help/explore")
    fun getHelpLinks(): ApiCall<ApiResponse<BaseRes<HelpLinkBean>>>

    /**
     * Paging goes in the query string, and unlike getScoreRecords the reply is a plain list, not a
     * PageBean.
     */
    @GET("article/api/knowledge/list")
    fun getKnowledgeArticles(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ApiCall<ApiResponse<BaseRes<MutableList<ArticleBean>>>>

    /**
     * Posts to the same app/detail path as getDAppDetail, but sends appId instead of id and no
     * scene, adds the RX-Secret-Key header and ignores the reply data.
     */
    @Headers("RX-Secret-Key: true")
    @POST("dappstore/api/app/detail")
    @FormUrlEncoded
    fun checkDAppDetail(
        @Field("appId") id: Int,
        @Field("account") account: String,
        @Field("chainType") chainType: String
    ): ApiCall<ApiResponse<BaseRes<Void>>>

    /**
     * id goes out as the form field id, along with an integer scene; the reply is parsed into
     * DAppDetail.
     */
    @POST("dappstore/api/app/detail")
    @FormUrlEncoded
    fun getDAppDetail(
        @Field("id") id: Int,
        @Field("chainType") chainType: String,
        @Field("account") account: String,
        @Field("scene") scene: Int
    ): ApiCall<ApiResponse<BaseRes<DAppDetail>>>

    /**
     * Pages with lastAppId and lastSearchScore instead of a page number, and all six fields, size
     * included, are strings.
     */
    @POST("dappstore/api/app/search")
    @FormUrlEncoded
    fun searchDApps(
        @Field("chainType") chainType: String,
        @Field("content") content: String,
        @Field("lastAppId") lastAppId: String,
        @Field("lastSearchScore") lastSearchScore: String,
        @Field("version") version: String,
        @Field("size") size: String
    ): ApiCall<ApiResponse<BaseRes<DAppSearchBean>>>

    /**
     * Page-number paging in the form body; results come inside a PageBean of CoinApp.
     */
    @POST("dappstore/api/category/apps")
    @FormUrlEncoded
    fun getCategoryApps(
        @Field("categoryId") categoryId: Int,
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int
    ): ApiCall<ApiResponse<BaseRes<PageBean<CoinApp>>>>

    @POST
    @FormUrlEncoded
    @Headers("RX-Secret-Key: true")
    fun postToUrl(
        @Url url: String,
        @FieldMap map: HashMap<String, String>
    ): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * All ten values go in the query string of a POST with no body, and each one is always sent
     * because none is nullable.
     */
    @POST("wallet/api/proxyVote/applyProxy")
    fun applyProxy(
        @Query("chainType") chainType: String,
        @Query("logo") logo: String,
        @Query("name") name: String,
        @Query("account") account: String,
        @Query("slogan") slogan: String,
        @Query("website") website: String,
        @Query("intro") intro: String,
        @Query("telegram") telegram: String,
        @Query("twitter") twitter: String,
        @Query("wechat") wechat: String
    ): ApiCall<ApiResponse<BaseRes<Void>>>

    /** [getScoreConfigs] as the stream the score-record screen subscribes to (a default method: no call adapter). */
    fun getScoreConfig(): Observable<ApiResponse<BaseRes<MutableList<ScoreTypeBean>>>> = getScoreConfigs().toObservable()

    /** Deletes the account's own comment on the DApp [appId]; the same form fields as [getDAppDetail]. */
    @POST("dappstore/api/app/comment/delete")
    @FormUrlEncoded
    fun deleteComment(
        @Field("appId") appId: Int,
        @Field("account") account: String,
        @Field("chainType") chainType: String
    ): ApiCall<ApiResponse<BaseRes<Void>>>

    /** The WAX account's tokens: the name the EOS assets screen calls [getWaxAccountTokens] by. */
    fun getWaxTokens(account: String): ApiCall<ApiResponse<JsonObject>> = getWaxAccountTokens(account)

    /** The account's tokens on an EOS-like chain: the name the EOS assets screen calls [queryEosAccountTokens] by. */
    fun getTokens(chainName: String, body: String): ApiCall<ApiResponse<JsonObject>> = queryEosAccountTokens(chainName, body)
}
