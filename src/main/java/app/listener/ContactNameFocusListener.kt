/*
 * When the first input loses focus, this reads its trimmed text and starts a background lookup
 * through the activity's presenter. The activity's types value picks the source. Either branch
 * builds a buffered Flowable on the IO scheduler and delivers results on the main thread to an
 * AddContactsConsumer with mode 0. The subscription is registered with the presenter so it is
 * disposed with it.
 */
package app.listener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.view.View
import io.solvotec.application.view.activity.AddContactsActivity
import app.wallet4.AddContactsPresenter
import app.wallet4.AddContactsConsumer
import app.wallet4.AddContactsConsumer as AddContactsResultConsumer
import binding.ExchangeBaseBinding as EditFormBinding5
import app.image.WalletTask as MultiCallback
import app.source.MultiFlowableSource

class ContactNameFocusListener(private val activity: AddContactsActivity, private val vb: EditFormBinding5) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Only focus loss triggers work, so gaining focus does nothing.
        if (!hasFocus) {
            activity.apply {
                // types 0 uses a WalletTask built from the name and 1. Any other value uses
                // MultiFlowableSource with the name, the activity's nameId and 5.
                if (types == 0) {
                    val contactsPresenter = presenter as AddContactsPresenter
                    val name = vb.firstInput.text.toString().trim()
                    contactsPresenter.addDisposable(
                        io.reactivex.Flowable.create(MultiCallback(name, 1), io.reactivex.BackpressureStrategy.BUFFER)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(AddContactsConsumer(contactsPresenter, 0))
                    )
                } else {
                    val contactsPresenter = presenter as AddContactsPresenter
                    val name = vb.firstInput.text.toString().trim()
                    contactsPresenter.addDisposable(
                        io.reactivex.Flowable.create(MultiFlowableSource(name, nameId, 5), io.reactivex.BackpressureStrategy.BUFFER)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(AddContactsResultConsumer(contactsPresenter, 0))
                    )
                }
            }
        }
    }
}
