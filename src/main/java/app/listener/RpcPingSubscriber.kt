/*
 * Measures TCP reachability of an RPC endpoint for an RxJava Observable, emitting the ping time on
 * success. As the error consumer, it marks the endpoint's ping as -1 when the stream fails.
 */
package app.listener

import app.ping.TcpPing
import com.soldedex.iso.dbcore.table.RpcUrlTable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import java.net.URL

class RpcPingSubscriber(
    private val rpcUrl: RpcUrlTable
) : ObservableOnSubscribe<Long>, Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
        rpcUrl.ping = -1
    }

    override fun subscribe(e: ObservableEmitter<Long>) {
        //Ping url
        val result = if (rpcUrl.port.isNullOrBlank()) {
            // With no port configured, port 80 is tried.
            TcpPing.ping(URL(rpcUrl.toUrl()).host, 80)
        } else {
            // A non-numeric port throws here, and RxJava passes that to the error path.
            TcpPing.ping(URL(rpcUrl.toUrl()).host, rpcUrl.port!!.toInt())
        }
        if (result.status == 0) {
            e.onNext(result.time.toLong())
        } else {
            // Once onError has ended the stream, the emitter ignores the onComplete that follows.
            e.onError(Throwable())
        }
        e.onComplete()
    }
}
