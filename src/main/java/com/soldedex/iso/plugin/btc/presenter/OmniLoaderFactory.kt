/*
 * Singleton function object that returns a new OmniWalletLoader on every call.
 */
package com.soldedex.iso.plugin.btc.presenter

import app.config.OmniWalletLoader

internal object OmniLoaderFactory : Function0<OmniWalletLoader> {
    override fun invoke() = OmniWalletLoader()
}
