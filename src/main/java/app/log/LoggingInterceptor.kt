/*
 * Implements an OkHttp interceptor that passes each request down the chain and reports only failed
 * calls to AlfredService.start as an ErrorLogBody. A call fails here when it throws with any
 * message other than Canceled, or when its response falls outside OkHttp's successful range. For
 * each failure it builds masked request header text and request body text, and for bad responses
 * it adds a status line with the elapsed time and the body. isEncoded and isPlaintext decide
 * whether a body is printed or only noted. The response body is read from clones of the source
 * buffer, so the caller still receives an unread body.
 */
package app.log

import com.soldedex.iso.netcore.log.AlfredService
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource
import java.io.EOFException
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

class LoggingInterceptor : Interceptor {

    /**
     * Charset used when a Content-Type gives none, for both request and response bodies.
     */
    val UTF8 = Charset.forName("UTF-8")

    /**
     * True only when a Content-Encoding is present and is neither identity nor gzip. This means
     * gzip bodies are still printed, because the response path decompresses them, while an
     * encoding such as br yields an omitted-body note.
     */
    fun isEncoded(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"]
        return (contentEncoding != null && !contentEncoding.equals(
            "identity", ignoreCase = true
        ) && !contentEncoding.equals("gzip", ignoreCase = true))
    }

