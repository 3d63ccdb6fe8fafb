package app.listener

import app.ping.TcpPing
import com.soldedex.iso.dbcore.table.RpcUrlTable
import java.net.URL
import sa.q_2
import sa.r_2
import xa.c_2

class RpcPingSubscriber(
    private val rpcUrl: RpcUrlTable
) : r_2<Long>, c_2<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
        // -1 marks this URL as unreachable after an error.
        rpcUrl.ping = -1
    }

    override fun subscribe(e: q_2<Long>) {
        //Ping url
        val result = if (rpcUrl.port.isNullOrBlank()) {
            // With no port set, the host is pinged on port 80.
            TcpPing.ping(URL(rpcUrl.toUrl()).host, 80)
        } else {
            // A non-numeric port throws NumberFormatException here.
            TcpPing.ping(URL(rpcUrl.toUrl()).host, rpcUrl.port!!.toInt())
        }
        if (result.code == 0) {
            e.onNext(result.timeMillis.toLong())
        } else {
            e.onError(Throwable())
        }
        e.onComplete()
    }
}
