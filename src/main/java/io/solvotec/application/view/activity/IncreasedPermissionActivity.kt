/*
 * Lets the user add a public key, with a weight, to one permission of an on-chain wallet account.
 * The permission type and a JSON list of the account's existing permissions arrive as intent
 * extras, and the screen closes if that list is missing or cannot be parsed. Submitting checks the
 * permission level of the locally stored key, the public key format and the weight, then opens
 * WalletPermissionDialog with those values. A key pair generated on another screen can fill the
 * key field through onActivityResult. The companion helpers read each permission's threshold from
 * a chain RPC endpoint and store an imported key pair in the local database.
 */
package io.solvotec.application.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.activity.BaseActivity2
import app.api2.ApiServices
import app.dialog3.WalletPermissionDialog
import app.keypair.KeyPairBean
import app.listener.ClickDispatcher
import app.listener.PermissionsListType2
import app.listener.SwitchListener
import app.listener.WalletPermissionLoader
import app.ui.binding.IncreasedPermissionBinding
import app.util.AppUtils
import app.dialog3.ToastHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.AccountGetBean
import com.soldedex.iso.netcore.bean.AccountInfoBean
import com.soldedex.iso.uicore.widget.FontButton
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import io.solvotec.application.R
import io.solvotec.jeos.net.response.AccountResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The ARouter path is how other screens open this activity; they pass "type" (the permission name)
 * and "perm" (the JSON permission list).
 */
