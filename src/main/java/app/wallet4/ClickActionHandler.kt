/*
 * A click listener that handles several unrelated list and screen actions, picked by the type
 * code. The objects in t and any are cast to whatever that branch expects. Branch 0 asks the cloud
 * backup to delete accounts. Branch 1 toggles a node-vote row. Branch 2 opens permission editing.
 * Branch 3 saves an RPC url. Branch 4 removes a chosen mnemonic word. Any other code opens a tool.
 * Each branch reads its list entry through position, except branch 0, which uses it as a text
 * argument.
 */
package app.wallet4

import android.text.TextUtils
import android.view.View
import app.listener.NodeVoteFragment
import app.coroutine.CloudBackupCommands
import app.ui.binding.CheckableRowBinding
import app.util.AppUtils
import backup.BackupAccount
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.record.ToolApplicationTable
import io.solvotec.application.view.activity.PowerManageActivity
import io.solvotec.application.view.activity.RpcEditActivity
import io.solvotec.application.view.activity.VerifyWordsActivity
import io.solvotec.cloudbackup.common.protobuf.AccountOuterClass
import io.solvotec.cloudbackup.common.protobuf.DeleteAccountMessage
import io.solvotec.jeos.net.response.AccountResponse
import wallet.AssetsFragment

class ClickActionHandler(val t: Any, val position: Int, val any: Any, val type: Int):
    View.OnClickListener {

    /**
     * Takes the same values with any and position in the opposite order and forwards them
     * unchanged.
     */
    constructor(t: Any, any: Any, position: Int, type: Int) : this(t, position, any, type)

    /**
     * Constructor for the verify-words list: it fixes type to 4, so a click removes the selected
     * word at position.
     */
    constructor(
        position: Int,
        activity: VerifyWordsActivity,
        adapter: VerifyWordsActivity.SelectedWordsAdapter
    ) : this(activity, position, adapter, 4)

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val presenter = t as CloudBackupPresenter
                val accounts = any as List<BackupAccount>
                val dialog = presenter.accountDialog
                // position is the format argument of the confirmation title; the dialog is shown
                // before the request is sent.
                val msg = AppUtils.getApplication().getString(R.string.wallet_backup_howmany_wallet_del, position)
                dialog.setTitle(msg)
                dialog.show()
                val callback = DeleteWalletCallback(presenter, position)
                val requestBuilder = DeleteAccountMessage.DeleteAccountRequest.newBuilder()
                // Each BackupAccount becomes one protobuf Account carrying its chain type, with
                // one AccountDetail per detail entry holding public key and keystore.
                for (account in accounts) {
                    val b = AccountOuterClass.Account.newBuilder()
                        .setAccount(account.account).setChainTypeValue(account.chainIndex)
                    val details = account.detail.map { d ->
                        AccountOuterClass.AccountDetail.newBuilder().setPublicKey(d.publicKey)
                            .setKeystore(d.keystore).build()
                    }
                    requestBuilder.addAccount(b.addAllDetail(details))
                }
                // The whole batch goes out as one DELETE_ACCOUNT_MESSAGE; DeleteWalletCallback
                // receives the presenter and position.
                presenter.sendMessage(
                    CloudBackupCommands.DELETE_ACCOUNT_MESSAGE, requestBuilder.build(), callback)
            }
            1 -> {
                val itemView = this.t as CheckableRowBinding
                val ref = any as NodeVoteFragment
                val nodeVoteIndex = position
                // Follows the box's current state: unchecked clears the row's selection and drops
                // its account from the selected list, checked marks the row and appends it.
                if (!itemView.checkBox.isChecked) {
                    itemView.checkBox.isChecked = false
                    ref.readyList[nodeVoteIndex].isSelect = false
                    val size = ref.alreadySelectedList.size
                    // Only the first entry whose account equals the row's account is removed; the
                    // loop breaks right after removeAt, so the shifted indices are never read.
                    for (i in 0 until size) {
                        if (TextUtils.equals(
                                ref.alreadySelectedList[i].account,
                                ref.readyList[nodeVoteIndex].account
                            )
                        ) {
                            ref.alreadySelectedList.removeAt(i)
                            break
                        }
                    }
                } else {
                    itemView.checkBox.isChecked = true
                    ref.readyList[nodeVoteIndex].isSelect = true
                    // Appends without looking for an entry with the same account already in the
                    // list.
                    ref.alreadySelectedList.add(ref.readyList[nodeVoteIndex])
                }
                ref.binding.tenthText.text = ref.alreadySelectedList.size.toString()
                // The all-selected text needs a non-empty full list: with zero items both sizes
                // are 0, yet the other text is shown.
                if (ref.alreadyALLList.size > 0 && ref.alreadySelectedList.size == ref.alreadyALLList.size) {
                    ref.binding.secondText.text =
                        ref.resources.getString(R.string.vote_txt_refreshs_txt)
                } else {
                    ref.binding.secondText.text = ref.resources.getString(R.string.vote_txt_heavy)
                }
            }
            2 -> {
                val presenter = t as PowerManageActivity
                val i = any as AccountResponse.PermissionsBean.RequiredAuthBean.AccountsBean
                // The actor comes from the clicked entry, but the permission name comes from the
                // activity's own list at position.
                presenter.navigateToModify(
                    i.permission.actor, presenter.permissionList[position].perm_name
                )
            }
            3 -> {
                val activity = t as RpcEditActivity
                val adapter = any as RpcEditActivity.RpcUrlAdapter
                // The item helper is reset before the save is queued.
                activity.itemHelper.reset()
                val presenter = activity.getPresenter() as RpcEditPresenter
                val rpc = adapter.rpcUrls[position]
                val source = RpcUrlSaveAction(rpc, presenter, 0)
                // The save runs on the io scheduler and its items reach this ReplaySubject on the
                // main thread; the replay means the subscriber attached next still gets items sent
                // before it subscribed.
                val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                io.reactivex.Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
                // Each item refreshes the view with the presenter's network table; errors go to
                // noopErrorHandler.
                val disposable = subject.subscribe(
                    io.reactivex.functions.Consumer<Any> { presenter.view?.setNetwork(presenter.networkTable) }, noopErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
                )
                // The subscription is handed to the presenter, which owns its disposal.
                presenter.addDisposable(disposable)
            }
            4 -> {
                val selectedItemPosition = position
                val i = t as VerifyWordsActivity
                val adapter = any as VerifyWordsActivity.SelectedWordsAdapter
                // Guards the index, so a stale position past the list end does nothing.
                if (selectedItemPosition < i.selectedWords.size) {
                    // Removes by value, so the first element equal to the word at this position is
                    // the one taken out.
                    i.selectedWords.remove(i.selectedWords[selectedItemPosition])
                    i.poolAdapter?.notifyDataSetChanged()
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                val adapter = t as AssetsFragment.ToolAdapter
                val fragment = any as AssetsFragment
                val item = adapter.tools[position]
                // The tool at position must be a ToolApplicationTable; its bundle is built with
                // the fragment's wallet table and then navigated.
                val bundle = (item as ToolApplicationTable).buildBundle(fragment.walletTable)
                bundle.navigation()
            }
        }
    }
}
