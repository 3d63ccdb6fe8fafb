/*
 * Hosts one of four account import forms in a container and exposes the user's input through the
 * ImportAccountView methods. onCreate reads the "select" and "chain_id" extras, resolves the
 * network table, subscribes an event stream, adds the matching fragment tagged with the import
 * type number, and wires the toolbar buttons. getContentStr later copies the active form's fields
 * into content, keystorePassword and checkedValue, so checked() and getKeystorePassword() only
 * reflect the form after it has run. onActivityResult fills a scan result into the active form,
 * with chain checks for the watch form.
 */
package io.solvotec.application.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.add
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.activity.BaseActivity2
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.ActivityListener
import com.soldedex.iso.plugin.base.view.ImportAccountView
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.round.RoundTextView
import app.ui.binding.ToolbarBinding
import app.dialog.ChainMismatchDialog
import app.dispatch3.EventDispatcher
import app.util.ActivityStack as DisplayUtil
import wallet.OptionalEditFragment as ImportKeystoreFragment
import wallet.OptionalInputFragment as ImportMnemonicsFragment
import wallet.KeyInputFragment as ImportPrivateKeyFragment
import wallet.AccountInputFragment as ImportWatchFragment
import app.wallet4.EventRouter
import app.wallet4.RxActionHandler
import app.listener.ActivityClickListener2
import app.listener.AddressCopyAction
import app.listener.ImportWatchTextCallback
import app.listener.MultiClickListener
import app.listener.StringCallbackInvoker
import org.json.JSONObject
import app.dialog3.ToastHelper
import app.util.AppUtils

/**
 * Registers the screen with ARouter under this path.
 */
@Route(path = "/main/activity/import")
class ImportAccountActivity : BaseActivity2() ,ImportAccountView{
    companion object{
        /**
         * Used when the "select" extra is missing or unreadable; 0 picks the private key form.
         */
        const val DEFAULT_IMPORT_TYPE = 0
    }

    var presenter : BasePresenter<ImportAccountView>? = null
    /**
     * 0 is private key, 1 mnemonics, 2 keystore and 3 watch; any other value adds no fragment, and
     * getContentStr then returns the previous content.
     */
    override var importType = DEFAULT_IMPORT_TYPE
    /**
     * Set in onCreate from chainId and compared with scanned chain names in the watch branch of
     * onActivityResult.
     */
    private var networkTable: NetworkTable? = null
    /**
     * The JvmName renames the property getter so it does not clash on the JVM with the getRpcUrl()
     * override below.
     */
    @get:JvmName("rpcUrlValue")
    var rpcUrl = ""
    private var content = ""
    private var keystorePassword = ""
    /**
     * Stays true until getContentStr reads a form's check box.
     */
    private var checkedValue = true

