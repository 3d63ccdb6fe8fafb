/*
 * Turns a list of EOS actions into a signed transaction and then either returns it as JSON or
 * pushes it. Each public method first converts every action's JSON data to binary through the
 * client's abiJsonToBin call, overwriting action.data in place. It then reads chain info for the
 * reference block, expiration and chain id, signs with the private key and packs the result.
 * buildSignedJson returns JSON, pushDirect sends to the node through the EosRpcService, and
 * pushWithProxy may route to a backend payment endpoint with an extra payer authorization. Because
 * action data is replaced, each builder serves one call.
 */
package app.eos

import android.text.TextUtils
import app.api2.ApiServices
import app.util.DeviceInfo
import app.prefs.PreferenceStore
import app.util.AppUtils
import app.util.GsonUtils
import app.util.DeviceInfo as VersionUtils
import app.wallet.api.ApiUrls
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.soldedex.iso.dbcore.isProxyOpen
import com.soldedex.iso.dbcore.getProxyPayAccount
import com.soldedex.iso.dbcore.getProxyPayPermission
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.crypto.util.BitUtils
import io.solvotec.jeos.crypto.util.HexUtils
import io.solvotec.jeos.net.SolvoTec
import io.solvotec.jeos.net.core.Service
import io.solvotec.jeos.net.response.AbiJsonToBinResponse
import io.solvotec.jeos.net.response.BaseResponse
import io.solvotec.jeos.net.response.InfoResponse
import io.solvotec.jeos.raw.core.Action
import io.solvotec.jeos.raw.core.PermissionLevel
import io.solvotec.jeos.transaction.PackedTransaction
import io.solvotec.jeos.transaction.SignedTransaction
import io.solvotec.jeos.transaction.type.ChainTypeId
import io.solvotec.jeos.utils.GsonAdapterFactory
import java.io.IOException
import java.math.BigInteger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class EosTransactionBuilder {
    var eosClient: SolvoTec? = null
    var privateKey: EosPrivateKey? = null
    var chainService: EosChainService? = null
    var actions: List<Action>? = null
    /**
     * Checked before each action conversion. Setting it to false stops the conversion loop before
     * the next action.
     */
    var running: Boolean = true
    /**
     * Holds the JSON of the last packed transaction sent to the node, by pushDirect or by the
     * non-proxy path of pushWithProxy.
     */
    var packedJson: String? = null
    /**
     * Built with the EOS library's adapter factory and with HTML escaping turned off, so
     * characters such as < or = appear literally in serialized output.
     */
    var gson: Gson
    //是否使用代理支付
    var useProxy: Boolean = false
    /**
     * @param actions    交易action
     * @param eosClient     EOS 客户端
     * @param privateKey    发送交易的私钥
     * @param chainService   EOS 节点提供的服务
     */
    constructor(
        actions: List<Action>,
        eosClient: SolvoTec,
        privateKey: EosPrivateKey,
        chainService: EosChainService
    ) {
        this.actions = actions
        this.eosClient = eosClient
        this.privateKey = privateKey
        this.chainService =chainService
        running = true
        gson = GsonBuilder()
            .registerTypeAdapterFactory(GsonAdapterFactory()).disableHtmlEscaping()
            .create()
    }

    constructor(action: Action, eosClient: SolvoTec, privateKey: EosPrivateKey, chainService: EosChainService) {
        // A fresh ArrayList is created so the single action can be added to it.
        this.actions = ArrayList()
        (actions as ArrayList<Action>).add(action)
        this.eosClient = eosClient
        running = true
        this.privateKey = privateKey
        this.chainService =chainService
        gson = GsonBuilder()
            .registerTypeAdapterFactory(GsonAdapterFactory()).disableHtmlEscaping()
            .create()
    }

    /**
     * Returns JSON shaped as {"params": {ref_block_num, expiration, ref_block_prefix, actions},
     * "sign": packed transaction}. An abiJsonToBin error aborts with an IOException carrying the
     * response message, before any chain info is fetched.
     */
    @Throws(Exception::class)
    fun buildSignedJson(): String {
        /**
         * Convert the action data to binary via abi_json_to_bin.
         */
        var i = 0
        while (i < actions!!.size && running) {
            val action = actions!![i]
            // Action data must be a JSON object string; otherwise parseString followed by
            // asJsonObject throws.
            val response = eosClient!!.abiJsonToBin(action.account.toString(),
                action.name.toString()
                , JsonParser.parseString(action.data).asJsonObject).send() as AbiJsonToBinResponse
            if (response.isError) {
                println("EOSRequest--error:" + response.error.name + " " + response.error.what + " " + response.error.code + " " + response.error.details.toString())
                throw IOException(response.message)
            }
            actions!![i].data = response.binargs
            i++
        }
        /**
         * Sign the transaction， get expiration time， prepare data for sending.
         */
        val infoResponse = eosClient!!.info().send() as InfoResponse
        val transaction = SignedTransaction()
        transaction.referenceBlock = infoResponse.head_block_id
        // The expiration is derived from the head block time with 30000 as the argument. The same
        // call is repeated below for the plain copy of the fields.
        transaction.expiration = infoResponse.getTimeAfterHeadBlockTime(30000)
        transaction.addActions(actions)
        val chainType = ChainTypeId(infoResponse.chain_id)
        transaction.sign(privateKey,chainType)
        val packedTransaction = PackedTransaction(transaction)
        val params = HashMap<String, Any>()
        val sign = HashMap<String, Any>()
        val ref_block_id = infoResponse.head_block_id
        // ref_block_num reads the first 8 hex characters (4 bytes) as an unsigned big-endian
        // number. For example, an id starting with 0000a1f2 gives 41458. ref_block_prefix reads
        // the bytes at hex characters 16 to 23 through BitUtils.
        val ref_block_num = BigInteger(1, HexUtils.toBytes(ref_block_id.substring(0, 8))).toInt()
        val ref_block_prefix = BitUtils.uint32ToLong(HexUtils.toBytes(ref_block_id.substring(16, 24)), 0)

        sign.put("ref_block_num", ref_block_num)
        sign.put("expiration", infoResponse.getTimeAfterHeadBlockTime(30000))
        sign.put("ref_block_prefix", ref_block_prefix)
        // By this point the actions already carry the binary data set by the loop above.
        sign.put("actions", actions!!)

        params.put("params", sign)
        params.put("sign", packedTransaction)

        return gson.toJson(params)
    }

    /**
     * 代理 push 支付
     */
    @Throws(Exception::class)
    fun pushWithProxy() : String {
        // Proxy payment is used only when four things hold: proxy is switched on (by the stored
        // flag or by useProxy), the payer account is non-empty, the payer permission is non-empty,
        // and the current wallet is on EOS. Otherwise pushProxy sends the transaction straight to
        // the node.
        var restPayAccount = getProxyPayAccount()
        var payPermission = getProxyPayPermission()
        //使用代理支付
        val isProxy = (isProxyOpen() == true || useProxy)  && !TextUtils.isEmpty(restPayAccount) && !TextUtils.isEmpty(payPermission) &&  EosChainUtils.isEosNetwork()
        var i = 0
        /**
         * Convert the action data to binary via abi_json_to_bin.
         */
        while (i < actions!!.size && running) {
            val action = actions!![i]
           // The payer's permission level is placed ahead of the action's own authorizations
           // before conversion and signing, so the signature covers it. action.authorization must
           // be non-null.
           if (isProxy) {
               val proxyPermissionLevel: MutableList<PermissionLevel> = ArrayList()
               proxyPermissionLevel.add(PermissionLevel(Name(restPayAccount), Name(payPermission)))
               proxyPermissionLevel.addAll(action.authorization!!)
               action.authorization = proxyPermissionLevel
           }
            val response = eosClient!!.abiJsonToBin(action.account.toString(),
                action.name.toString()
                , JsonParser.parseString(action.data).asJsonObject).send() as AbiJsonToBinResponse
            if (response.isError) {
                println(
                    "EOSRequest--error:" + response.error.name + " " + response.error.what + " " +
                            response.error.code + " " + response.error.details.toString()
                )
                throw IOException(response.message)
            }
            actions!![i].data = response.binargs
            i++
        }
        /**
         * Sign the transaction， get expiration time， prepare data for sending.
         */
        val infoResponse = eosClient!!.info().send() as InfoResponse
        // Returns an empty string when the chain info has no head block id, before anything is
        // signed.
        if (TextUtils.isEmpty(infoResponse.head_block_id)) return ""
        val transaction = SignedTransaction()
        transaction.referenceBlock = infoResponse.head_block_id
        transaction.expiration = infoResponse.getTimeAfterHeadBlockTime(30000)
        transaction.addActions(actions)
        val chainType = ChainTypeId(infoResponse.chain_id)
        transaction.sign(privateKey,chainType)
        val packedTransaction = PackedTransaction(transaction)
        return pushProxy(isProxy, infoResponse, packedTransaction).toString()
    }

    /**
     * On the proxy path, posts the signed fields to the backend payment endpoint and maps failures
     * to BaseResponse JSON. Otherwise, sends the packed transaction to the node's
     * push_transaction.
     */
    private fun pushProxy(
        isProxy: Boolean,
        infoResponse: InfoResponse,
        packedTransaction: PackedTransaction
    ): String? {
        var result: String
        if (isProxy) {
            val transactionParams = HashMap<String, Any>()
            val ref_block_id = infoResponse.head_block_id
            // Computed the same way as in buildSignedJson, from the same head block id that was
            // set as the transaction's reference block.
            val ref_block_num = BigInteger(1, HexUtils.toBytes(ref_block_id.substring(0, 8))).toInt()
            val ref_block_prefix =
                BitUtils.uint32ToLong(HexUtils.toBytes(ref_block_id.substring(16, 24)), 0)

            transactionParams.put("ref_block_num", ref_block_num)
            transactionParams.put("expiration", infoResponse.getTimeAfterHeadBlockTime(30000))
            transactionParams.put("ref_block_prefix", ref_block_prefix)
            transactionParams.put("actions", actions!!)


            // The transaction fields are serialized to a string first. The request therefore
            // carries "transaction" as a JSON string nested inside the outer object, alongside
            // only the first signature.
            val jsonData = gson.toJson(transactionParams)
            val signature = packedTransaction.getSignatures()
            // chainService must be an EosRpcService here, or the cast throws. Its gson serializes
            // the request and the error bodies.
            val service: Service = chainService as EosRpcService
            val proxyParams = HashMap<String, Any>()
            proxyParams.put("transaction", jsonData)
            proxyParams.put("signatures", signature.get(0))
            val proxyJson = service.gson.toJson(proxyParams)
            val requestBody = RequestBody.create("application/json".toMediaType(), proxyJson)
            val builder = Request.Builder()
            builder.header("Content-Type", "application/json")
            // The headers carry the stored token, the app language, the device id and values
            // derived from the stored app_runtime_state flag.
            val token: String = PreferenceStore.get("key_token", "")
            builder.header("X-Secret-Token", token)
            builder.header("Accept-Language", AppUtils.getLanguage())
            builder.header("X-frame-options-device-id", DeviceInfo.getDeviceId())
            builder.header("X-frame-options-device-type", "1")
            builder.header("X-frame-options-device-os", "2")
            val serverMode: Boolean = PreferenceStore.get("app_runtime_state", false)
            builder.header("X-frame-options-server-mode", if (serverMode) "2" else "1")
            builder.header("X-frame-options-server-version", "1")
            builder.header("X-frame-options-version-major", VersionUtils.getMajorVersion())
            val releaseType: Boolean = PreferenceStore.get("app_runtime_state", false)
            builder.header("X-frame-app-release-type", if (releaseType) "2" else "1")
            builder.url(ApiUrls.baseUrl + "resource/api/v1/payment/agentPayment")
            builder.post(requestBody)
            val request = builder.build()
            val response: Response
            // A transport exception returns a code-404 BaseResponse with the exception message
            // instead of throwing.
            try {
                response = ApiServices.httpClient.newCall(request).execute()
            } catch (e: Exception) {
                val errorResponse = BaseResponse()
                errorResponse.code = 404
                errorResponse.message = e.message
                return service.gson.toJson(errorResponse)
            }
            result = ""
            // Every failure path below yields BaseResponse JSON: the HTTP code and message for a
            // non-2xx response, and code 400 for a missing, empty or unparsable body.
            if (!response.isSuccessful) {
                val errorResponse = BaseResponse()
                errorResponse.code = response.code
                errorResponse.message = response.message
                response.close()
                result = service.gson.toJson(errorResponse)
            } else {
                val responseBody = response.body
                if (responseBody == null) {
                    val errorResponse = BaseResponse()
                    errorResponse.code = 400
                    errorResponse.message = "response.body() == null"
                    result = service.gson.toJson(errorResponse)
                } else {
                    val bodyText = responseBody.string()
                    if (TextUtils.isEmpty(bodyText)) {
                        val errorResponse = BaseResponse()
                        errorResponse.code = 400
                        errorResponse.message = "response.body().string() == null"
                        result = service.gson.toJson(errorResponse)
                    } else {
                        // Newlines and tabs are stripped before parsing. The body must contain
                        // code and message fields, or reading them throws out of the method.
                        val cleanText = bodyText.replace("\n", "").replace("\t", "")
                        val responseJson: JsonObject
                        try {
                            responseJson = service.gson.fromJson(cleanText, JsonObject::class.java)
                        } catch (e: JsonSyntaxException) {
                            val errorResponse = BaseResponse()
                            errorResponse.code = 400
                            errorResponse.message = "json 解析失败"
                            return service.gson.toJson(errorResponse)
                        }
                        val code = responseJson.get("code").asInt
                        val message = responseJson.get("message").asString
                        // Only backend code 1000 counts as success. Any other code is passed
                        // through together with the backend message.
                        if (code != 1000) {
                            val errorResponse = BaseResponse()
                            errorResponse.code = code
                            errorResponse.message = message
                            result = service.gson.toJson(errorResponse)
                        } else {
                            try {
                                // On success, the result is the data.response object as JSON text.
                                // If that object is missing, the result stays empty and leads to
                                // the 400 error below.
                                result = responseJson.getAsJsonObject("data").getAsJsonObject("response").toString()
                            } catch (e: Exception) {
                            }
                            if (TextUtils.isEmpty(result)) {
                                val errorResponse = BaseResponse()
                                errorResponse.code = 400
                                errorResponse.message = "json is empty or json 解析失败"
                                result = service.gson.toJson(errorResponse)
                            }
                        }
                    }
                }
            }
            return result
        } else {
            // On the non-proxy path, the packed transaction JSON goes to the node with performIO's
            // failover, and the node's text is returned unchanged.
            packedJson = gson.toJson(packedTransaction)
            result =
                (chainService as EosRpcService).performIO(packedJson ?: "", "/v1/chain/push_transaction")
            return result
        }
    }

    /**
     * Converts, signs and sends straight to the node's push_transaction through the EosRpcService,
     * ignoring proxy settings. An abiJsonToBin error throws an IOException whose message is the
     * error object as JSON, unlike the other two methods, which use the response message.
     */
    @Throws(Exception::class)
    fun pushDirect(): String {
        var i = 0
        while (i < actions!!.size && running) {
            val action = actions!![i]
            val response = eosClient!!.abiJsonToBin(
                action.account.toString(),
                action.name.toString(), JsonParser.parseString(action.data).asJsonObject
            ).send() as AbiJsonToBinResponse
            if (response.isError) {
                println(
                    "EOSRequest--error:" + response.error.name + " " + response.error.what + " " + response.error.code + " " + response.error.details.toString()
                )
                throw IOException(GsonUtils.toJson(response.error))
            }
            actions!![i].data = response.binargs
            i++
        }
        /**
         * Sign the transaction， get expiration time， prepare data for sending.
         */
        val infoResponse = eosClient!!.info().send() as InfoResponse
        val transaction = SignedTransaction()
        transaction.referenceBlock = infoResponse.head_block_id
        transaction.expiration = infoResponse.getTimeAfterHeadBlockTime(30000)
        transaction.addActions(actions)
        val chainType = ChainTypeId(infoResponse.chain_id)
        transaction.sign(privateKey,chainType)
        val packedTransaction = PackedTransaction(transaction)
        packedJson = gson.toJson(packedTransaction)
        // chainService must be an EosRpcService. The returned string may be a node error body
        // rather than a success.
        return (chainService as EosRpcService).performIO(packedJson ?: "", "/v1/chain/push_transaction")
    }


}
