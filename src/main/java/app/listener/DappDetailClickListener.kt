/*
 * Handles clicks on the DApp details screen by action code: 0 opens the comment page for the
 * loaded DApp, 1 shows the share dialog, and any other value asks the presenter to collect the
 * DApp status.
 */
package app.listener

import android.view.View
import app.router.Router
import com.google.gson.Gson
import com.soldedex.iso.plugin.eos.presenter.DappDetailsPresenter
import io.solvotec.application.view.activity.DappDetailsActivity

class DappDetailClickListener(private val activity: DappDetailsActivity, private val action: Int) :
    View.OnClickListener {
    companion object {
        const val INITIAL_STATE = 0
        const val SHARE_STATE = 1
    }
    override fun onClick(v: View?) {
       when(action){
           INITIAL_STATE->{
               val mDApp = (activity.presenter as DappDetailsPresenter).dappDetailsBean
               // Without loaded details the click does nothing; otherwise the id, comment count,
               // score and the comment score counts serialized to JSON by Gson go to the comment
               // page as route extras.
               if (mDApp != null) {
                   Router.getInstance().build("/main/activity/dapp/details/Comment").withInt(
                       "appId",
                       mDApp.id
                   ).withInt(
                       "commentSizes",
                       mDApp.commentSize
                   ).withFloat("scores", mDApp.score).withString(
                       "commentScoreCount",
                       Gson().toJson(mDApp.commentScoreCount)
                   ).navigation()
               }

           }
           SHARE_STATE ->{
               activity.showShareDialog()

           }
           else->{
               (activity.presenter as DappDetailsPresenter).collectDAppStatus()

           }
       }


    }

}
