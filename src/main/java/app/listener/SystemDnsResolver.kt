package app.listener

import app.dispatch.Operation
import java.net.InetAddress
import java.net.UnknownHostException

class SystemDnsResolver : Operation.Callback, se.n_2, ze.t_2 {
    override fun a(hostname: String): List<InetAddress> =
        try {
            InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            val res = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            res.initCause(e)
            throw res
        }

    override fun cancel() {}

    override fun success() {}

}
