/*
 * Observes user data for a PersonalFragment, with kind choosing the behaviour. Kind 0 takes a
 * Boolean and shows the view model's customer nickname, loading the avatar only when the Boolean
 * is true. Any other kind treats the Boolean as a loading flag, passes it on, and refreshes the
 * total amount once loading ends.
 */
package wallet

import androidx.lifecycle.Observer
import app.wallet4.BalanceViewModel
import app.util.Logger2
import app.image.ImageLoader

class UserDataObserver(private val owner: PersonalFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (value as Boolean).let { withAvatar ->
                Logger2.log("Personal", "updateUserData() ")
                val customer = (owner.viewModel as BalanceViewModel).circleCustomer
                // Nothing is updated while the view model has no customer.
                if (customer != null) {
                    owner.binding.balanceText.text = customer.customerNick
                    if (withAvatar) {
                        ImageLoader.loadWithPlaceholder(customer.customerAvatar, owner.binding.avatarImage)
                    }
                }
            }

            else -> (value as Boolean).let { refreshing ->
                owner.setLoading(refreshing)
                if (!refreshing) {
                    owner.viewModel.refreshTotalAmount()
                }
            }

        }
    }
}
