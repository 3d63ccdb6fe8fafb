/*
 * Shows a bottom sheet that lists the given coins and lets the user pick one, narrowing the list
 * as search text is typed. Picking a row passes the coin to onSelect and then closes the sheet,
 * while the close button only closes it.
 */
package vellera.dialog

import app.util.AppUtils
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import binding.IncludeDappSearchBinding
import app.wallet.flash.addOnTextChanged
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.soldedex.iso.netcore.model.VelleRaCoin
import vellera.ui.CoinListAdapter

class CoinSelectDialog(
    context: Context,
    data: List<VelleRaCoin>,
    onSelect: (VelleRaCoin) -> Unit
) : BottomSheetDialog(context, 2131951901 /* dialog theme */) {

    init {
        val binding = IncludeDappSearchBinding.inflate(layoutInflater)

        setContentView(binding.root)

        AppUtils.setThrottledClickListener(binding.btnClose) { dismiss() }

        binding.rvWallet.layoutManager = LinearLayoutManager(context)
        val mCoinAdapter = CoinListAdapter {
            onSelect.invoke(it)
            dismiss()
        }
        mCoinAdapter.replaceCoins(data)
        binding.rvWallet.adapter = mCoinAdapter

        // Each text change rebuilds the shown list from the full data rather than from the last
        // filtered result, so deleting characters widens it again; matching is a case-sensitive
        // substring test on the coin name.
        binding.etSearch.addOnTextChanged { text ->
            if (text.isEmpty()) {
                mCoinAdapter.replaceCoins(data)
            } else {
                val datas = arrayListOf<VelleRaCoin>()
                data.forEach {
                    if (it.name.contains(text)) {
                        datas.add(it)
                    }
                }
                mCoinAdapter.replaceCoins(datas)
            }
        }

    }
}
