/*
 * Resolves host names for OkHttp through the platform resolver. A NullPointerException from
 * InetAddress.getAllByName becomes the UnknownHostException that OkHttp's Dns contract expects,
 * with the original kept as its cause.
 */
package app.listener

import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

class SystemDnsResolver : Dns {
    override fun lookup(hostname: String): List<InetAddress> =
        try {
            InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            val res = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            res.initCause(e)
            throw res
        }

    fun cancel() {}

    fun success() {}

}
