/*
 * Country list adapter that shows the selection mark only on the row whose id equals the
 * activity's currentCountryId.
 */
package app.auth

import android.view.View
import androidx.databinding.ViewDataBinding
import com.soldedex.iso.netcore.bean.ChooseCountry
import id.ItemChooseCountryBinding
import io.solvotec.auth.activity.AuthChooseCountryActivity
import app.adapter.AdapterHolder

class ChooseCountryAdapter(private val activity: AuthChooseCountryActivity) : AdapterHolder<Any?, ViewDataBinding>(null, 2, 2131558767) {
    override fun bindItem(
        binding: ViewDataBinding,
        position: Int,
        o: Any?,
        holder: AdapterHolder.BaseViewHolder,
        viewType: Int
    ) {
        // Both casts assume every item is a ChooseCountry bound through ItemChooseCountryBinding;
        // any other item throws.
        val binding = binding as ItemChooseCountryBinding
        val item = o as ChooseCountry
        // GONE is set explicitly so that recycled rows drop a stale mark.
        if (item.id == activity.currentCountryId) {
            binding.selectedMark.visibility = View.VISIBLE
        } else {
            binding.selectedMark.visibility = View.GONE
        }
    }
}
