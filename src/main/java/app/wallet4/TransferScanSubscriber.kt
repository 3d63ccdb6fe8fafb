/*
 * Emits a single QR code for a transfer request, then completes. The current wallet is loaded with
 * its network, base chain and wallet data on first use. A "transfer" scan protocol string is built
 * from the account name, the contract and symbol arguments, the chain name, the amount, and the
 * precision and decimal arguments. That string is encoded with QrCodes.
 */
package app.wallet4

import app.qrcode.QrCodes
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.plugin.base.util.ScanProtocolUtil

class TransferScanSubscriber  constructor(
    val presenter: ReceivablesCodePresenter,
    val amount: String,
    val requestId: Int,
) : io.reactivex.FlowableOnSubscribe<Any> {

    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any>) {
        // load the current wallet with its network and data on first use
        if (presenter.wallet == null) {
            // The !! throws if no wallet matches nowWalletId.
            presenter.wallet = DBHelper.instance.walletDao.getById(DBHelper.instance.nowWalletId)!!
            presenter.wallet!!.queryNetwork().queryBaseChain()
            presenter.wallet!!.queryWalletData()
        }
        // Later subscriptions reuse the wallet cached on the presenter without querying it again.
        val w = presenter.wallet!!
        val username = w.accountName
        val contract = presenter.arguments?.getString("contract")
        val symbol = presenter.arguments?.getString("symbol")
        val networkName = w.network.chainName
        // Missing keys fall back to 4 and 18. Here the arguments bundle itself must be non-null,
        // whereas contract and symbol tolerate null arguments.
        val precision = presenter.arguments!!.getInt("precision", 4)
        val decimal = presenter.arguments!!.getInt("decimal", 18)
        val scanProtocol = ScanProtocolUtil.scanProtocolToString(ScanProtocolUtil.generateScanProtocol("transfer", username, contract, symbol, networkName, amount, null, null, precision, decimal))
        val qrBytes = QrCodes.createQrCode(scanProtocol, requestId)
        // A null QR result makes the !! throw before anything is emitted.
        emitter.onNext(qrBytes!!)
        emitter.onComplete()
    }
}
