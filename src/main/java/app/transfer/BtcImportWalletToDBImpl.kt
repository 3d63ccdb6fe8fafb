/*
 * Turns an imported BTC wallet's name, network, password and derived addresses into rows: one
 * wallet row, one data row per address with encrypted secrets, and one default BTC token row.
 * insertWallet drives the order, since the generated wallet id must exist before the dependent
 * rows are built. hasWalletOnNetwork is a separate check that looks up existing rows for the same
 * addresses on the import network.
 */
package app.transfer

import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import walletimport.BtcImportWalletToDB
import walletimport.MnemonicMaker
import walletimport.WalletInfo

/**
 * 用户导入BTC钱包信息后插入数据库
 */
data class BtcImportWalletToDBImpl(
    private val walletInfo: WalletInfo,
    private val addressInfo: BtcImportAddressInfo,
) :
    BtcImportWalletToDB {
    /**
     * 创建钱包数据表，钱包领域表，和钱包代币数据表
     */
    override fun insertWallet(): Int {
        // The insert's returned row id becomes the wallet id stamped on every following row.
        val walletTable = createWalletTable()
        val walletId = DBHelper.instance.db.walletDao().insert(walletTable).toInt()

        val walletDataList = createWalletDataTables(walletId)
        DBHelper.instance.db.walletDataDao().insertList(walletDataList)

        val walletTokenList = createWalletTokenTables(walletId)
        DBHelper.instance.db.walletTokenDao().insertList(walletTokenList)

        return walletId
    }

    /**
     * 创建钱包数据表
     */
    fun createWalletTable(): WalletTable {
        // The displayed address is the nested one when present, otherwise the legacy one.
        val appearAddress = addressInfo.nested?.address ?: addressInfo.legacy.address
        return WalletTable(
            0,
            walletInfo.name,
            walletInfo.networkId,
            appearAddress
        )
    }

    /**
     * 创建钱包领域表（包括对应地址，私钥）
     */
    fun createWalletDataTables(walletId: Int): List<WalletDataTable> {
        //加密助记词，保存到钱包的每条数据中
        val allMn = walletInfo.mnemonicMaker.let {
            // Only a mnemonic import stores an encrypted mnemonic; any other import type gets an
            // empty string on every row.
            if (it is MnemonicMaker.MnemonicHandler) {
                CryptHelper.encrypt(it.mnemonic, walletInfo.password)   //助记词加密
            } else ""  //非助记词导入时为空
        }
        return addressInfo.collectAddresses().map { info ->
            val privateKey = walletInfo.mnemonicMaker.let {
                // For a private-key import the data column is left empty; every other import type
                // stores each address's private key encrypted with the wallet password.
                if (it is MnemonicMaker.PrivateKeyHandler) {
                    ""  //私钥导入时不保存私钥
                } else CryptHelper.encrypt(info.privateKey, walletInfo.password)
            }
            //创建钱包领域表（包括对应地址，私钥，扩展公钥，加密明文）
            WalletDataTable(
                id = 0,
                walletId = walletId,
                address = info.address,
                data = privateKey,
                permission = info.path,
                mnemonic = allMn,
                weight = info.name,
                extendPubKey = info.extendPubKey
            )
        }
    }

    /**
     * 创建钱包代币数据表，插入默认代币
     */
    fun createWalletTokenTables(walletId: Int): List<WalletTokenTable> {
        val defaultToken = Token.getByNetworkId(walletInfo.networkId, Token.BTC)
        // The new wallet starts with a single selected BTC token row for its network and a zero
        // balance.
        val walletTokenTable = WalletTokenTable(
            id = 0,
            tokenId = defaultToken.id,
            walletId = walletId,
            balance = "0.0000",
            select = true
        )
        return listOf(walletTokenTable)
    }

    /**
     * 根据地址查询是否已经有该钱包
     */
    fun hasWalletOnNetwork(): Boolean {
        // Gathers existing rows for each present address, always legacy and the others when
        // non-null; a missing query result counts as empty.
        val walletDataList = ArrayList<WalletDataTable>()
        walletDataList.addAll(
            DBHelper.instance.walletDataDao().getByAddress(addressInfo.legacy.address).orEmpty()
        )
        addressInfo.nested?.let {
            walletDataList.addAll(DBHelper.instance.walletDataDao().getByAddress(it.address).orEmpty())
        }
        addressInfo.native?.let {
            walletDataList.addAll(DBHelper.instance.walletDataDao().getByAddress(it.address).orEmpty())
        }
        addressInfo.usdt?.let {
            walletDataList.addAll(DBHelper.instance.walletDataDao().getByAddress(it.address).orEmpty())
        }
        // Returns true on the first row whose wallet's network id equals the import network.
        walletDataList.forEach { walletData ->
            val wallet = walletData.queryWallet()
            val walletNetwork = wallet?.queryNetwork()
            //如果导入网络中包含该钱包，返回true
            if (walletNetwork?.id == walletInfo.networkId) {
                return true
            }
        }
        return false
    }
}
