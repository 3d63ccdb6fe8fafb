/*
 * Receives backup accounts, each an AccountWrapper of ChainTypeBackupAccount and BackupAccount,
 * plus empty, no-network and done callbacks.
 */
package com.soldedex.iso.plugin.base.view

import backup.BackupAccount
import backup.ChainTypeBackupAccount

import model.AccountWrapper

interface IWalletCloudBackupUploadView : IBaseView {
    fun onAccounts(accounts: List<AccountWrapper<ChainTypeBackupAccount, BackupAccount>>)
    fun onEmptyView()
    fun onNoNetView()
    fun onDoneView()
}
