package app.wallet3

import app.api2.ApiServiceHolder
import app.scatter.ScatterTransferOptions
import com.soldedex.iso.dbcore.DBHelper
import io.solvotec.application.view.utils.dapp.ScatterJsInterface
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * As a function, submits a transfer record for the token [context];
 * as a consumer, hands the result on to [ScatterJsInterface].
 */
class TransferSubmitter : Function<Any, Any>, Consumer<Any> {
    /**
     * context, chainType and extra hold different types per constructor: Int?, String and String?
     * for apply, and ScatterJsInterface, ScatterTransferOptions and Pair for accept.
     */
    private val context: Any?
    private val from: String
    private val to: String
    private val contract: String
    private val hash: String
    private val chainType: Any?
    private val extra: Any?

    constructor(context: Int?, from: String, to: String, contract: String,
                hash: String, chainType: String, extra: String?) {
        // This constructor serves only apply, since accept would fail casting chainType to
        // ScatterTransferOptions.
        this.context = context
        this.from = from
        this.to = to
        this.contract = contract
        this.hash = hash
        this.chainType = chainType
        this.extra = extra
    }

    constructor(context: ScatterJsInterface, from: String, to: String, contract: String,
                chainType: ScatterTransferOptions, extra: Pair<*,*>, hash: String) {
        // This constructor serves only accept, since apply would fail casting context to Int.
        this.context = context
        this.from = from
        this.to = to
        this.contract = contract
        this.chainType = chainType
        this.extra = extra
        this.hash = hash
    }

    override fun apply(o: Any): Any {
        val targetId = context as Int?
        val tokenTable = if (targetId != null) DBHelper.instance.tokenDao().getById(targetId) else null
        val symbol = tokenTable?.symbol
        return ApiServiceHolder.getService().addTransferRecord(from, to, contract, hash, chainType as String, extra as String?, symbol).b()
    }

    override fun accept(o: Any) {
        // o must be a String.
        ScatterJsInterface.onTransferSubmitted(context as ScatterJsInterface?, from, to, contract, chainType as ScatterTransferOptions?, extra as Pair<*,*>, hash, o as String)

    }
}
