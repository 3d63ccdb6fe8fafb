package app.wallet4

import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.DAppDetailTable

object DappListLoader : () -> List<DAppDetailTable> {
    /**
     * This runs on whichever thread first reads dappList.
     */
    override fun invoke(): List<DAppDetailTable> {
        return DBRecordHelper.instance.db.dappDetailDao().getAllByOpenTimeDescAndLimit()
    }

}
