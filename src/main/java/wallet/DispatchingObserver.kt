/*
 * Observes a LiveData value and acts on the type fixed at construction. Type 0 treats the value as
 * a CoinApp and opens it with DappLauncher, using the activity's fragment manager. Any other type
 * treats the value as a FindBannerBean list, shows or hides the banner and reloads the adapter
 * with the banner images.
 */
package wallet

import android.view.View
import androidx.lifecycle.Observer
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.FindBannerBean
import app.comparator.DappLauncher

/**
 * Type 0 opens the changed dapp; any other type shows the changed banner list.
 */
class DispatchingObserver(
    val fragment: FindFragment,
    val type: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                val app = it as CoinApp
                app.run {
                    // Nothing is launched while the fragment has no activity, because the let
                    // block is then skipped.
                    fragment.activity?.supportFragmentManager?.let {
                        DappLauncher.openDapp(fragment.requireContext(), this, it, null)
                    }
                }
            }
            else -> {
                val list = it as List<FindBannerBean>
                // An empty list sets the banner to GONE, so it takes no layout space.
                fragment.binding.bannerView.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.bannerAdapter?.run {
                    val imagesList = arrayListOf<String?>()
                    list.forEach { bannerBean ->
                        imagesList.add(bannerBean.bannerImage)
                    }
                    setDatas(imagesList)
                }
                fragment.bannerAdapter?.notifyDataSetChanged()
            }
        }
    }
}
