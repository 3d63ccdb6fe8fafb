/*
 * Runs a TCP ping against an RPC URL's host as an RxJava source. As an error consumer, it marks
 * that URL with ping -1.
 */
package app.listener

import app.ping.TcpPing
import com.soldedex.iso.dbcore.table.RpcUrlTable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import java.net.MalformedURLException
import java.net.URL

/**
 * 连通性测试的观察者
 *
 * @param rpcUrl RPC实体类
 */
class RpcPingTask(private val rpcUrl: RpcUrlTable) : Consumer<Throwable>, ObservableOnSubscribe<Long> {

    @Throws(MalformedURLException::class)
    override fun subscribe(emitter: ObservableEmitter<Long>) {
        // With no port set, port 80 is used. A non-numeric port throws NumberFormatException from
        // toInt.
        val pingResult: TcpPing.PingResult = if (rpcUrl.port.isNullOrBlank()) {
            TcpPing.ping(URL(rpcUrl.toUrl()).host, 80)
        } else {
            TcpPing.ping(URL(rpcUrl.toUrl()).host, rpcUrl.port!!.toInt())
        }

        // Status 0 emits the measured time as a Long. Any other status signals a bare Throwable,
        // which accept turns into ping -1.
        if (pingResult.status == 0) {
            emitter.onNext(pingResult.time.toLong())
        } else {
            emitter.onError(Throwable())
        }
        emitter.onComplete()
    }

    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
        rpcUrl.ping = -1
    }
}
