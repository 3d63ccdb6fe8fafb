/*
 * Turns a cloud backup-info response into a ChainTypeBackupAccountInfo and hands it to
 * notifyResult. onSuccess first copies the customer's backup settings and each remote account,
 * with its details, into plain objects. It then gives each remote account a status by looking up
 * the local wallet rows from loadWallets. Next it builds one entry for every local wallet row,
 * with its own status and details, matched against those remote accounts. Both lists are then
 * grouped by chain type; a null payload is reported as a null result, and failures go straight to
 * notifyError.
 */
package app.cloud.backup

import command.Command
import backup.BackupAccount
import backup.BackupAccountDetail
import backup.BackupAccountInfo
import backup.BackupInfo
import backup.ChainTypeBackupAccount
import backup.ChainTypeBackupAccountInfo
import com.google.protobuf.Any
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import io.netty.channel.Channel
import io.solvotec.cloudbackup.common.protobuf.CloudAccountBackupInfoMessage

@Command(value = intArrayOf(2, 2))
class BackupInfoHandler : CloudResponseHandler() {

    override fun onSuccess(channel: Channel, any: Any?) {
        if (any != null) {
            // unpack throws InvalidProtocolBufferException when the Any holds a different message
            // type, so a mismatched payload ends this method before anything is notified.
            val cloudAccountBackupInfoResponse = any.unpack(CloudAccountBackupInfoMessage.CloudAccountBackupInfoResponse::class.java)
            val customerInfo = cloudAccountBackupInfoResponse.customerInfo
            val accounts = cloudAccountBackupInfoResponse.accountListResponse.accountList
            val backupAccountInfo = BackupAccountInfo()
            val backupAccountList = ArrayList<BackupAccount>()
            val backupInfo = BackupInfo()
            backupInfo.hasBackupPass = customerInfo.hasBackupPass
            backupInfo.availableCapacity = customerInfo.availableCapacity
            backupInfo.maximumCapacity = customerInfo.maximumCapacity
            backupInfo.passTips = customerInfo.passTips
            backupAccountInfo.backupInfo = backupInfo
            for (account in accounts) {
                val backupAccount = BackupAccount()
                backupAccount.account = account.account
                // The enum's string form is later compared with Network chainName values, so
                // remote accounts only match local rows when the two spellings agree.
                backupAccount.chainType = account.chainType.toString()
                val details = ArrayList<BackupAccountDetail>()
                for (detail in account.detailList) {
                    val backupDetail = BackupAccountDetail()
                    backupDetail.keystore = detail.keystore
                    backupDetail.lastUpdateTime = detail.lastUpdateTime
                    backupDetail.publicKey = detail.publicKey
                    details.add(backupDetail)
                }
                backupAccount.details = details
                backupAccountList.add(backupAccount)
            }
            backupAccountInfo.accounts = backupAccountList

            val walletTableList = loadWallets()
            for (backupAccount in backupAccountList) {
                // A remote account matches the first local row with the same account name and
                // chain name; addresses are not compared in this pass.
                val matchingWallet = walletTableList.stream().filter { walletTable -> walletTable.accountName == backupAccount.account && backupAccount.chainType == Network.getByNetWorkId(walletTable.networkId, Network.EOS).chainName }.findFirst()
                if (matchingWallet.isPresent) {
                    // Only counts are compared: a local row with 2 entries against 3 remote
                    // details gives 2, while 3 or more local entries give 0 even if the addresses
                    // differ; no matching row gives 1.
                    if (matchingWallet.get().walletData.size >= backupAccount.details.size) {
                        backupAccount.status = 0
                    } else {
                        backupAccount.status = 2
                    }
                } else {
                    backupAccount.status = 1
                }
            }
            // 获取本地帐号
            val walletTables = loadWallets()
            val localAccounts = ArrayList<BackupAccount>()
            for (walletTable in walletTables) {
                // flat is true for networks outside the listed tokens. For those, a backup only
                // matches if every local address appears as a publicKey in its details, while
                // listed networks match on account and chain name alone. A row with no walletData
                // passes the address test, because all on an empty list is true.
                val flat = walletTable.networkId != Token.BTC.networkId && walletTable.networkId != Token.USDT.networkId && walletTable.networkId != Token.ETH.networkId && walletTable.networkId != Token.TRON.networkId && walletTable.networkId != Token.BSC.networkId && walletTable.networkId != Token.HECO.networkId && walletTable.networkId != Token.OKEX.networkId && walletTable.networkId != Token.POLYGON.networkId && walletTable.networkId != Token.OPTIMISM.networkId
                val matchingBackup = backupAccountList.firstOrNull { backupAccount ->
                    backupAccount.account == walletTable.accountName
                            && backupAccount.chainType == Network.getByNetWorkId(walletTable.networkId, Network.EOS).chainName
                            && (!flat || walletTable.walletData.all { walletData -> backupAccount.details.any { accountDetail -> accountDetail.publicKey == walletData.address } })
                }
                val backupAccount = BackupAccount()
                backupAccount.account = walletTable.accountName
                backupAccount.chainType = Network.getByNetWorkId(walletTable.networkId, Network.EOS).chainName
                // Both branches below may overwrite this. A BTC or USDT row with no walletData is
                // the only case where this line alone decides the status, and when such a row does
                // match, no status is set for it at all.
                if(matchingBackup == null){
                    backupAccount.status = 3
                }
                val details = ArrayList<BackupAccountDetail>()
                if (walletTable.networkId == Token.BTC.networkId || walletTable.networkId == Token.USDT.networkId) {
                    // For BTC and USDT only the first walletData entry is reported, and its
                    // mnemonic rather than data fills the keystore field.
                    val walletData = walletTable.walletData.firstOrNull()
                    if (walletData != null) {
                        val detail = BackupAccountDetail()
                        detail.publicKey = walletData.address
                        detail.keystore = walletData.mnemonic
                        // Status 0 needs a remote detail whose publicKey equals this address; an
                        // account-level match without one still gives 3.
                        val backupDetail = matchingBackup?.details?.firstOrNull { it.publicKey == walletData.address }
                        if (backupDetail != null){
                            backupAccount.status = 0
                            detail.lastUpdateTime = backupDetail.lastUpdateTime
                        }else{
                            backupAccount.status = 3
                        }
                        details.add(detail)
                    }
                } else {
                    // flag records whether any local address lacks a remote detail. Example: an
                    // ETH row with addresses A and B, against a backup holding only A, matches at
                    // account level; B sets flag and the status becomes 2. For a network outside
                    // the list, the same data finds no matchingBackup and gives 3.
                    var flag = false
                    for (walletData in walletTable.walletData) {
                        val detail = BackupAccountDetail()
                        detail.publicKey = walletData.address
                        detail.keystore = walletData.data
                        val backupDetail = matchingBackup?.details?.firstOrNull { it.publicKey == walletData.address }
                        if (backupDetail != null) {
                            detail.lastUpdateTime = backupDetail.lastUpdateTime
                        } else {
                            flag = true
                        }
                        details.add(detail)
                    }
                    if(matchingBackup == null){
                        backupAccount.status = 3
                    }else{
                        if (flag) {
                            backupAccount.status = 2
                        } else {
                            backupAccount.status = 0
                        }
                    }
                }
                backupAccount.details = details
                localAccounts.add(backupAccount)
            }
            backupAccountInfo.localAccounts = localAccounts
            val chainTypeBackupAccountInfo = ChainTypeBackupAccountInfo()
            chainTypeBackupAccountInfo.backupAccountInfo = backupAccountInfo
            val chainTypeBackupAccounts = ArrayList<ChainTypeBackupAccount>()
            // Groups remote accounts by chainType in order of first appearance, using a linear
            // search over the groups found so far; accounts keep their relative order inside each
            // group.
            for (backupAccount in backupAccountList) {
                val existingGroup = chainTypeBackupAccounts.firstOrNull { chainTypeBackupAccount -> chainTypeBackupAccount.chainType == backupAccount.chainType }
                if (existingGroup == null) {
                    val chainTypeBackupAccount = ChainTypeBackupAccount()
                    val backupAccountTmpList = ArrayList<BackupAccount>()
                    chainTypeBackupAccount.chainType = backupAccount.chainType
                    backupAccountTmpList.add(backupAccount)
                    chainTypeBackupAccount.accounts = backupAccountTmpList
                    chainTypeBackupAccounts.add(chainTypeBackupAccount)
                } else {
                    // This adds to the ArrayList created for the group above, so that list must
                    // stay mutable.
                    existingGroup.accounts.add(backupAccount)
                }
            }
            chainTypeBackupAccountInfo.chainTypeBackupAccounts = chainTypeBackupAccounts

            val chainTypeLocalAccounts = ArrayList<ChainTypeBackupAccount>()
            for (backupAccount in localAccounts) {
                val existingGroup = chainTypeLocalAccounts.firstOrNull { chainTypeBackupAccount -> chainTypeBackupAccount.chainType == backupAccount.chainType }
                if (existingGroup == null) {
                    val chainTypeBackupAccount = ChainTypeBackupAccount()
                    val backupAccountTmpList = ArrayList<BackupAccount>()
                    chainTypeBackupAccount.chainType = backupAccount.chainType
                    backupAccountTmpList.add(backupAccount)
                    chainTypeBackupAccount.accounts = backupAccountTmpList
                    chainTypeLocalAccounts.add(chainTypeBackupAccount)
                } else {
                    existingGroup.accounts.add(backupAccount)
                }
            }
            chainTypeBackupAccountInfo.chainTypeLocalAccounts = chainTypeLocalAccounts
            notifyResult(chainTypeBackupAccountInfo)
        } else {
            notifyResult(null)
        }
    }

    /**
     * Reads all wallet rows and calls queryWalletData on each before returning; the matching code
     * in onSuccess then reads walletData from every row it gets.
     */
    fun loadWallets(): List<WalletTable> {
        val all = DBHelper.getInstance().db.walletDao().getAll()
        for (walletTable in all) {
            walletTable.queryWalletData()
        }
        return all
    }

    override fun onFailure(channel: Channel, code: Int, message: String) {
        notifyError(code, message)
    }

}
