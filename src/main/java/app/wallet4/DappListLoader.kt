/*
 * Hands out the record database's DApp detail rows, newest open time first and limited, as
 * LiveData, for use as a lazy initializer.
 */
package app.wallet4

import androidx.lifecycle.LiveData
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.DAppDetailTable

object DappListLoader : () -> LiveData<List<DAppDetailTable>> {
    override fun invoke(): LiveData<List<DAppDetailTable>> {
        return DBRecordHelper.instance.db.dappDetailDao().getAllByOpenTimeDescAndLimit()
    }

}