    /**
     * Samples at most the first 64 bytes without consuming the given buffer, then reads up to 16
     * code points. Any control character other than whitespace marks the content as binary. For
     * example, a body starting with a NUL byte returns false, text with tabs and newlines returns
     * true, and an empty buffer returns true.
     */
    fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64L) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) break
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
            }
            return true
        } catch (e: EOFException) {
            // truncated UTF-8 sequence: treated as binary
        }
        return false
    }

    @Throws(IOException::class)
    fun requestBody(request: Request): String {
        val sb = StringBuilder()
        val requestBody = request.body
        val hasRequestBody = requestBody != null
        if (requestBody?.contentType() != null) {
            sb.append("Content-Type: ").append(requestBody?.contentType()).append(
                "\n"
            )
        }
        if (requestBody == null || requestBody.contentLength() != -1L) {
            sb.append("Content-Length: ").append(requestBody?.contentLength()).append(
                "\n"
            )
        }

        if (hasRequestBody) {
            if (isEncoded(request.headers)) {
                sb.append(" (encoded body omitted)").append("\n")
            } else {
                val buffer = Buffer()
                requestBody!!.writeTo(buffer)

                var charset = UTF8
                val contentType = requestBody.contentType()
                if (contentType != null) {
                    // A charset parameter in Content-Type takes precedence; without one, UTF-8 is
                    // used.
                    charset = contentType.charset(UTF8)
                }
                sb.append("\n")
                if (isPlaintext(buffer)) {
                    sb.append(buffer.readString(charset)).append("\n").append(" (")
                        .append(requestBody.contentLength()).append("-byte body)").append(
                        "\n"
                    )
                } else {
                    sb.append(" (binary ").append(requestBody.contentLength()).append(
                        "-byte body omitted)"
                    ).append("\n")
                }
            }
        }

        return sb.toString()
    }

    /**
     * Lists the request headers one per line, comparing names without regard to case. Content-Type
     * and Content-Length are left out because requestBody reports them. Values of Authorization,
     * Proxy-Authorization and Cookie are replaced with a fixed mask.
     */
    fun requestHeaders(request: Request): String {
        val sb = StringBuilder()
        val headers: Headers = request.headers
        var i = 0
        val count: Int = headers.size
        while (i < count) {
            val name = headers.name(i)
            if (!"Content-Type".equals(
                    name, ignoreCase = true
                ) && !"Content-Length".equals(
                    name, ignoreCase = true
                )
            ) {
                val value = if ("Authorization".equals(name, ignoreCase = true) ||
                    "Proxy-Authorization".equals(name, ignoreCase = true) ||
                    "Cookie".equals(name, ignoreCase = true)
                ) "██" else headers.value(i)
                sb.append(name).append(": ").append(value).append("\n")
            }
            ++i
        }
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = request.headers
        val executeFileName: String = LoggingInterceptor::class.java.simpleName
        val executeMethodName = "intercept"
        val requestApiUrl: String = request.url.toString()
        val requestApiMethod = request.method

        // Start time for the elapsed milliseconds in the failure text; the span covers the whole
        // downstream chain up to the response.
        val t1 = System.nanoTime()

        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // A thrown call is reported with its message and printed stack trace, then rethrown
            // unchanged, so callers still see the failure. Exceptions whose message is Canceled,
            // in any case, skip the report.
            if (!e.message.equals("Canceled", ignoreCase = true)) {
                val requestApiHeader = requestHeaders(request)
                val requestApiParams = requestBody(request)
                AlfredService.start(
                    ErrorLogBody(
                        executeFileName = executeFileName,
                        executeMethodName = executeMethodName,
                        requestApiUrl = requestApiUrl,
                        requestApiParams = requestApiParams,
                        requestApiMethod = requestApiMethod,
                        requestApiHeader = requestApiHeader,
                        errorMsg = e.message,
                        trace = StringWriter().apply { e.printStackTrace(PrintWriter(this)) }
                            .toString(),
                    )
                )
            }
            throw e
        }

        // The request header and body strings are built only here and in the exception path, so
        // successful calls pay no formatting cost.
        if (!response.isSuccessful) {
            val requestApiHeader = requestHeaders(request)
            val requestApiParams = requestBody(request)
            val buffer = StringBuilder()
            val t2 = System.nanoTime()

            val responseBody = response.body
            val contentLength = responseBody?.contentLength()
            // A known length gives a value such as 512-byte, and -1 gives unknown-length.
            val bodySize =
                if (contentLength == null || contentLength != -1L) "$contentLength-byte" else "unknown-length"

            // Status line such as 404 Not Found, followed by the elapsed time and the body size.
            buffer.append(response.code).append(
                if (response.message.isEmpty()) "" else " " + response.message
            ).append(' ').append(
                " (${TimeUnit.NANOSECONDS.toMillis(t2 - t1)}ms, ${bodySize} body)"
            )
                .append("\n")

            // Local function so every exit reports the same fields. It reads buffer at the moment
            // it is called, so the log contains whatever was appended up to that point.
            fun finallyLog(){
                AlfredService.start(
                    ErrorLogBody(
                        executeFileName = executeFileName,
                        executeMethodName = executeMethodName,
                        requestApiUrl = requestApiUrl,
                        requestApiParams = requestApiParams,
                        requestApiMethod = requestApiMethod,
                        requestApiHeader = requestApiHeader,
                        returnResult = buffer.toString()
                    )
                )
            }

            // Responses that cannot carry a body, such as a HEAD reply or a 204, are logged with
            // the status line only.
            if (!response.promisesBody()) {
                buffer.append("\n")
                finallyLog()
                return response
            }

            if (isEncoded(response.headers)) {
                buffer.append("(encoded body omitted)").append("\n")
            } else {
                val source = responseBody?.source()
                if (source != null) {
                    // Requesting Long.MAX_VALUE buffers the entire body in the source. The bytes
                    // can then be inspected while staying available to whoever reads the response
                    // later.
                    source.request(Long.MAX_VALUE)
                    var bodyBuffer = source.buffer

                    var gzippedLength: Long? = null
                    // For gzip, the compressed size is kept and a clone is decompressed into a new
                    // buffer, leaving the original bytes in the source untouched.
                    if ("gzip".equals(response.headers["Content-Encoding"], ignoreCase = true)) {
                        gzippedLength = bodyBuffer.size

                        GzipSource(bodyBuffer.clone()).use { gzippedResponseBody ->
                            bodyBuffer = Buffer().apply {
                                // try writing the WHOLE body into memory
                                writeAll(gzippedResponseBody)
                            }
                        }
                    }
                    var charset = UTF8
                    val contentType = responseBody?.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(UTF8)
                    }
                    // Binary content is reported by size only, and the method returns right after
                    // logging it.
                    if (!isPlaintext(bodyBuffer)) {
                        buffer.append("\n").append("(binary ").append(bodyBuffer.size).append(
                            "-byte body omitted)"
                        )
                        finallyLog()
                        return response
                    }
                    // A zero Content-Length skips the text. Otherwise a clone is decoded, so the
                    // source buffer stays intact.
                    if (contentLength == null || contentLength != 0L) {
                        buffer.append("\n")
                        // Read whole body into memory and then write it to the log afterwards.
                        buffer.append(bodyBuffer.clone().readString(charset))
                    }
                    // For gzip the suffix shows both counts, for example (2048-byte,
                    // 512-gzipped-byte body).
                    if (gzippedLength != null) {
                        buffer.append("(").append(bodyBuffer.size).append("-byte, ").append(
                            gzippedLength
                        ).append("-gzipped-byte body)")
                    } else {
                        buffer.append("(").append(bodyBuffer.size).append("-byte body)")
                    }
                }
            }
            // Reached for encoded bodies, null sources and printed text alike.
            finallyLog()
        }
        return response
    }
}
