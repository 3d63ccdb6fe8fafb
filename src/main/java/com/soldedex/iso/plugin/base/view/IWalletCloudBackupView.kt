/*
 * Callback contract extending IBaseWalletCloudBackupView that receives backup info, wrapped
 * accounts, local backup info, password comparison results and state changes.
 */
package com.soldedex.iso.plugin.base.view

import backup.BackupAccount
import backup.BackupAccountInfo
import backup.BackupInfo
import backup.ChainTypeBackupAccount

import model.AccountWrapper

interface IWalletCloudBackupView : IBaseWalletCloudBackupView {
    /**
     * backupInfo is nullable, as is the argument of onBackupLocalInfo, so implementations must
     * handle null.
     */
    fun onBackupInfo(backupInfo: BackupInfo?)
    fun onEmptyAccounts(canLocalBackupAccountCount: Int)
    fun onAccounts(accounts: List<AccountWrapper<ChainTypeBackupAccount, BackupAccount>>)
    fun onBackAccounts()
    fun onBackupLocalInfo(backupAccount: BackupAccountInfo?)
    fun onSamePassword()
    fun onDisSamePassword()
    fun onEmptyView()
    fun onNoNetView()
    fun jumpFaceAuth(code: Int)
    fun onDoneView()

}
