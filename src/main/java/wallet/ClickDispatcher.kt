/*
 * A single click listener runs a different action for each kind code, casting target to the screen
 * or callback that kind expects. Kinds 0 and 1 cycle a quotation list's sort mode from 0 to 3 to 4
 * and back to 0, re-sorting and swapping the sort icon, or reloading the data when the mode
 * returns to 0. Kinds 2 to 7 open chain options, pick a network route, switch a pager page, copy a
 * hash, open a country picker or leave an auth status screen. Any other kind calls target as a
 * view callback. A target of the wrong type for its kind throws on the cast.
 */
package wallet

import app.util.ActivityStack
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.router.Router
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.NetworkTable
import io.solvotec.application.view.iost.activity.ResourcesCpuNetActivity
import io.solvotec.application.view.iost.activity.TransferDetailsActivity
import io.solvotec.auth.activity.AuthActivity
import io.solvotec.auth.activity.AuthStatusActivity
import app.wallet4.QuotationOptionalPresenter
import app.wallet4.WalletListPresenter
import app.dialog3.ToastHelper

/**
 * kind picks the branch in onClick, and target must be the type that branch casts to.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val view = target as ChainQuotationFragment
                // From 4 the mode resets to 0 and the data reloads. From 3 it goes to 4, and from
                // any other value, 0 included, it goes to 3. Starting at 0, taps give 3, 4, 0, 3.
                if (view.sortMode == 4) {
                    view.sortMode = 0
                    view.loadChainData()
                    view.binding.rightIcon.setImageResource(2131231688)
                } else {
                    if (view.sortMode == 3) {
                        view.sortMode = 4
                        view.sortTickers()
                        view.binding.rightIcon.setImageResource(2131231687)
                    } else {
                        view.sortMode = 3
                        view.sortTickers()
                        view.binding.rightIcon.setImageResource(2131231689)
                    }
                    // The adapter is notified only after a re-sort; the reload branch does not
                    // call it.
                    if (view.adapter != null) view.adapter!!.notifyDataSetChanged()
                }
                // On each click the other column's icon is set to the same resource used for mode
                // 0.
                view.binding.leftIcon.setImageResource(2131231688)
            }
            1 -> {
                // Same cycle as kind 0, but the reload goes through the presenter and a null
                // binding throws on the !! access.
                val view = target as QuotationOptionalFragment
                if (view.sortMode == 4) {
                    view.sortMode = 0
                    (view.presenter as QuotationOptionalPresenter).loadQuotation()
                    view.binding!!.ivRateSort.setImageResource(2131231688)
                } else {
                    if (view.sortMode == 3) {
                        view.sortMode = 4
                        view.sortData()
                        view.binding!!.ivRateSort.setImageResource(2131231687)
                    } else {
                        view.sortMode = 3
                        view.sortData()
                        view.binding!!.ivRateSort.setImageResource(2131231689)
                    }
                    if (view.adapter != null) view.adapter!!.notifyDataSetChanged()
                }
                view.binding!!.ivPriceSort.setImageResource(2131231688)
            }
            2 -> {
                val view = target as WalletListFragment
                (view.getPresenter() as WalletListPresenter).showChainOptions(view.chainId)
            }
            3 -> {
                val view = target as NetworkSelectFragment
                // The custom networks are collected only to test whether there are any.
                val users: MutableList<NetworkTable> = ArrayList()
                for (user in view.networks) {
                    if (user.custom) {
                        users.add(user)
                    }
                }
                // With at least one custom network the list route opens; with none the create
                // route opens.
                if (users.isNotEmpty()) {
                    Router.getInstance().build("/main/activity/main/custom/network/list").navigation(view.activity)
                } else {
                    Router.getInstance().build("/main/activity/main/custom/network/crate").navigation(view.activity)
                }
            }
            4 -> {
                val view = target as ResourcesCpuNetActivity
                // The tab style and the pager are both moved to index 1 so the indicator and the
                // page agree.
                view.updateTabStyle(1)
                view.binding.viewPager.currentItem = 1
            }
            5 -> {
                val view = target as TransferDetailsActivity
                val cmb = view.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                //数据
                val clipData = ClipData.newPlainText(null, view.binding.hashText.text.toString().trim())
                //数据放入剪贴板
                cmb.setPrimaryClip(clipData)
                ToastHelper.getInstance().show(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
            }
            6 -> {
                val view = target as AuthActivity
                // The result comes back to this activity under countryRequestCode, so its result
                // handling must check that code.
                Router.getInstance().build("/auth/activity/authentication/choose/country").withInt("currentCountryId", view.selectedCountryId).withParcelableArrayList("countryList", view.countryList).navigation(view, view.countryRequestCode)
            }
            7 -> {
                val view = target as AuthStatusActivity
                // Any status other than 4 unwinds the activity stack and returns. Only status 4
                // reaches the route below.
                if (view.authStatus != 4) {
                    // Close activities from the top of the stack down to the main screen
                    while (true) {
                        // The top entry is cast to FragmentActivity, so any other activity type on
                        // top throws.
                        val topActivity: Activity? = if (!ActivityStack.activities.empty()) {
                            ActivityStack.activities.lastElement() as FragmentActivity
                        } else {
                            null
                        }
                        // The loop stops on an empty stack or at the main activity, which is left
                        // open. The match is on the exact class name string.
                        if (topActivity == null || topActivity.javaClass.name.equals("io.solvotec.application.view.activity.MainActivity")) {
                            break
                        }
                        topActivity.finish()
                        // Removing it lets the next pass see a new top. If it stayed in the stack,
                        // the loop would keep finding the same activity.
                        if (ActivityStack.activities.contains(topActivity)) {
                            ActivityStack.activities.remove(topActivity)
                        }
                    }
                    return
                }
                // The kycInfo extra this screen received is forwarded, then the screen finishes.
                Router.getInstance().build("/auth/activity/authentication")
                        .withParcelable("kycInfo", view.intent.getParcelableExtra("kycInfo"))
                        .navigation()
                view.finish()
            }
            else -> {
                // The cast needs target to be a (View) -> Unit, which then receives the clicked
                // view.
                @Suppress("UNCHECKED_CAST")
                val listener = target as (View) -> Unit
                listener.invoke(v)
            }
        }
    }

}
