/*
 * Receives a KeyPairBean and supplies the implementer's FragmentManager for fragment transactions.
 */
package com.soldedex.iso.plugin.base.view

import androidx.fragment.app.FragmentManager

import app.keypair.KeyPairBean

interface KeypairGeneratorView : IBaseView {
    fun onKeyPair(keyPairBean: KeyPairBean)
    fun getFragmentManagerMethod(): FragmentManager
}
