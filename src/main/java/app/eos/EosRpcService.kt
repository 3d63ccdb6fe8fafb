/*
 * Sends EOS chain RPC calls as POST requests with failover. performIO resolves the network, either
 * from the field or from the current wallet, and picks up to two urls. It tries them in order and
 * stops at the first success or at a node error code it recognizes. Failed responses, transport
 * exceptions and empty bodies are returned as JSON text rather than thrown. currentUrl is state
 * shared across calls and holds the last url tried.
 */
package app.eos

import android.text.TextUtils
import app.api2.ApiServices
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.soldedex.iso.dbcore.DBHelper
import io.solvotec.jeos.net.core.HttpService
import io.solvotec.jeos.net.response.BaseResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 扩展 EOS HttpService, 请求失败时切换到备用url
 * networkId 为空时使用当前钱包所在的网络
 */
class EosRpcService : HttpService, EosChainService {

    /**
     * Only requests sent to exactly this url go through the client-certificate client from
     * EosChainUtils. Every other url uses the shared ApiServices client.
     */
    var baseUrl = "https://api-mainnet.solvotec.io"
    var currentUrl: String? = null
    var networkId: Int? = null

    constructor(url: String?) : this(url, ApiServices.httpClient)

    constructor(url: String?, networkId: Int) : this(url) {
        this.networkId = networkId
    }

    /**
     * performIO seeds both attempt slots from currentUrl, so it must be non-null by then.
     */
    constructor(url: String?, client: OkHttpClient) : super(url, client) {
        currentUrl = url
    }

    override fun performIO(body: String, path: String): String {
        // A null networkId is filled from the current wallet once and then kept in the field for
        // later calls.
        if (networkId == null) {
            if (DBHelper.instance.nowWalletId != -1) {
                DBHelper.instance.db!!.walletDao().getById(DBHelper.instance.nowWalletId)?.let {
                    networkId = it.networkId
                }
            }
        }
        //支持备用url
        val network = networkId?.let {
            DBHelper.instance.db!!.networkDao().getById(it)
        }
        val auto = network?.auto ?: false
        // Without auto mode, both attempts hit the same url. currentUrl is overwritten on every
        // attempt, so the next call starts from whichever url was tried last.
        val urls = arrayOf<String>(currentUrl!!, currentUrl!!)
        if (auto) {
            //取最快的两条Rpc
            val rpcUrls = DBHelper.instance.db!!.rpcUrlDao().getByNetworkIdAndPing(networkId!!).orEmpty()
            if (rpcUrls.size >= 1) {
                urls[0] = rpcUrls[0].toUrl()
            }
            if (rpcUrls.size >= 2) {
                urls[1] = rpcUrls[1].toUrl()
            }
        }
        val bodyObj = RequestBody.create(JSON_MEDIA_TYPE, body)
        var response: Response? = null
        var finished = false
        var bodyText = ""
        var i = 0
        // Makes at most two attempts. For example, if the first url throws a timeout, the catch
        // builds a 400 response with body "{}". That body has no "error" key, so eosCode is 0 and
        // the loop moves on to urls[1].
        while (!finished && i < 2) {
            currentUrl = urls[i]
            val request = Request.Builder().let {
                it.url("${currentUrl}${(path)}")
                it.post(bodyObj)
                it.build()
            }
            response = try {
                if (currentUrl == baseUrl) {
                    EosChainUtils.sslClientLazy.value.newCall(request).execute()
                } else {
                    ApiServices.httpClient.newCall(request).execute()
                }
            } catch (e: Exception) {
                /*
                再次封装异常数据,不暴露至上层
                 */
                val errMessage = e.message ?: ""
                Response.Builder().code(400).request(request).protocol(Protocol.HTTP_1_0)
                    .message(errMessage)
                    .body(ResponseBody.create("application/json".toMediaType(), "{}".toByteArray()))
                    .header("content-type", "application/json").build()
            }

            response!!.body?.let {
                try {
                    bodyText = it.string()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            finished = response!!.isSuccessful
            if (!finished) {
                // Reads error.code from the body. A missing or non-numeric code, or a body that
                // fails to parse, yields 0. Since 0 is not in the list below, it causes a retry.
                val eosCode = try {
                    // check "error" for code
                    val reponseJson = gson.fromJson(bodyText, JsonObject::class.java)
                    val errorJson = reponseJson["error"]
                    if (errorJson is JsonObject) {
                        val errorCodeJson = errorJson.asJsonObject["code"]
                        if (errorCodeJson is JsonPrimitive) {
                            val codePrimitive = errorCodeJson.asJsonPrimitive
                            if (codePrimitive.isNumber) codePrimitive.asInt else 0
                        } else {
                            0
                        }
                    } else {
                        0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                // 这些错误码由节点正常返回,不再切换url
                when (eosCode) {
                    3010001, 3010004, 3010008, 3010010, 3010011 -> finished = true
                    3030000, 3030008 -> finished = true
                    3040000, 3040005, 3040006, 3040007 -> finished = true
                    3050000, 3050001, 3050002, 3050003 -> finished = true
                    3080001, 3080002, 3080004, 3080006, 3081001 -> finished = true
                    3090003, 3090004 -> finished = true
                }
            }
            i++
        }
        /*
        get_account 返回状态码 502 时,按非法用户名返回 name_type_exception 错误数据
         */
        return if (path == "/v1/chain/get_account" && response!!.code == 502) {
            val baseResponse = BaseResponse()
            baseResponse.code = 500
            baseResponse.message = "Internal Service Error"
            baseResponse.error = BaseResponse.ErrorBean().apply {
                this.code = 3010001
                this.name = "name_type_exception"
                this.what = "Invalid name"
            }
            response.close()
            gson.toJson(baseResponse)
        }
        /*
        响应内容为空时,返回一个json数据字符串
         */
        else {
            // A non-empty body is returned as is, even when the final response was unsuccessful,
            // so callers must inspect its content for errors.
            if (!TextUtils.isEmpty(bodyText))
                bodyText
            else {
                val baseResponse = BaseResponse()
                baseResponse.code = 404
                baseResponse.message = "data is null"
                response!!.close()
                gson.toJson(baseResponse)
            }
        }
    }


}
