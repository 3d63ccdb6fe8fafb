/*
 * Serves many screens from one click listener: `kind` picks a case, and that case casts `target`
 * to the type it expects. A kind paired with the wrong target type throws ClassCastException at
 * click time, not at construction. Most cases close a screen or dialog, copy text, or open an
 * ARouter route. Kind 10 checks the user's mnemonic word order against the intent extra before
 * marking the backup done. Kinds outside 0..28 fall to the last branch.
 */
package app.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.AddressPickerDialog
import app.dialog.BalanceCheckCoroutine
import app.dialog.BottomActionDialog
import app.dialog.BtcAddressTypeDialog
import app.dialog.ClockInSuccessDialog
import app.dialog.GasFeeDialog
import app.dialog.GasSettingDialog
import app.dialog.InputFragment
import app.dialog.PermissionTipDialog
import app.dialog.ScanOptionsFragment
import app.dialog.ShareDialog
import app.dialog3.ToastHelper
import app.image.PickerImageEngine
import app.language.getAppLanguage
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.chain.bitcoin.usecase.BtcAddressType
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.plugin.eos.presenter.DismissDispatcher
import com.jeremyliao.liveeventbus.LiveEventBus
import io.solvotec.application.view.activity.ScanActivity
import io.solvotec.application.view.activity.ScanContentActivity
import io.solvotec.application.view.activity.SeniorManageActivity
import io.solvotec.application.view.activity.SystemSettingActivity
import io.solvotec.application.view.activity.TokenDetailActivity
import io.solvotec.application.view.activity.TokenSearchActivity
import io.solvotec.application.view.activity.TransferActivity
import io.solvotec.application.view.activity.UpdateCloudBackupPwWalletActivity
import io.solvotec.application.view.activity.UserLoginActivity
import io.solvotec.application.view.activity.VerifyWordsActivity
import io.solvotec.application.view.activity.VertifyPrivateActivity
import io.solvotec.application.view.activity.VoteManageActivity
import io.solvotec.application.view.activity.WalletSortManageActivity
import io.solvotec.application.view.sollaza.activity.VoteIncomeListActivity
import io.solvotec.application.view.iost.activity.RedeemOthersActivity
import io.solvotec.application.view.iost.activity.ResourcesCpuNetActivity
import io.solvotec.application.view.iost.activity.TransferDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wallet.FindFragment
import wallet.WalletListFragment

class ViewClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as ScanActivity
                // image picker: single selection, result delivered with request code 188
                val model = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                // `config` and `model` are the same builder, so the theme, selection mode and
                // direct-return settings all apply before forResult.
                val config = model
                config.theme(2131951970)
                config.selectionMode(1)
                config.isSingleDirectReturn(true)
                model.imageEngine(PickerImageEngine.getInstance())
                val language = getAppLanguage(activity).language
                // Any language code containing "zh" gives 0. Every other code gives 2, so "en"
                // gives 2 and "zh" gives 0.
                model.setLanguage(if (!language.contains("zh")) 2 else 0)
                model.forResult(188)
            }
            1 -> {
                val activity = target as ScanContentActivity
                val text = activity.binding.secondaryRoundText.text.toString()
                // The "clipboard" string is the value of Context.CLIPBOARD_SERVICE. The clip gets
                // a null label, and only the plain text is copied.
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
                ToastHelper.getInstance().showRes(R.string.copy_success, ToastHelper.Type.SUCCESS)
            }
            2 -> {
                val activity = target as SeniorManageActivity
                activity.finish()
            }
            3 -> {
                val activity = target as SystemSettingActivity
                val networkId = activity.cacheSizeCache
                // The network id is read from cacheSizeCache. Only a non-null result from the edit
                // route's navigation() returns early. A null id, or a null navigation result, goes
                // on to open the RPC list route.
                if (networkId != null) {
                    if (ARouter.getInstance().build("/main/activity/setting/rpc/edit")
                                    .withInt("networkId", networkId).navigation() != null
                    ) {
                        return
                    }
                }
                ARouter.getInstance().build("/main/activity/setting/rpc").navigation()
            }
            4 -> {
                val activity = target as TokenDetailActivity
                activity.copyToClipboard(activity.binding.subtitleText2.text.toString(), R.string.copy_txt)
            }
            5 -> {
                val activity = target as TokenSearchActivity
                activity.finish()
            }
            6 -> {
                val activity = target as TransferActivity
                activity.finish()
            }
            7 -> {
                val dapp = target as CoinApp
                // The dapp's `path` is passed to the dapp route as the "url" extra.
                ARouter.getInstance().build("/main/activity/dapp/api").withString("url", dapp.path).navigation()
            }
            8 -> {
                val activity = target as UpdateCloudBackupPwWalletActivity
                activity.presenter.retryConnection()
            }
            9 -> {
                val activity = target as UserLoginActivity
                activity.onBackPressed()
            }
            10 -> {
                val activity = target as VerifyWordsActivity
                // Fewer than 12 chosen words fails at once, without any comparison.
                if (activity.selectedWords.size < 12) {
                    ToastHelper.getInstance().showRes(R.string.verify_words_fail)
                } else {
                    // the chosen words must match the mnemonic passed in the intent
                    val words = activity.intent?.getStringExtra(activity.mnemonicKey)
                    val chosen = activity.selectedWords.map { it.second }
                    // Each selected word is a pair whose second element is the word. They are
                    // joined with single spaces and must match the extra exactly: extra "a b c"
                    // matches chosen [a, b, c], but not [a, c, b]. A missing extra is null and
                    // never matches.
                    if (!TextUtils.equals(words, chosen.joinToString(" "))) {
                        ToastHelper.getInstance().showRes(R.string.verify_words_fail)
                    } else {
                        // markSelfBackup runs on the IO dispatcher in the activity's lifecycle
                        // scope, without waiting. The success toast is shown at the same time,
                        // with DismissDispatcher(activity, 9) as its dismiss callback.
                        activity.lifecycleScope.launch(Dispatchers.IO) { markSelfBackup() }
                        ToastHelper.getInstance().show(
                                R.string.verify_words_success,
                                ToastHelper.Type.SUCCESS,
                                1,
                                DismissDispatcher(activity, 9)
                        )
                    }
                }
            }
            11 -> {
                val activity = target as VertifyPrivateActivity
                activity.finish()
            }
            12 -> {
                val activity = target as VoteManageActivity
                // The tab style and the pager both use index 1, so the highlighted tab matches the
                // visible page.
                activity.updateTabStyle(1)
                activity.binding.viewPager.currentItem = 1
            }
            13 -> {
                val activity = target as WalletSortManageActivity
                // The shared editMode flag is set before the "walletEditMode" event is posted. The
                // title and container are shown and the menu button hidden.
                WalletListFragment.editMode = true
                activity.binding.titleText.visibility = View.VISIBLE
                activity.binding.menuButton.visibility = View.GONE
                activity.binding.container.visibility = View.VISIBLE
                LiveEventBus.get("walletEditMode", Boolean::class.java).post(true)
            }
            14 -> {
                val b = target as BottomActionDialog
                // Emits 0 and then completes before dismissing, so the result goes out while the
                // dialog is still showing. Case 23 uses the same order.
                b.emitter.onNext(0)
                b.emitter.onComplete()
                b.dismiss()
            }
            15 -> {
                val fragment = target as InputFragment
                ToastHelper.getInstance().showText(
                        fragment.getString(R.string.wallet_backup_password_tip) + ": " + fragment.hint
                )
            }
            16 -> {
                val b = target as BtcAddressTypeDialog
                // Always selects NestedSegWitAddress; the clicked view is not consulted.
                b.select(BtcAddressType.NestedSegWitAddress)
            }
            17 -> {
                val d = target as AddressPickerDialog
                d.dismiss()
            }
            18 -> {
                val b = target as ClockInSuccessDialog
                b.dismiss()
                androidx.camera.core.impl.h_2.j("/main/activity/dapp/api", "url", b.redirectUrl)
            }
            19 -> {
                val b = target as GasSettingDialog
                b.dismiss()
            }
            20 -> {
                val a = target as GasFeeDialog
                // BalanceCheckCoroutine runs on the main dispatcher inside the dialog's lifecycle
                // scope, so it is cancelled along with that scope.
                a.lifecycleScope.launch(Dispatchers.Main) { BalanceCheckCoroutine(a).run() }
            }
            21 -> {
                val b = target as PermissionTipDialog
                // The dialog is dismissed first, and onConfirm runs afterwards only if it is set.
                b.dismiss()
                b.onConfirm?.invoke()
            }
            22 -> {
                val a = target as ShareDialog
                // Here the order is reversed: the listener, if set, runs before dismiss().
                a.listener?.onCancel()
                a.dismiss()
            }
            23 -> {
                val f = target as ScanOptionsFragment
                f.emitter.onNext(0)
                f.emitter.onComplete()
                f.dismiss()
            }
            24 -> {
                val a = target as VoteIncomeListActivity
                a.finish()
            }
            25 -> {
                val f = target as FindFragment
                f.selectFirstTab()
            }
            26 -> {
                val f = target as WalletListFragment
                // The fragment's current chainId is passed to showChainOptions.
                f.presenter.showChainOptions(f.chainId)
            }
            27 -> {
                val a = target as RedeemOthersActivity
                a.finish()
            }
            28 -> {
                val a = target as ResourcesCpuNetActivity
                a.finish()
            }
            else -> {
                // Catches every kind above 28 and every negative kind, so those must come with a
                // TransferDetailsActivity target.
                val a = target as TransferDetailsActivity
                a.finish()
            }
        }
    }
}
