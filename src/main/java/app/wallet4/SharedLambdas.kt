package app.wallet4

import app.api2.ApiServiceHolder
import app.util.dataOrNull
import com.soldedex.iso.netcore.bean.KycInfo

/**
 * Sources and error printers shared by the RPC node, tool list and identity screens.
 */
object SharedLambdas {

    @JvmField
    val RPC_URL_ERROR_HANDLER = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }

    @JvmField
    val TOOL_LIST_ERROR_HANDLER = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }

    /** The user's KYC state; a missing body ends the stream with an error. */
    @JvmField
    val KYC_INFO_SOURCE = io.reactivex.ObservableOnSubscribe<KycInfo> { emitter ->
        val info = ApiServiceHolder.getApiService().getKycInfo().execute().dataOrNull()
        if (info != null) emitter.onNext(info) else emitter.onError(Throwable(""))
        emitter.onComplete()
    }
}
