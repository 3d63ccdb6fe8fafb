/*
 * Consumer that routes a KeyAccountResponse, with the captured result holder and
 * ImportAccountPresenter, to one of two import callbacks. Kind 0 casts extra to a String for the
 * importWith handler, and other kinds cast it to a Ref.ObjectRef for the wordsImport handler.
 */
package com.soldedex.iso.plugin.eos.presenter

import io.solvotec.jeos.net.response.KeyAccountResponse
import kotlin.jvm.internal.Ref

// --- Consumer lambdas with shared captures (resultRef + presenter + extra) ---

class ResultDispatcher(
    val resultRef: Ref.ObjectRef<*>,
    val presenter: ImportAccountPresenter,
    val extra: Any?,
    val kind: Int,
) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            0 -> `ImportAccountPresenter$importWith$1`.handleKeyAccountsResponse(
                resultRef, presenter, extra as String, value as KeyAccountResponse
            )

            else -> `ImportAccountPresenter$wordsImport$1`.onKeyAccountResponse(
                resultRef, presenter, extra as Ref.ObjectRef<*>, value as KeyAccountResponse
            )
        }
    }
}
