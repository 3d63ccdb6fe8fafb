/*
 * Inserts a new account row into the record database for a name passed through an Rx chain, and
 * separately stores a chain type on the presenter. As a Function it builds the row from the
 * presenter's keys, password and network, then emits true. As a Consumer it only sets the
 * presenter's chainType.
 */
package app.wallet4

import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.AccountTable
import java.text.SimpleDateFormat
import java.util.Date

class AccountCreator(private val mPresenter: CodeRegisterPresenter)
    : io.reactivex.functions.Consumer<String>, io.reactivex.functions.Function<String, org.reactivestreams.Publisher<*>>
{
    override fun apply(t: String): org.reactivestreams.Publisher<*> {
        val accountName = t
        //format 时间格式
        val mSdf = SimpleDateFormat("yyyy-MM-dd HH:mm")

        // The insert runs synchronously inside apply, on whatever scheduler calls it. The private
        // key is stored encrypted with the password. networkTable must be set, or the !! throws a
        // NullPointerException before anything is written.
        DBRecordHelper.getInstance().db.accountDao().insert(
                AccountTable(
                        0,
                        accountName,
                        CryptHelper.encrypt(mPresenter.privateKey, mPresenter.password),
                        mSdf.format(Date(System.currentTimeMillis())),
                        mPresenter.networkTable?.id!!,
                        2,
                        0,
                        mPresenter.publicKey
                )
        )

        return io.reactivex.Flowable.just(true)
    }

    override fun accept(t: String?) {
        mPresenter.chainType = t
    }
}