    // Inflates the layout and binds the required child views, failing on the first one that is missing
    override val binding: ToolbarBinding by lazy {
        val view = layoutInflater.inflate(2131558495, null, false)
        // Tracks the ID being looked up, so the exception below names the first missing view.
        var id = 2131361934
        val leftButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361934)
        if (leftButton != null) {
            id = 2131362058
            val rightButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131362058)
            if (rightButton != null) {
                id = 2131362755
                val ivImportClick = ViewBindings.findChildViewById<RoundTextView>(view, 2131362755)
                if (ivImportClick != null) {
                    id = 2131363346
                    // The container and toolbar are only checked for presence; they are not kept
                    // in the binding.
                    if (ViewBindings.findChildViewById<FragmentContainerView>(view, 2131363346) != null) {
                        id = 2131363627
                        if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                            id = 2131363935
                            val labelText = ViewBindings.findChildViewById<FontTextView>(view, 2131363935)
                            if (labelText != null) {
                                // The cast requires the inflated root to be a RelativeLayout.
                                return@lazy ToolbarBinding(view as RelativeLayout, leftButton, rightButton, ivImportClick, labelText)
                            }
                        }
                    }
                }
            }
        }
        // Turns the missing ID into its resource name for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Default chain, replaced in onCreate from the intent.
     */
    private var chainId = Network.EOS.id


    override fun finishActivity() {
        // Goes through finishCurrentActivity, so finishing from the view also reports RESULT_OK.
        finishCurrentActivity()
    }


    override fun getRpcUrl(): String = rpcUrl

    override fun getFragmentManagerMethod(): FragmentManager = supportFragmentManager

    override fun getKeystorePassword(): String = keystorePassword

    /**
     * The non-null assertion throws if the activity was started without extras.
     */
    override fun getBundle(): Bundle = this@ImportAccountActivity.intent.extras!!

    override fun getBtnNext(): View = binding.ivImportClick

    override fun bindActivityListener(activityListener: ActivityListener) {
    }

    override fun getContext(): Context = this@ImportAccountActivity

    override fun getLifecycleOwner(): LifecycleOwner = this@ImportAccountActivity

    override fun getPSupportFragmentManager(): FragmentManager = supportFragmentManager

    /**
     * Each branch finds the form by the tag onCreate gave it, the import type as text; the cast
     * throws if no fragment has that tag or it is of another type.
     */
    override fun getContentStr(): String {
        when(importType){
            0 -> {
                val fragment = supportFragmentManager.findFragmentByTag(importType.toString())
                content = (fragment as ImportPrivateKeyFragment).binding.inputEdit.text.toString().trim()
                checkedValue = fragment.binding.checkBox.isChecked

            }

            1 -> {
                (supportFragmentManager.findFragmentByTag(importType.toString()) as ImportMnemonicsFragment).let{
                    // Joins the words with single spaces, adding none after an empty entry or the
                    // last one; ["a", "", "b"] gives "a b" and ["a", "b", ""] gives "a b " before
                    // the trim.
                    val sb = StringBuffer("")
                    for (index in 0 until it.adapter!!.list!!.size){
                        sb.append(it.adapter!!.list!![index])
                        if(it.adapter!!.list!![index].isNotEmpty()){
                            if (index < it.adapter!!.list!!.size-1 ){
                                sb.append(" ")
                            }
                        }
                    }
                    content = sb.toString().trim()

                    checkedValue = it.binding.checkBox.isChecked
                }

            }

            2 -> {
                val fragment = supportFragmentManager.findFragmentByTag(importType.toString())
                content = (fragment as ImportKeystoreFragment).binding.nameEdit.text.toString().trim()
                // Unlike the keystore text, the password is not trimmed.
                keystorePassword = fragment.binding.passwordEdit.text.toString()
                checkedValue = fragment.binding.checkBox.isChecked
            }

            3 -> {
                val fragment = supportFragmentManager.findFragmentByTag(importType.toString())
                content = (fragment as ImportWatchFragment).binding.inputField.text.toString().trim()
                checkedValue = fragment.binding.checkBox.isChecked
            }
        }

        // Also cached in content, so an unknown import type returns whatever was read last,
        // initially empty.
        return content
    }

    override fun checked(): Boolean = checkedValue

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results with a non-blank "result" extra are applied to the form.
        if (resultCode != Activity.RESULT_OK ) return
        val json = data?.getStringExtra("result")
        if (json.isNullOrBlank()) return
        when(importType){
            0 ->{
                (supportFragmentManager.findFragmentByTag(importType.toString()) as ImportPrivateKeyFragment).let {
                    it.binding.inputEdit.setText(json)
                }
            }
            1 -> {
                (supportFragmentManager.findFragmentByTag(importType.toString()) as ImportMnemonicsFragment).let {
                    // Splitting on single spaces means exactly twelve pieces are accepted; eleven
                    // words, or a double space that adds an empty piece and makes thirteen, shows
                    // the format error.
                    val name = json.split(" ")
                    if (name.size == 12){
                        // With no adapter nothing is filled and no toast is shown.
                        it.adapter?.let { adapter ->
                            adapter.pendingValues.clear()
                            adapter.pendingValues.addAll(name)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    else{
                        ToastHelper.instance.showToast(getString(R.string.import_memonic_format_error))
                    }
                }
            }

            2 -> {
                (supportFragmentManager.findFragmentByTag(importType.toString()) as ImportKeystoreFragment).let {
                    it.binding.nameEdit.setText(json)
                }
            }

            3 -> {
                // Every accepted value in this branch is passed as a string to this callback built
                // on the activity.
                val cb = ImportWatchTextCallback(this)
                // Text that is not JSON leaves jsonObject null, so protocol is null and the whole
                // text goes to the callback below.
                val jsonObject = try {
                    JSONObject(json)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                // optString gives an empty string for a missing key, which also lands in the else
                // branch.
                val protocol : String? = jsonObject?.optString("protocol")

                when(protocol){
                    "WatchWallet" -> {
                        val chain = jsonObject?.optString("chain") ?: ""
                        val data = jsonObject?.optString("data") ?: ""
                        // Data is only used directly when the scanned chain is non-blank and
                        // equals the current network's chain name; otherwise the mismatch dialog
                        // gets the chain and an invoker holding the callback and data.
                        if(chain.isNotBlank() && chain == networkTable?.chainName ){
                            if (chain  == Network.BTC.chainName ){
                                // BTC watch data that looks like JSON is passed on as the whole scan result
                                if(data.contains("{") && data.contains("}")){
                                    cb(json)
                                }else{
                                    cb(data)
                                }

                            }else{
                                cb(data)
                            }
                        }
                        else{
                            ChainMismatchDialog(this, chain, StringCallbackInvoker(cb, data)).show()
                        }
                    }
                    "ScanProtocol" -> {
                        // A missing key yields an empty string here, which can never match and so
                        // leads to the mismatch dialog.
                        val blockchain = jsonObject?.optString("blockchain") ?: ""
                        val address = jsonObject?.optString("address") ?: ""
                        if (blockchain.isNotBlank() && blockchain == networkTable?.chainName){
                            cb(address)
                        }else if (blockchain.isNotBlank() && blockchain == networkTable?.chainName){
                            cb(address)
                        }
                        else{
                            // On mismatch the dialog receives the scanned chain and an action
                            // wrapping the callback and address.
                            ChainMismatchDialog(this, blockchain, AddressCopyAction(cb, address)).show()
                        }
                    }

                    else -> {
                        // Any other protocol, or none, passes the whole scan text on unchanged.
                        cb(json)
                    }

                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        transparencyBar(this)
        // getIntExtra already falls back to the default when the key is absent; the catch covers a
        // failed read.
        importType = try {
            this@ImportAccountActivity.intent.getIntExtra("select", DEFAULT_IMPORT_TYPE)
        }catch (e:Exception){
            DEFAULT_IMPORT_TYPE
        }

        // An absent extra yields 0, while only a failed read yields the EOS id.
        chainId = try {
            this@ImportAccountActivity.intent.getIntExtra("chain_id", 0)
        }catch (e:Exception){
            Network.EOS.id
        }

        // The params are adjusted per form below and reassigned afterwards so the new margin takes
        // effect.
        val layoutParams = binding.ivImportClick.layoutParams as RelativeLayout.LayoutParams

        // EOS is passed as the second argument alongside the chain id from the intent.
        networkTable = Network.getByNetWorkId(chainId , Network.EOS)

        // Events are produced on the io scheduler and handled on the main thread; the subscription
        // is handed to addDisposable so the base activity holds it.
        val disposable = io.reactivex.Flowable.create(EventRouter(this, 17), io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(EventDispatcher(this, 8), RxActionHandler.ERROR_PRINTER_6, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
        addDisposable(disposable)

        when(importType){
            0 -> {
                val transaction = supportFragmentManager.beginTransaction()
                // The transaction is only committed on first creation; after recreation the
                // fragment manager restores the tagged fragment, so lookups by tag still find it.
                transaction.add<ImportPrivateKeyFragment>(R.id.container, tag = importType.toString())
                if (savedInstanceState == null) transaction.commit()
                binding.labelText.text = getString(R.string.import_txt_key)
                // Key and mnemonic forms push the button up by 200dp, keystore and watch forms by
                // 100dp.
                layoutParams.bottomMargin = DisplayUtil.dpToPx(AppUtils.getApplication(), 200f)
            }

            1 -> {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add<ImportMnemonicsFragment>(R.id.container, tag = importType.toString())
                if (savedInstanceState == null) transaction.commit()
                binding.labelText.text = getString(R.string.import_txt_mnemonic)
                layoutParams.bottomMargin = DisplayUtil.dpToPx(AppUtils.getApplication(), 200f)
            }

            2 -> {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add<ImportKeystoreFragment>(R.id.container, tag = importType.toString())
                if (savedInstanceState == null) transaction.commit()
                binding.labelText.text = getString(R.string.import_txt_keystore)
                layoutParams.bottomMargin = DisplayUtil.dpToPx(AppUtils.getApplication(), 100f)
            }

            3 -> {
                val transaction = supportFragmentManager.beginTransaction()
                // The watch form receives the chain id in its arguments.
                val args = Bundle()
                args.putInt("chain_id", chainId)
                transaction.add<ImportWatchFragment>(R.id.container, importType.toString(), args)
                if (savedInstanceState == null) transaction.commit()
                binding.labelText.text = getString(R.string.import_txt_watch)
                layoutParams.bottomMargin = DisplayUtil.dpToPx(AppUtils.getApplication(), 100f)
            }
        }

        // Required because the params object was only changed, not applied, above.
        binding.ivImportClick.layoutParams = layoutParams

        binding.leftButton.setOnClickListener(ActivityClickListener2(this, 11))

        binding.rightButton.setOnClickListener(
            MultiClickListener(
                this,
                17
            )
        )
    }

    /**
     * Sets RESULT_OK before finishing so the caller sees the import as completed.
     */
    override fun finishCurrentActivity() {
        setResult(Activity.RESULT_OK)
        finish()
    }

}
