/*
 * Encrypts request parameters in an OkHttp interceptor, but only when the request carries an
 * RX-Secret-Key header. The parameters get a timestamp, a random value and the device UUID added,
 * and are then AES-encrypted into a single "body" value. The fresh AES key, RSA-encrypted with the
 * server public key from KeyExchangeUtils and Base64-encoded, goes in X-Secret-Key, along with
 * X-Request-Session-Id. GET and DELETE have their query string replaced. Other methods have their
 * body replaced, except multipart bodies, which pass unchanged. A missing exchange key, or any
 * error while encrypting, fails the call with IOException.
 */
package app.api

import app.util.AppUtils
import app.keyexchange.KeyExchangeUtils
import app.util.AesUtil
import app.util.Base64Codec
import app.util.CryptoUtils
import com.soldedex.iso.netcore.bean.ExchangeKeyBean
import app.wallet.flash.AmountFormatUtil
import okio.Buffer
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale
import org.json.JSONObject

/**
 * 用来加密客户端所请求的参数的interceptor
 *
 */
class EncryptionInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Declared var because the encrypting branches replace it with a rebuilt request before
        // proceeding.
        var request = chain.request()

        // UTF-8 is the default, replaced by the body's declared charset when its media type names
        // one.
        var charset = Charset.forName("UTF-8")
        val method = request.method.lowercase(Locale.getDefault()).trim()

        // 组装url
        val requestUrl = request.url
        // This drops the query so that only the encrypted body parameter is appended later.
        // HttpUrl.port returns the scheme default when none is given, so an https URL without a
        // port is rebuilt with ":443".
        val url = "${requestUrl.scheme}://${requestUrl.host}:${requestUrl.port}${requestUrl.encodedPath}".trim()

        // 仅在请求指定了secret头时进行加密
        val secretKey = request.header("RX-Secret-Key")
        // Requests without the header are passed on untouched.
        if (secretKey == null) {
            return chain.proceed(request)
        } else {
            val exchangeKey: ExchangeKeyBean? = KeyExchangeUtils.fetchExchangeKey()

            if (exchangeKey != null) {
                // 如果为get或delete
                if (method == "get" || method == "delete") {
                    // A GET or DELETE with no query skips this block and reaches the final proceed
                    // unchanged, without the secret headers.
                    if (requestUrl.query != null) {
                        try {
                            // For example, the query "a=1" becomes
                            // "a=1&timeStamp=<millis>&random=<value>&UUID=<uuid>" before
                            // encryption.
                            val queryString = "${requestUrl.query}&timeStamp=${System.currentTimeMillis()}&random=${AmountFormatUtil.randomValue()}&UUID=${AppUtils.getDeviceUuid()}"

                            // The same key encrypts the payload and is then RSA-wrapped, so the
                            // server can recover it from X-Secret-Key.
                            val aesKey = AmountFormatUtil.aesKey()
                            val aesUtil_body = AesUtil.encrypt(queryString, aesKey)
                            val rsaKey = CryptoUtils.rsaEncrypt(
                                aesKey.toByteArray(),
                                CryptoUtils.parsePublicKey(exchangeKey.serverPublicKey)
                            )
                            val secret = String(Base64Codec.encode(rsaKey))

                            // The ciphertext is URL-encoded so that characters reserved in a query
                            // string survive.
                            val newUrl = "$url?body=${URLEncoder.encode(aesUtil_body, "UTF-8")}"

                            request = request.newBuilder().apply {
                                url(newUrl)
                                addHeader("X-Secret-Key", secret)
                                addHeader("X-Request-Session-Id", exchangeKey.requestSessionId)
                            }.build()

                            return chain.proceed(request)

                        } catch (e: IOException) {
                            // chain.proceed runs inside this try, so its own network IOExceptions
                            // are rethrown unwrapped rather than being reported as encryption
                            // failures.
                            throw e
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Other exceptions are wrapped because intercept may only throw
                            // IOException to report a failed request.
                            throw IOException("request encryption failed", e)
                        }
                    }
                } else {
                    // 如果参数为body
                    val requestBody = request.body ?: return chain.proceed(request)
                    val mediaType: MediaType? = requestBody.contentType()
                    // A subtype containing "json", as in application/json, selects the JSON
                    // branch. A missing content type means the form branch.
                    val contentType: String? = mediaType?.subtype
                    if (mediaType != null) {
                        charset = mediaType.charset(charset)
                        val type = mediaType.type.lowercase(Locale.getDefault())
                        // Multipart bodies are sent as they are, without the secret headers.
                        if (type == "multipart") {
                            return chain.proceed(request)
                        }
                    }
                    // 对数据进行加密流程
                    try {
                        val buffer = Buffer()
                        // 将body写入buffer以便读取
                        requestBody.writeTo(buffer)
                        val oldData =
                            buffer.readString(charset).trim()
                        // Decoding happens before the extra fields are appended. URLDecoder throws
                        // on malformed percent sequences, and the catch below turns that into
                        // IOException.
                        val decodeResult = URLDecoder.decode(oldData, "utf-8")

                        // 组装时间戳、随机数、deviceUUID
                        val newSrcJsonData = if (contentType?.contains("json") == true) {
                            // A body that is not a JSON object throws JSONException, which is also
                            // wrapped as IOException.
                            val jsonBean: JSONObject = JSONObject(decodeResult)
                            jsonBean.put("timeStamp", System.currentTimeMillis())
                            jsonBean.put("random", AmountFormatUtil.randomValue())
                            jsonBean.put("UUID", AppUtils.getDeviceUuid())

                            jsonBean.toString()
                        } else {
                            "${decodeResult}&timeStamp=${System.currentTimeMillis()}&random=${AmountFormatUtil.randomValue()}&UUID=${AppUtils.getDeviceUuid()}"
                        }

                        val aesKey = AmountFormatUtil.aesKey()
                        val encryptedData = AesUtil.encrypt(newSrcJsonData, aesKey)
                        // The whole payload becomes one form field, for example "body=<url-encoded
                        // ciphertext>". It is sent with the original media type.
                        val newRequestBody = "body=" + URLEncoder.encode(encryptedData, "UTF-8")

                        val rsaKey = CryptoUtils.rsaEncrypt(
                            aesKey.toByteArray(),
                            CryptoUtils.parsePublicKey(exchangeKey.serverPublicKey)
                        )
                        val secret = String(Base64Codec.encode(rsaKey))
                        val body = newRequestBody.toRequestBody(mediaType)
                        request = request.newBuilder().apply {
                            addHeader("X-Secret-Key", secret)
                            addHeader("X-Request-Session-Id", exchangeKey.requestSessionId)

                            // Only post and put receive the new body. Any other method keeps its
                            // original body and gets just the two headers.
                            if (method == "post") {
                                post(body)
                            } else if (method == "put") {
                                method("PUT", body)
                            }
                        }.build()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw IOException("request encryption failed", e)
                    }
                }
            } else {
                throw IOException("request synExchangeKey return null")
            }
        }
        // This is reached after the body branch rebuilds the request, and by a GET or DELETE
        // without a query.
        return chain.proceed(request)
    }
}
