package app.listener

import android.view.View
import app.wallet4.WalletActionHandler
import io.solvotec.application.view.activity.AddressDetailsActivity

/**
 * Mode 0 opens the contact editor with type 1. Other modes run WalletActionHandler on the contact,
 * then call exitWindow.
 */
class AddressDetailsClickListener(
    private val activity: AddressDetailsActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        return when (mode) {
            0 -> {
                activity.run {
                    b0.a_2.g().e("/main/activity/account/address/list/add/contacts")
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
                    // contactTable must be non-null here as well.
                    sa.g_2.d(WalletActionHandler(contactTable!!, activity, 1), 2)
                        .s(qb.a_2.c).m(
                            ta.a_2.a()
                        ).o {
                            exitWindow()
                        }
                    Unit
                }
            }
        }
    }
}