@Route(path = "/main/activity/permission/increase")
    class IncreasedPermissionActivity : BaseActivity2(), View.OnClickListener {
        lateinit var mWalletTable: WalletTable
        var walletDataTable: WalletDataTable? = null
        lateinit var permissionType: String
        var keyPair: KeyPairBean? = null
        var publicKey: String? = null
        /**
         * Starts at 100 but is overwritten on every submit that gets past the key check, so the
         * dialog never receives this starting value.
         */
        var weight = 100
        /**
         * Stays null when "perm" is absent or fails to parse, and onCreate then closes the screen.
         */
        var permissions: List<AccountResponse.PermissionsBean>? = null

        /**
         * Only the close and submit buttons use this listener; the back button has its own
         * ClickDispatcher.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.closeButton -> {
                    // Opens the key pair generator for this wallet's network with request code
                    // 0x21; its result is handled in onActivityResult.
                    ARouter.getInstance().build("/main/activity/keypair/generator")
                        .withInt("chainId", mWalletTable.networkId)
                        .navigation(this, 0x21)
                }
                R.id.submitButton -> {
                    // Read on every submit, so a key typed by hand replaces one filled in from the
                    // generator.
                    publicKey = binding.passwordEdit.text.toString().trim()
                    var checkPass = true
                    // Permission rule: adding to "owner" needs a stored key with "owner"
                    // permission, and any other type accepts "owner" or "active". A null
                    // walletDataTable fails first, so the !! uses below cannot throw.
                    when {
                        walletDataTable == null -> {
                            ToastHelper.instance.show(getString(com.soldedex.iso.dbcore.R.string.wallet_permission_need_import), ToastHelper.ToastType.INFO)
                            checkPass = false
                        }
                        TextUtils.equals(this.permissionType, "owner") -> {
                            if (!TextUtils.equals(walletDataTable!!.permission, "owner")) {
                                ToastHelper.instance.show(getString(com.soldedex.iso.dbcore.R.string.wallet_permission_need_import_min, "owner"), ToastHelper.ToastType.INFO)
                                checkPass = false
                            }
                        }
                        else -> {
                            if (!TextUtils.equals(walletDataTable!!.permission, "owner") && !TextUtils.equals(walletDataTable!!.permission, "active")) {
                                ToastHelper.instance.show(getString(com.soldedex.iso.dbcore.R.string.wallet_permission_need_import_min, "active"), ToastHelper.ToastType.INFO)
                                checkPass = false
                            }
                        }
                    }

                    if (checkPass) {
                        // Runs only if the permission check passed, so at most one toast is shown
                        // per tap.
                        checkPass =     when {
                            // Any key shorter than 13 characters is rejected; for example,
                            // "EOS12345" (8 characters) fails.
                            TextUtils.isEmpty(publicKey) || publicKey!!.length < 13  -> {
                                ToastHelper.instance.show(getString(com.soldedex.iso.dbcore.R.string.wallet_public_key_format_error), ToastHelper.ToastType.INFO)
                                false
                            }
                            else -> {
                                val weightString = binding.accountEdit.text.toString().trim()
                                val weightValue = weightString.toIntOrNull()
                                // A non-empty weight that is not an integer, such as "abc" or
                                // "1.5", is rejected. An empty field is accepted and falls through
                                // to the default below.
                                if (!TextUtils.isEmpty(weightString) && weightValue == null) {
                                    ToastHelper.instance.show(getString(R.string.permission_weight_hint), ToastHelper.ToastType.INFO)
                                    false
                                } else {
                                    // Empty, zero or negative weights become 1. For example, ""
                                    // becomes 1, "-3" becomes 1 and "5" stays 5.
                                    weight = if (weightValue == null || weightValue < 1) {
                                        1
                                    } else {
                                        weightValue
                                    }
                                    true
                                }
                            }
                        }
                    }


                    if (checkPass) {
                        // The dialog receives the account name, permission type, key and weight,
                        // with SwitchListener as its callback.
                        WalletPermissionDialog.newInstance(mWalletTable.accountName, permissionType, null, publicKey, weight, SwitchListener(this, 4)).show(supportFragmentManager, "PermissionAction")
                    }
                }
            }
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Any request code is accepted, so any OK result carrying "keyPairBean" fills the
            // field.
            if (resultCode == Activity.RESULT_OK) {

                // The bean's public key goes into both the field and publicKey, while the whole
                // pair is kept in keyPair.
                val keyPairBean: KeyPairBean?  = data?.getParcelableExtra("keyPairBean")
                keyPairBean?.run {
                        val privateKey = keyPairBean.publicKey
                        this@IncreasedPermissionActivity.publicKey = privateKey
                        this@IncreasedPermissionActivity.keyPair = keyPairBean
                        ToastHelper.instance.show(com.soldedex.iso.dbcore.R.string.wallet_filled_new_public_key)
                        binding.passwordEdit.setText(privateKey)
                    }
                }
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStatusBarColor(ContextCompat.getColor(this, R.color.white))
            binding.backButton.setOnClickListener(ClickDispatcher(this, 17))
            binding.closeButton.setOnClickListener(this)
            binding.submitButton.setOnClickListener(this)
            // Must be set before the hint text below and before any click, because the lateinit
            // property would throw if read unset.
            permissionType = intent.getStringExtra("type") ?: ""
            binding.hintText.text = getString(com.soldedex.iso.dbcore.R.string.wallet_add_permission, permissionType)
            val permissionsInfo = intent.getStringExtra("perm") ?: ""
            if (!TextUtils.isEmpty(permissionsInfo)) {
                try {
                    val permissionsListType = PermissionsListType2()
                    // Gson reads the list using the element type from PermissionsListType2; any
                    // parse error is caught and leaves the list null.
                    permissions = AppUtils.gson.fromJson(permissionsInfo, permissionsListType.type)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    permissions = null
                }
            }
            // An empty list also closes the screen. finish() does not stop the rest of onCreate
            // from running.
            if (permissions.isNullOrEmpty()) {
                finish()
            }
            // The loader runs on the IO dispatcher inside lifecycleScope, so it is cancelled when
            // the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) { WalletPermissionLoader(this@IncreasedPermissionActivity).loadPermissions() }
        }

        companion object {
            const val DEFAULT_FLAG = 0x00

            // Reads the account from the chain and passes each permission's threshold to block on the main thread
            suspend fun loadPermissionThresholds(activity: IncreasedPermissionActivity, table: WalletTable, block: (MutableMap<String?, String>?) -> Unit) {
                // The activity argument is not used in this body.
                val bean = AccountGetBean(table.accountName)
                // Uses the wallet network's configured RPC URL, or RpcUrl.EOS when the network has
                // none.
                var url = table.queryNetwork().queryRpcUrl()?.toUrl()
                if (url == null) {
                    url = RpcUrl.EOS.toUrl() // 默认EOS
                }
                // execute() is a blocking call, so this must run off the main thread; only the
                // callback is switched to Main below.
                val rsp = ApiServices.getTapiService().postAccountInfo(bean, "${url}/v1/chain/get_account").execute()
                val infoBean = rsp.quickBody()
                val map = mutableMapOf<String?, String>()
                if (infoBean != null) {
                    // Maps each permission name to its threshold as a string. For example, owner
                    // with threshold 1 and active with threshold 2 give
                    // {"owner":"1","active":"2"}. A null threshold becomes the text "null", and a
                    // repeated name keeps the last one seen.
                    for (i in 0 until infoBean.permissions.size) {
                        map[infoBean.permissions[i]?.perm_name] = "${infoBean.permissions[i]?.required_auth?.threshold}"
                    }
                }
                // When the response body is null, the callback still runs, with an empty map
                // rather than null.
                withContext(Dispatchers.Main) {
                    block(map)
                }
            }

            /**
             * Stores the pair under walletId with the private key passed through
             * CryptHelper.encrypt using pass. The weight is stored as text, so 5 becomes "5".
             */
            fun saveWalletData(activity: IncreasedPermissionActivity, walletId: Int, keyPair: KeyPairBean, perm: String, weight: Int, pass: String) {
                val publicKey = keyPair.publicKey
                val privateKey = keyPair.privateKey
                val mData = DBHelper.getInstance().db.walletDataDao()
                WalletDataTable(0, walletId, publicKey, CryptHelper.encrypt(privateKey, pass), perm, "", "$weight").let {
                    mData.insert(it)
                }
            }
        }

        /**
         * Returns the permission type and the last submitted or generated public key to the
         * caller, then closes the screen.
         */
        fun returnResult() {
            val intent = Intent()
            intent.putExtra("perm_name", permissionType)
            intent.putExtra("perm_key", publicKey)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        /**
         * Inflated on first access. Each required child is looked up in turn, and the binding is
         * built only if all six are found.
         */
        override val binding: IncreasedPermissionBinding by lazy {
            // layout of this screen
            val view = layoutInflater.inflate(2131558496, null, false)
            // the id of the first required child that is missing ends up in the error message
            var id = R.id.backButton
            val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id)
            if (backButton != null) {
                id = R.id.closeButton
                val closeButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, id)
                if (closeButton != null) {
                    id = R.id.submitButton
                    val submitButton = ViewBindings.findChildViewById<FontButton>(view, id)
                    if (submitButton != null) {
                        id = R.id.accountEdit
                        val accountEdit = ViewBindings.findChildViewById<FontEditText>(view, id)
                        if (accountEdit != null) {
                            id = R.id.passwordEdit
                            val passwordEdit = ViewBindings.findChildViewById<FontEditText>(view, id)
                            if (passwordEdit != null) {
                                id = R.id.hintText
                                val hintText = ViewBindings.findChildViewById<FontTextView>(view, id)
                                if (hintText != null) {
                                    return@lazy IncreasedPermissionBinding(view as LinearLayout, backButton, closeButton, submitButton, accountEdit, passwordEdit, hintText)
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returns null; id still holds that view's id, so the message
            // names it.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
}
