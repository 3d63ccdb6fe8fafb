/*
 * Adapts two RxJava result callbacks into one Consumer. Each public constructor fixes kind and
 * stores three captured values, and accept casts them back to hand the emitted item to the
 * matching static handler.
 */
package com.soldedex.iso.plugin.eos.presenter

import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.api3.ApiResponse
import io.solvotec.jeos.net.response.KeyAccountResponse
import kotlin.jvm.internal.Ref

/**
 * Only the two constructors below can call this one, so kind is always paired with p0–p2 of the
 * types that accept casts them to.
 */
class CallbackDispatcher private constructor(
    val kind: Int,
    val p0: Any?,
    val p1: Any?,
    val p2: Any?
) : io.reactivex.functions.Consumer<Any?> {

    constructor(target: CpuNetManagePresenter, name: String, cpuNetInfo: WalletTable) :
            this(1, target, name, cpuNetInfo)

    constructor(
        resultReference: Ref.ObjectRef<*>,
        presenter: ImportAccountPresenter,
        jsonObjectRef: Ref.ObjectRef<*>
    ) : this(0, resultReference, presenter, jsonObjectRef)

    /**
     * Kind 0 expects a KeyAccountResponse and any other kind an ApiResponse. A different emitted
     * type throws ClassCastException here.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> `ImportAccountPresenter$keystoreImport$1`.onKeyAccountsResponse(
                p0 as Ref.ObjectRef<*>, p1 as ImportAccountPresenter,
                p2 as Ref.ObjectRef<*>, t as KeyAccountResponse
            )

            else -> CpuNetManagePresenter.onCpuPriceLoaded(
                p0 as CpuNetManagePresenter, p1 as String,
                p2 as WalletTable, t as ApiResponse
            )
        }
    }
}
