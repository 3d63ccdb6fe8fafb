package app.listener

import android.view.View
import app.image.checkChainsDefault
import com.soldedex.iso.plugin.eos.presenter.DappDetailsPresenter
import io.solvotec.application.view.activity.DappDetailsActivity

class DappShareClickListener(private val activity: DappDetailsActivity, private val action: Int) :
    View.OnClickListener {
    companion object {
        const val INITIAL_STATE = 0
    }
    override fun onClick(v: View?) {
       when(action){
           // This is a no-op until details are loaded.
           INITIAL_STATE->{
               val mDApp = (activity.presenter as DappDetailsPresenter) .dappDetailsBean
               if(mDApp!=null){
                  // chainTypes is comma-separated: "a,b" gives two entries, spread as varargs.
                  // Once a wallet of one of those chains is there, CommentNavigationCallback opens the
                  // comment page of the loaded DApp.
                  var supports = mDApp.chainTypes?.split(",")?.toTypedArray()
                   if (supports != null) checkChainsDefault(activity, CommentNavigationCallback(mDApp), activity.supportFragmentManager, *supports)

               }


           }
           else->{
               activity.showShareDialog()

           }
       }


    }

}
