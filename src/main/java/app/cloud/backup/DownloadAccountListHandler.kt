/*
 * Combines the cloud account list with the wallets in the local database and reports both lists,
 * each with a status and grouped by chain type. onSuccess unpacks the response into
 * BackupAccountInfo and marks each server account against the local wallet tables. It then builds
 * a local-account list marked against those server accounts. Last, it groups each list by
 * chainType into ChainTypeBackupDownAccountInfo. loadWalletTables supplies the local side and is
 * read twice for each response.
 */
package app.cloud.backup

import backup.BackupAccount
import backup.BackupAccountDetail
import backup.ChainTypeBackupAccount
import backup.ChainTypeBackupDownAccountInfo
import com.google.protobuf.Any
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import command.Command
import io.netty.channel.Channel
import io.solvotec.cloudbackup.common.protobuf.DownloadAccountListMessage
import backup.BackupAccountInfo

@Command(value = intArrayOf(2, 5))
class DownloadAccountListHandler :
    CloudResponseHandler() {

    override fun onSuccess(channel: Channel, packetData: Any?) {
        // A response with no payload reports null, not an empty result, so listeners must handle
        // null.
        if (packetData == null) {
            notifyResult(null)
            return
        }

        val resp = packetData.unpack(DownloadAccountListMessage.DownloadAccountListResponse::class.java)
        // Copies the protobuf accounts and their details into mutable models; chainType keeps its
        // toString form so it can be compared with Network chainName strings.
        val serverInfo = BackupAccountInfo().also { info ->
            info.accounts = resp.accountList.map { account ->
                BackupAccount().apply {
                    this.account = account.account
                    chainType = account.chainType.toString()
                    details = account.detailList.map { detail ->
                        BackupAccountDetail().apply {
                            keystore = detail.keystore
                            lastUpdateTime = detail.lastUpdateTime
                            publicKey = detail.publicKey
                        }
                    }
                }
            }
        }

        // Server-side status is 1 when no local wallet has the same name and chain, 0 when the
        // local wallet has at least as many walletData entries as the server has details, and 2
        // otherwise. Only counts are compared: 2 local entries against 3 server details gives 2.
        val localInfoData = loadWalletTables()
        serverInfo.accounts.forEach { account ->
            val localAccount = localInfoData.find {
                it.accountName == account.account &&
                        account.chainType == Network.getByNetWorkId(it.networkId, Network.EOS).chainName
            }
            if (localAccount != null) {
                if (localAccount.walletData.size >= account.details.size) {
                    account.status = 0
                } else {
                    account.status = 2
                }
            } else {
                account.status = 1
            }
        }

        // Builds the local-side list from a fresh database read; each wallet table becomes one
        // BackupAccount, and its status is decided below.
        serverInfo.localAccounts = loadWalletTables().map { tb ->
            val tokenNetworkIds = listOf(
                Token.BTC.networkId,
                Token.USDT.networkId,
                Token.ETH.networkId,
                Token.TRON.networkId,
                Token.BSC.networkId,
                Token.HECO.networkId,
                Token.OKEX.networkId,
                Token.POLYGON.networkId,
                Token.OPTIMISM.networkId
            )
            val chainType = Network.getByNetWorkId(tb.networkId, Network.EOS).chainName
            // Token networks match on name and chain only; others also need every local address in the backup
            val serverAccount = serverInfo.accounts.find { account1 ->
                account1.account == tb.accountName && account1.chainType == chainType &&
                        (tb.networkId in tokenNetworkIds ||
                                tb.walletData.all { wd ->
                                    account1.details.any { it.publicKey == wd.address }
                                })
            }

            BackupAccount().apply {
                account = tb.accountName
                this.chainType = chainType

                // This 3 for a missing match is a default. The BTC/USDT branch leaves it in place
                // only when the wallet has no walletData; the other branch always overwrites it.
                if (serverAccount == null) {
                    status = 3
                }
            }.also { backupAcct ->
                var diff = false
                // BTC and USDT wallets keep only their first walletData entry, with its mnemonic
                // as keystore. Status becomes 0 if the server has a detail at the same address,
                // else 3.
                backupAcct.details = if (tb.networkId == Token.BTC.networkId || tb.networkId == Token.USDT.networkId) {
                    val wd = tb.walletData.firstOrNull()
                    mutableListOf<BackupAccountDetail>().apply {
                        wd?.let {
                            add(BackupAccountDetail().apply {
                                publicKey = it.address
                                keystore = it.mnemonic
                                val backupAcctDetails = serverAccount?.details?.find { d -> d.publicKey == it.address}
                                if (backupAcctDetails != null) {
                                    backupAcct.status = 0
                                    lastUpdateTime = backupAcctDetails.lastUpdateTime
                                } else {
                                    backupAcct.status = 3
                                }
                            })
                        }
                    }
                } else {
                    // Other chains keep every entry, with its data as keystore, and copy
                    // lastUpdateTime from the server detail whose publicKey matches the address.
                    // Any unmatched address sets diff.
                    tb.walletData.map {
                        BackupAccountDetail().apply {
                            publicKey = it.address
                            keystore = it.data

                            val backupAcctDetails = serverAccount?.details?.find { d -> d.publicKey == it.address}
                            if (backupAcctDetails != null) {
                                lastUpdateTime = backupAcctDetails.lastUpdateTime
                            } else {
                                diff = true
                            }
                        }
                    }.also {
                        // The final status is 3 with no matching server account, 2 if any address
                        // lacks a server detail, and 0 otherwise. Non-token networks already
                        // needed every address to match, so 2 arises only for token networks:
                        // addresses A and B, with only A on the server, gives 2.
                        if (serverAccount == null) {
                            backupAcct.status = 3
                        } else if (diff) {
                            backupAcct.status = 2
                        } else {
                            backupAcct.status = 0
                        }
                    }
                }
            }
        }

        notifyResult(ChainTypeBackupDownAccountInfo().apply {
            backupDownAccountInfo = serverInfo
            // Groups the server accounts by chainType, keeping the first-seen order of chains and
            // of the accounts in each group. The elvis adds a new group only when find returns
            // none.
            chainTypeBackupAccounts = mutableListOf<ChainTypeBackupAccount>().also { groups ->
                serverInfo.accounts.forEach { account ->
                    groups.find { it.chainType == account.chainType }?.let {
                        it.accounts.add(account)
                    } ?: groups.add(ChainTypeBackupAccount().apply {
                        chainType = account.chainType
                        accounts = mutableListOf<BackupAccount>().also {
                            it.add(account)
                        }
                    })
                }
            }

            // Groups the local list the same way: chain types X, Y, X give an X group with two
            // accounts, then a Y group with one.
            chainTypeLocalAccounts = mutableListOf<ChainTypeBackupAccount>().also { groups ->
                serverInfo.localAccounts.forEach { account ->
                    groups.find { it.chainType == account.chainType }?.let {
                        it.accounts.add(account)
                    } ?: groups.add(ChainTypeBackupAccount().apply {
                        chainType = account.chainType
                        accounts = mutableListOf<BackupAccount>().also {
                            it.add(account)
                        }
                    })
                }
            }
        })
    }

    /**
     * Calls queryWalletData on every row so that walletData is filled in before the size and
     * address comparisons read it.
     */
    fun loadWalletTables(): List<WalletTable> {
        val walets = DBHelper.getInstance().db.walletDao().getAll()
        for (wt in walets) {
            wt.queryWalletData()
        }
        return walets
    }

    override fun onFailure(channel: Channel, errorCode: Int, message: String) {
        notifyError(errorCode, message)
    }
}
