/*
 * Singleton function object that returns a new WalletBalanceFetcher on every call.
 */
package com.soldedex.iso.plugin.btc.presenter

import app.config.WalletBalanceFetcher

internal object BitFetcherFactory : Function0<WalletBalanceFetcher> {
    override fun invoke() = WalletBalanceFetcher()
}
