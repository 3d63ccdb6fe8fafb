package vellera.dialog

import app.util.AppUtils
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog3.ChainWalletDialog
import app.ui.binding.WalletSelectDialogBinding
import app.wallet.flash.loadCoinIcon
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.model.VelleRaCoin
import vellera.ui.WalletAdapter

class WalletSelectDialog(
    context: Context,
    coin: VelleRaCoin,
    data: List<WalletTable>,
    onSelect: (WalletTable) -> Unit
) : BottomSheetDialog(context, 2131951901 /* dialog theme */) {

    init {
        val binding = WalletSelectDialogBinding.inflate(layoutInflater)

        setContentView(binding.root)

        AppUtils.setThrottledClickListener(binding.btnClose) { dismiss() }

        binding.imgCoin.loadCoinIcon(coin)

        binding.tvCurrency.text = coin.symbol
        binding.rvWallet.layoutManager = LinearLayoutManager(context)
        // The chosen wallet is reported before the sheet closes.
        val walletAdapter = WalletAdapter(coin) {
            onSelect.invoke(it)
            dismiss()
        }
        // The adapter's list is changed directly, so notifyDataSetChanged is needed for the rows
        // to be redrawn.
        walletAdapter.data.clear()
        walletAdapter.data.addAll(data)
        walletAdapter.notifyDataSetChanged()
        binding.rvWallet.adapter = walletAdapter

        // With no wallets, the list is hidden and a prompt to create one for coin.chainType shows
        // instead. Tapping it opens that chain's create or import page for its EOS token entry.
        if (data.isEmpty()) {
            binding.rvWallet.visibility = View.GONE
            binding.llNoWallet.root.visibility = View.VISIBLE
            binding.llNoWallet.tvNoWallet.text =
                context.getString(R.string.dialog_create_wallet, coin.chainType)

            val datum = Token.getByChainName(coin.chainType, Token.EOS)
            binding.llNoWallet.root.setOnClickListener {
                // The dialog is dismissed on every path, also when no route matches the token.
                ChainWalletDialog.openChainPage(datum)
                dismiss()
            }
        } else {
            binding.rvWallet.visibility = View.VISIBLE
            binding.llNoWallet.root.visibility = View.GONE
        }
    }
}
