package com.soldedex.iso.plugin.btc.presenter

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.soldedex.iso.uicore.refresh.MainRefreshHeader
import io.reactivex.functions.Consumer

/**
 * Shared callbacks: the pull-to-refresh header every SmartRefreshLayout gets by default (the project's
 * MainRefreshHeader; WalletApplication sets it before any layout is built), and the error consumer of
 * ShareViewModel's screenshot capture.
 */
object CallbackDispatcher {

    @JvmField
    val REFRESH_HEADER_CREATOR = DefaultRefreshHeaderCreator { context, _ -> MainRefreshHeader(context, null) }

    /** A failed capture only leaves a stack trace; no bitmap is shared. */
    @JvmField
    val CAPTURE_ERROR_CONSUMER = Consumer<Throwable> { it.printStackTrace() }
}
