package com.soldedex.iso.dbcore

import com.jeremyliao.liveeventbus.LiveEventBus
import android.content.Context
import androidx.room.Room
import app.prefs.PreferenceStore
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.dao.TokenDao
import com.soldedex.iso.dbcore.dao.WalletDao
import com.soldedex.iso.dbcore.dao.WalletDataDao
import com.soldedex.iso.dbcore.dao.WalletTokenDao
import com.soldedex.iso.dbcore.table.WalletTable

/**
 * Holds the wallet database ([DBWallet]), opened once by [init] at the start, and the id of the wallet in use,
 * which is kept in the [PreferenceStore] so that it outlives a restart (-1 while no wallet is chosen).
 * The callers reach it as `getInstance()`, `instance` and `Companion.getInstance()`, and read its members both as
 * properties and as getter calls; the JvmName renames only keep those forms apart on the JVM.
 */
class DBHelper private constructor() {

    companion object {
        private const val DB_NAME = "db_wallet"
        private const val KEY_NOW_WALLET_ID = "com.soldedex.iso.data.now_wallet_id"

        @JvmField
        val instance = DBHelper()

        @JvmStatic
        fun getInstance(): DBHelper = instance
    }

    @get:JvmName("db")
    lateinit var db: DBWallet
        private set

    fun init(context: Context) {
        if (!::db.isInitialized) {
            db = Room.databaseBuilder(context.applicationContext, DBWallet::class.java, DB_NAME)
                .allowMainThreadQueries()
                .build()
            storeBuiltInRows()
            Network.observeCustomChanges()
            RpcUrl.observeCustomChanges()
            Token.observeCustomChanges()
        }
    }

    /**
     * Stores the built-in base chains, networks, nodes and main coins of the constant objects, which the screens read
     * back from the database. Rows already there are kept (a node the user chose stays), so a fresh install gets them
     * all and an update the ones it adds.
     */
    private fun storeBuiltInRows() {
        db.baseChainDao().insertWithIgnore(BaseChain.run { listOf(EOS, ETH, BTC, USDT, TRON, IOST) })
        db.networkDao().insertWithIgnore(Network.run {
            listOf(EOS, BOS, MEETONE, ETH, BTC, USDT, TRON, IOST, WAX, SOLLAZA, BSC, HECO, OKEX, POLYGON, OPTIMISM) })
        db.rpcUrlDao().insertWithIgnore(RpcUrl.run {
            listOf(EOS, BOS, MEETONE, ETH, BTC, USDT, TRON, IOST, WAX, SOLLAZA, BSC, HECO, OKEX, POLYGON, OPTIMISM) })
        db.tokenDao().insertWithIgnore(Token.run {
            listOf(EOS, BOS, MEETONE, ETH, BTC, USDT, TRON, IOST, WAX, SOLLAZA, BSC, HECO, OKEX, POLYGON, OPTIMISM) })
    }

    fun getDb(): DBWallet = db

    @get:JvmName("nowWalletIdValue")
    @set:JvmName("nowWalletIdValue")
    var nowWalletId: Int
        get() = PreferenceStore.get(KEY_NOW_WALLET_ID, -1)
        set(value) {
            PreferenceStore.put(KEY_NOW_WALLET_ID, value)
            // The screens that show the wallet in use (CurrentWalletUtil, the dynamic MVP screens) reload on it.
            LiveEventBus.get("observeNowWalletId", Int::class.java).post(value)
        }

    fun getNowWalletId(): Int = nowWalletId

    fun setNowWalletId(walletId: Int) {
        nowWalletId = walletId
    }

    /** Makes [walletId] the wallet in use unless the one in use still stands in the database. */
    fun setNowWalletIdIfNotExist(walletId: Int) {
        if (db.walletDao().getById(nowWalletId) == null) {
            nowWalletId = walletId
        }
    }

    /** The network's wallets in their stored order (pos), with their network and keys, as the wallet list rows read them. */
    fun getWalletsByNetworkId(networkId: Int): List<WalletTable> =
        (db.walletDao().getWalletList(networkId) ?: emptyList()).onEach { it.queryNetwork(); it.queryWalletData() }

    @get:JvmName("walletDaoValue")
    val walletDao: WalletDao get() = db.walletDao()
    fun walletDao(): WalletDao = db.walletDao()
    fun getWalletDao(): WalletDao = db.walletDao()

    @get:JvmName("walletDataDaoValue")
    val walletDataDao: WalletDataDao get() = db.walletDataDao()
    fun walletDataDao(): WalletDataDao = db.walletDataDao()

    @get:JvmName("walletTokenDaoValue")
    val walletTokenDao: WalletTokenDao get() = db.walletTokenDao()
    fun walletTokenDao(): WalletTokenDao = db.walletTokenDao()
    fun getWalletTokenDao(): WalletTokenDao = db.walletTokenDao()

    @get:JvmName("tokenDaoValue")
    val tokenDao: TokenDao get() = db.tokenDao()
    fun tokenDao(): TokenDao = db.tokenDao()
    fun getTokenDao(): TokenDao = db.tokenDao()

}
