/*
 * Declares the TRON node HTTP calls as a Retrofit interface. TronServiceFactory builds one
 * implementation per base URL, and every relative path here resolves against that URL. Most calls
 * POST a request body object and return an ApiCall wrapping an ApiResponse of a typed response
 * model. createTransaction and transferAsset return a Transaction, which is the same type
 * broadcastTransaction takes as its body, so a built transaction can be sent back to the node
 * through that call. One call ignores the base URL and uses a fixed absolute URL instead.
 */
package app.api2

import app.api.ApiCall
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.tron.bean.BodyCreateTransaction
import com.soldedex.iso.netcore.bean.tron.bean.BodyFreezeBalance
import com.soldedex.iso.netcore.bean.tron.bean.BodyGetAccount
import com.soldedex.iso.netcore.bean.tron.bean.BodyGetAccountResource
import com.soldedex.iso.netcore.bean.tron.bean.BodyGetDelegatedResource
import com.soldedex.iso.netcore.bean.tron.bean.BodyGetDelegatedResourceAccountIndex
import com.soldedex.iso.netcore.bean.tron.bean.BodyTransferAsset
import com.soldedex.iso.netcore.bean.tron.bean.BodyTriggerConstantContract
import com.soldedex.iso.netcore.bean.tron.bean.BodyTriggerSmartContract
import com.soldedex.iso.netcore.bean.tron.bean.BodyUnFreezeBalance
import com.soldedex.iso.netcore.bean.tron.bean.BodyVoteWitnessAccount
import com.soldedex.iso.netcore.bean.tron.response.AccountResourceResponse
import com.soldedex.iso.netcore.bean.tron.response.AccountResponse
import com.soldedex.iso.netcore.bean.tron.response.AccountV1Response
import com.soldedex.iso.netcore.bean.tron.response.BroadcastResponse
import com.soldedex.iso.netcore.bean.tron.response.ContractResponse
import com.soldedex.iso.netcore.bean.tron.response.FreezeBalanceResponse
import com.soldedex.iso.netcore.bean.tron.response.GetDelegatedResourceAccountIndexResponse
import com.soldedex.iso.netcore.bean.tron.response.GetDelegatedResourceResponse
import com.soldedex.iso.netcore.bean.tron.response.NowBlock
import com.soldedex.iso.netcore.bean.tron.response.Transaction
import com.soldedex.iso.netcore.bean.tron.response.TriggerConstantContractResponse
import com.soldedex.iso.netcore.bean.tron.response.UnFreezeBalanceResponse
import com.soldedex.iso.netcore.bean.tron.response.VoteWitnessAccountResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import okhttp3.ResponseBody

interface TronGridService {

    /**
     * Takes no body and returns the raw ResponseBody, so the caller has to parse the reply itself.
     */
    @POST("wallet/generateaddress")
    fun generateAddress(): ApiCall<ApiResponse<ResponseBody>>

    @POST("wallet/triggersmartcontract")
    fun triggerSmartContract(@Body body: BodyTriggerSmartContract): ApiCall<ApiResponse<ContractResponse>>

    /**
     * Unlike triggerSmartContract, this maps to the node's constant (read-only) contract call, and
     * its result comes back in a separate TriggerConstantContractResponse model.
     */
    @POST("wallet/triggerconstantcontract")
    fun triggerConstantContract(@Body body: BodyTriggerConstantContract): ApiCall<ApiResponse<TriggerConstantContractResponse>>

    @POST("wallet/createtransaction")
    fun createTransaction(@Body body: BodyCreateTransaction): ApiCall<ApiResponse<Transaction>>
    
    @POST("wallet/freezebalance")
    fun freezeBalance(@Body body: BodyFreezeBalance): ApiCall<ApiResponse<FreezeBalanceResponse>>

    @POST("wallet/getaccount")
    fun getAccount(@Body body: BodyGetAccount): ApiCall<ApiResponse<AccountResponse>>

    @POST("wallet/getaccountresource")
    fun getAccountResource(@Body body: BodyGetAccountResource): ApiCall<ApiResponse<AccountResourceResponse>>

    @POST("wallet/votewitnessaccount")
    fun voteWitnessAccount(@Body body: BodyVoteWitnessAccount): ApiCall<ApiResponse<VoteWitnessAccountResponse>>

    @POST("wallet/transferasset")
    fun transferAsset(@Body body: BodyTransferAsset): ApiCall<ApiResponse<Transaction>>

    /**
     * The Transaction object itself is serialized as the request body, so whatever fields it holds
     * are what the node receives for the broadcast.
     */
    @POST("wallet/broadcasttransaction")
    fun broadcastTransaction(@Body transaction: Transaction): ApiCall<ApiResponse<BroadcastResponse>>

    /**
     * This is a POST with no body, and the node's current block comes back as NowBlock.
     */
    @POST("wallet/getnowblock")
    fun getNowBlock(): ApiCall<ApiResponse<NowBlock>>

    @POST("wallet/unfreezebalance")
    fun unFreezeBalance(@Body body: BodyUnFreezeBalance): ApiCall<ApiResponse<UnFreezeBalanceResponse>>

    /**
     * Retrofit uses an absolute URL as given, so this call always goes to the TronGrid v1 endpoint
     * whatever base URL the service was built with. The address is substituted into the path.
     */
    @GET("https://api.trongrid.io/v1/accounts/{address}")
    fun getAccountV1(@Path("address") address: String): ApiCall<ApiResponse<AccountV1Response>>

    @POST("wallet/getdelegatedresourceaccountindex")
    fun getDelegatedResourceAccountIndex(@Body body: BodyGetDelegatedResourceAccountIndex): ApiCall<ApiResponse<GetDelegatedResourceAccountIndexResponse>>

    @POST("wallet/getdelegatedresource")
    fun getDelegatedResource(@Body body: BodyGetDelegatedResource): ApiCall<ApiResponse<GetDelegatedResourceResponse>>

}
