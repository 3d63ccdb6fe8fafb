/*
 * Opens the resources screen through ARouter, passing the current page index as selectIndexKey.
 */
package callbacks

import android.view.View
import kotlin.jvm.internal.Ref

class ResourceClickListener(val pageIndexRef: Ref.IntRef,val kind: Int, ) : View.OnClickListener {
    /**
     * Both kinds build the same route; the index is read from the ref at click time, so later
     * changes to it are honoured.
     */
    override fun onClick(view: View?) {
        when(kind){
            0-> com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/resources/cpu/net").withInt("selectIndexKey",pageIndexRef.element).navigation()
            else->{
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/resources/cpu/net").withInt("selectIndexKey",pageIndexRef.element).navigation()
            }
        }
    }
}
