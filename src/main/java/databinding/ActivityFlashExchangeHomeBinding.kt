package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.soldedex.iso.uicore.widget.CashEditText
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView

/**
 * The views VelleRaHomeActivity binds from activity_velle_ra_home and its three included rows (the
 * arguments of its binding calls, in order).
 */
class ActivityFlashExchangeHomeBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnBack: ImageView,
    @JvmField val btnCheckDetail: FontTextView,
    @JvmField val btnClickSelectAccount: ImageView,
    @JvmField val btnVelleRa: FontTextView,
    @JvmField val btnVelleRaRate: FontTextView,
    @JvmField val btnVelleRaToAccount: FontTextView,
    @JvmField val btnLink: LinearLayout,
    @JvmField val btnSeeAll: FontTextView,
    @JvmField val velleRaFromAccountLayout: LayoutFlashExchangeFromAccountBinding,
    @JvmField val velleRaFromLayout: LayoutFlashExchangeFromBinding,
    @JvmField val velleRaToLayout: LayoutFlashExchangeToBinding,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val refreshLayout: SmartRefreshLayout,
    @JvmField val tvVelleRaToAccountValue: FontEditText,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

class LayoutFlashExchangeFromAccountBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnVelleRaFromAccount: FontTextView,
    @JvmField val tvVelleRaFromAccountName: FontTextView,
    @JvmField val tvVelleRaFromAccountHint: FontTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

class LayoutFlashExchangeFromBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val btnVelleRaAll: FontTextView,
    @JvmField val etVelleRaFromCoinValue: CashEditText,
    @JvmField val imgVelleRaFromCoin: ImageView,
    @JvmField val tvVelleRaFromCoinName: FontTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}

class LayoutFlashExchangeToBinding(
    private val rootView: LinearLayoutCompat,
    @JvmField val etVelleRaToCoinValue: FontEditText,
    @JvmField val imgVelleRaToCoin: ImageView,
    @JvmField val tvVelleRaToCoinName: FontTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
