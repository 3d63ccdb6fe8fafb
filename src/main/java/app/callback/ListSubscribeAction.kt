package app.callback

import com.soldedex.iso.dbcore.table.WalletTable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/**
 * Kind 21: the memory box's new contents after a delete (TorraVelClickListener2). Emits Pair(wallets, the
 * gzipped box JSON of [wallets]) and completes. The JSON has the layout the box password sync writes
 * (RxActionHandler 9): {updateTime, data:[{accountName, name, type, permissions:[{auth, cipher_keys, key}]}]};
 * the key data stay encrypted under the box password they were read with.
 */
class ListSubscribeAction(private val wallets: List<WalletTable>, private val kind: Int) :
    ObservableOnSubscribe<Pair<List<WalletTable>, ByteArray>> {

    override fun subscribe(emitter: ObservableEmitter<Pair<List<WalletTable>, ByteArray>>) {
        val data = JSONArray()
        wallets.forEach { wallet ->
            val permissions = JSONArray()
            wallet.walletData.forEach {
                permissions.put(JSONObject().put("auth", it.permission).put("cipher_keys", it.data).put("key", it.address))
            }
            data.put(JSONObject().put("accountName", wallet.accountName).put("name", wallet.walletName)
                .put("type", wallet.network.chainName).put("permissions", permissions))
        }
        val json = JSONObject().put("updateTime", System.currentTimeMillis()).put("data", data)
        val bytes = ByteArrayOutputStream()
        GZIPOutputStream(bytes).use { it.write(json.toString().toByteArray(Charsets.UTF_8)) }
        emitter.onNext(Pair(wallets, bytes.toByteArray()))
        emitter.onComplete()
    }
}
