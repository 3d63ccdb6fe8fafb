/*
 * Handles the two buttons of the DApp API screen: action 0 closes it with RESULT_OK, and any other
 * action triggers the refresh button's click.
 */
package app.listener

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Activity
import android.view.View
import io.solvotec.application.view.activity.DAppApiActivity

class DAppApiClickListener3(private val activity: DAppApiActivity, private val action:Int) :View.OnClickListener{
    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onClick(v: View?) {
        when(action){
            INITIAL_STATE->{
                // When the screen was started with the "appstart" extra set to true, the main
                // activity is opened before this screen finishes.
                if(activity.getIntent().getBooleanExtra("appstart", false)){
                    ARouter.getInstance().build("/main/activity").navigation()
                }
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            else->{
                activity.binding.refreshButton.callOnClick()
            }
        }

    }

}
