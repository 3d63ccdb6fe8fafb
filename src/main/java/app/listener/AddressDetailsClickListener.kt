/*
 * Handles clicks on the address details screen, with the behaviour fixed by the mode passed at
 * construction. Both branches read the activity's contactTable and throw if it is null.
 */
package app.listener

import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.view.View
import app.wallet4.WalletActionHandler
import io.solvotec.application.view.activity.AddressDetailsActivity

/**
 * Mode 0 opens the contact editor with type 1. Other modes run WalletActionHandler on the contact,
 * then close the screen.
 */
class AddressDetailsClickListener(
    private val activity: AddressDetailsActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Each branch ends in Unit, so the when expression matches onClick's Unit return type.
        return when (mode) {
            0 -> {
                activity.run {
                    // Name and memo may be null, but the nameId extra uses `!!`. A missing
                    // contactTable therefore throws NullPointerException before navigation starts.
                    ARouter.getInstance().build("/main/activity/account/address/list/add/contacts")
                        .withInt("type", 1)
                        .withString("contactsName", contactTable?.name)
                        .withString("describe", contactTable?.memo)
                        .withInt("nameId", contactTable?.id!!)
                        .navigation()
                }
                Unit
            }
            else -> {
                activity.run {
                    // WalletActionHandler is the FlowableOnSubscribe source, so its work runs on
                    // the io scheduler. BUFFER keeps its items until the main thread takes them.
                    io.reactivex.Flowable.create(WalletActionHandler(contactTable!!, activity, 1), io.reactivex.BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io()).observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribe {
                            // The screen closes on each emitted item, so a handler that completes
                            // without emitting leaves it open.
                            finish()
                        }
                    Unit
                }
            }
        }
    }
}
