/*
 * Holds the busy flag and id that TransferBroadcaster posts to.
 */
package app.wallet

import android.app.Application

import androidx.lifecycle.MutableLiveData

import app.tron.BaseViewModel

class BtcTransferViewModel(application: Application) : BaseViewModel(application) {

    val walletIdLiveData = MutableLiveData<Int>()
    val busyLiveData = MutableLiveData<Boolean>()
}
