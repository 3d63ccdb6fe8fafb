/*
 * Token selection callback that passes the token to the account name screen, then has its
 * presenter, cast to the input account presenter, load the token's network.
 */
package app.listener

import app.wallet4.InputAccountPresenter as AccountNamePresenter
import com.soldedex.iso.dbcore.table.TokenTable
import io.solvotec.application.view.activity.InputAccountNameActivity

class TokenSelectedAction(private val accountNameActivity: InputAccountNameActivity) : (TokenTable) -> Unit {

    override fun invoke(token: TokenTable) {
        accountNameActivity.run {
            updateToken(token)
            (presenter as AccountNamePresenter).loadNetwork(token)
        }
    }
}
