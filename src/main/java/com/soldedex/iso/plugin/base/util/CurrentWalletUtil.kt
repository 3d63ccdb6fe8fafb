/*
 * Keeps a process-wide LiveData holding the current wallet row read from the database.
 * initCurrentWalletLiveData loads the wallet once right away and reloads it whenever an
 * "observeNowWalletId" event is posted. Each load runs on the IO dispatcher in the process
 * lifecycle scope. It fills the wallet's data and network details before posting, so observers
 * receive a fully loaded object.
 */
package com.soldedex.iso.plugin.base.util

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.jeremyliao.liveeventbus.LiveEventBus
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CurrentWalletUtil {

    val curWalletTableLiveData = MutableLiveData<WalletTable>()

    private fun updateWalletTable() {
        //do work on io
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            val nowWalletId = DBHelper.instance.nowWalletId
            // A failing query is printed and treated as no wallet, so the LiveData keeps its
            // previous value.
            val walletTable = try {
                val walletTable = DBHelper.instance.db.walletDao().getById(nowWalletId)
                walletTable
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            if (walletTable != null) {
                AppUtils.logVerbose("current wallet=${walletTable}", "CurrentWalletUtil")
                // These queries run here on the IO thread, so observers never trigger database
                // work on the main thread.
                walletTable.queryWalletData()
                walletTable.queryNetwork().queryRpcUrl()
                walletTable.queryNetwork().queryBaseChain()
                // postValue is used because this runs off the main thread. Several quick posts may
                // merge, and observers then see only the latest one.
                curWalletTableLiveData.postValue(walletTable)
            } else {
                AppUtils.logVerbose("current wallet is empty", "CurrentWalletUtil")
            }
        }
    }

    fun initCurrentWalletLiveData() {
        // The observer is tied to the process lifecycle, so it stays registered for the whole
        // process.
        LiveEventBus.get("observeNowWalletId", Int::class.java)
            .observe(ProcessLifecycleOwner.get()) {
                updateWalletTable()
            }
        // The first load happens without waiting for any event.
        updateWalletTable()
    }
}
