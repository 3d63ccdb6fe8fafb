/*
 * Reacts to one of two kinds of result, chosen by type, for the add-contact screen. Type 0 gets a
 * name string and hands it to the view's input check. Any other type gets the network list: it
 * fills the wallet type list, may prefill an address entry, and then either loads one contact for
 * update or asks the view to refresh.
 */
package app.wallet4

import android.text.TextUtils
import app.wallet2.WalletHandler
import app.wallet4.AddContactsFilter as AddContactsAction
import com.soldedex.iso.dbcore.table.ContactAddressTable
import com.soldedex.iso.dbcore.table.ContactTable
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.plugin.iost.presenter.ErrorLogHandler

class AddContactsConsumer(private val presenter: AddContactsPresenter,private val type:Int) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                // An unchecked cast; a value other than a String throws ClassCastException here.
                val name = t as String
                presenter.getView()?.getInputJdge(name)
            }
            else -> {
                val networkTableList = t as List<NetworkTable>
                presenter.getView()?.setWalletTypeList(networkTableList)
                // The prefill runs only when the view's name text is not empty.
                if (!TextUtils.equals(presenter.getView()?.getAddNames(), "")) {
                    for (index in networkTableList.indices) {
                        // The first network whose id equals the view's chosen network id is used;
                        // the break at the end stops the search, so later duplicates are ignored.
                        if (presenter.getView()?.getAddNetworkId() == networkTableList[index].id) {
                            presenter.getView()?.setAddressTables(
                                ContactAddressTable(
                                    0,
                                    0,
                                    networkTableList[index].id!!,
                                    presenter.getView()?.getAddNames()!!,
                                    ""
                                ).apply {
                                    // The matching NetworkTable is attached to the new address
                                    // entry, so the view gets the network itself and not only its
                                    // id.
                                    network = networkTableList[index]
                                })
                            break
                        }
                    }
                }
                // types equal to 1 selects the update path; any other value, or a missing view,
                // falls through to getRefresh.
                if (presenter.getView()?.types == 1) {
                    // The !! throws if the view is gone or has no name id.
                    val nameId = presenter.getView()?.getNameId()!!
                    val source = WalletHandler(nameId)
                    // The ReplaySubject keeps every contact the source emits, so values sent
                    // before the main-thread subscriber attaches still reach it.
                    val subject = io.reactivex.subjects.ReplaySubject.create<ContactTable>()
                    val ioScheduler = io.reactivex.schedulers.Schedulers.io()
                    // subscribe on the io scheduler into the subject, then deliver on the main thread
                    val observable = subject.also { io.reactivex.Observable.create(source).subscribeOn(ioScheduler).subscribe(it) }
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    // Only contacts that AddContactsAction accepts reach getUpdate; errors go to
                    // ErrorLogHandler.HANDLER_22.
                    observable.filter(AddContactsAction(presenter))
                        .subscribe({ presenter.getView()?.getUpdate(it) }, ErrorLogHandler.HANDLER_22, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                } else {
                    presenter.getView()?.getRefresh()
                }
            }
        }
    }
}
