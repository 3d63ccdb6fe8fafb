/*
 * Deletes the presenter's current wallet or emits its data, depending on the type given at
 * construction. Type 0 adds the wallet to the delete-report list stored in preferences and removes
 * its rows from each table shown. It then selects another wallet as current and emits whether one
 * remained. Any other type emits queryWalletData(). The incoming string is ignored, and all work
 * runs synchronously on the calling thread.
 */
package app.wallet4

import app.util.GsonUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.netcore.bean.UploadUserAccountBean
import com.soldedex.iso.plugin.base.util.WalletUtil

class WalletDeleter(
        private val mPresenter: SeniorManagePresenter,
        private val mType: Int
) : io.reactivex.functions.Function<String, org.reactivestreams.Publisher<*>> {

    override fun apply(t: String): org.reactivestreams.Publisher<*> {
        when (mType) {
            0 -> {
                // The list from WalletUtil, plus an entry for this wallet, is serialized as a
                // whole and stored under wallet_delete_report_record.
                val value = WalletUtil.getDeleteWalletList()
                val walletTable = mPresenter.walletTable
                walletTable.apply {
                    value.add(UploadUserAccountBean(
                            Network.getByNetWorkId(networkId, Network.EOS).chainName,
                            accountName,
                            true))
                }

                val json = GsonUtils.toJson(value)
                app.prefs.PreferenceStore.put("wallet_delete_report_record",json)

                // Each delete is a separate call, so a failure part way through leaves the earlier
                // deletions in place. The last one targets the record database rather than the
                // wallet database.
                DBHelper.getInstance().db.walletDataDao().deleteByWalletId(mPresenter.walletTable.id)
                DBHelper.getInstance().db.walletTokenDao().deleteByWalletId(mPresenter.walletTable.id)
                DBHelper.getInstance().db.walletDao().deleteByWalletId(mPresenter.walletTable.id)
                DBHelper.getInstance().db.transferRecordDao().deleteByWalletId(mPresenter.walletTable.id)
                DBRecordHelper.getInstance().db.accountPermissionWaringDao().deleteByWalletId(mPresenter.walletTable.id)

                //切换到其他钱包,，如果主链上还有的话
                val walletList = DBHelper.getInstance().db.walletDao().getByNetworkId(
                        walletTable.networkId).orEmpty()

                if (walletList.isNotEmpty()){
                    DBHelper.getInstance().nowWalletId = walletList[0].id
                }else{
                    // With no wallet left on that network, the first wallet overall becomes
                    // current.
                    val walletListAll = DBHelper.getInstance().db.walletDao().getAll()
                    if (walletListAll.isNotEmpty()){
                        DBHelper.getInstance().nowWalletId = walletListAll[0].id
                    }else{
                        // With no wallets left at all, nowWalletId becomes -1 and false is
                        // emitted. True means another wallet was made current.
                        DBHelper.getInstance().nowWalletId = -1
                        return io.reactivex.Flowable.just(false)
                    }
                }
                return io.reactivex.Flowable.just(true)
            }
            else -> {
                // For any type other than 0, nothing is deleted and the wallet's data is queried
                // and emitted.
                return io.reactivex.Flowable.just(mPresenter.walletTable.queryWalletData())
            }
        }
    }


}
