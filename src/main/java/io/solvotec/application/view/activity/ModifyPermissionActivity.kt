/*
 * Lets the user replace or delete the public key of one account permission, with the permission
 * name, the old key and a JSON permission list arriving as intent extras. onCreate reads those
 * extras, hides the delete button when the permission holds a single key, and loads the selected
 * wallet and its highest stored permission row on an IO coroutine. onClick then checks the stored
 * permission against the target one before acting. Delete returns the permission name and key to
 * the caller after a confirmation. Confirm opens a permission dialog, and the key generator's
 * result fills the input field through onActivityResult.
 */
package io.solvotec.application.view.activity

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
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.reflect.TypeToken
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.uicore.widget.FontButton
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import databinding.ActivityModifyPermissionBinding
import app.dialog3.SpannedMessageDialog
import app.dialog3.ToastHelper
import app.dialog3.WalletPermissionDialog
import io.solvotec.application.R
import io.solvotec.jeos.net.response.AccountResponse
import app.keypair.KeyPairBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import router.Router
import app.util.AppUtils
import app.util.TextFormatter

/**
 * @desc：修改权限
 */
@Route(path = "/main/activity/permission/modify")
class ModifyPermissionActivity : BaseActivity2(), View.OnClickListener {
    /**
     * Inflated on first access, which happens in onCreate when listeners are attached; the root
     * view must be a LinearLayout or the cast below throws ClassCastException.
     */
    override val binding: ActivityModifyPermissionBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_modify_permission, null, false)
        // each required view is looked up in turn; the first missing id is reported
        var id = R.id.btn_back
        val back = ViewBindings.findChildViewById<AppCompatImageButton>(view, id)
        if (back != null) {
            id = R.id.fbtn_delete_permission
            val delete = ViewBindings.findChildViewById<FontTextView>(view, id)
            if (delete != null) {
                id = R.id.iv_generator
                val generator = ViewBindings.findChildViewById<AppCompatImageButton>(view, id)
                if (generator != null) {
                    id = R.id.fbtn_sure
                    val sure = ViewBindings.findChildViewById<FontButton>(view, id)
                    if (sure != null) {
                        id = R.id.tv_old_public_key
                        val oldPublicKey = ViewBindings.findChildViewById<FontTextView>(view, id)
                        if (oldPublicKey != null) {
                            id = R.id.et_new_public_key
                            val newPublicKeyInput = ViewBindings.findChildViewById<FontEditText>(view, id)
                            if (newPublicKeyInput != null) {
                                id = R.id.tv_title
                                val title = ViewBindings.findChildViewById<FontTextView>(view, id)
                                if (title != null) {
                                    return@lazy ActivityModifyPermissionBinding(
                                        view as LinearLayout,
                                        back,
                                        delete,
                                        generator,
                                        sure,
                                        oldPublicKey,
                                        newPublicKeyInput,
                                        title
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // At this point id still holds the last id tried, so the name reported is that of the
        // first view not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Filled only from the generator's result; newPublicKey is later overwritten by whatever text
     * the input field holds when confirm is pressed.
     */
    var keyPairBean: KeyPairBean? = null
    var newPublicKey: String? = null
    var permissions: List<AccountResponse.PermissionsBean>? = null
    /**
     * Assigned in onCreate from the "type" extra, falling back to an empty string, so it is never
     * null after onCreate.
     */
    lateinit var permissionType: String
    /**
     * Stays null until the IO query in onCreate returns a row; onClick treats null as "no key
     * imported" and stops.
     */
    var walletDataTable: WalletDataTable? = null
    lateinit var mWalletTable: WalletTable

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Maps a permission to the one above it: "active" gives "owner", "owner" gives an empty
     * string, and any other name, such as a custom one, gives "active".
     */
    fun getParentPermission(): String {
        return if (TextUtils.equals(this.permissionType, "active")) {
            "owner"
        } else if (TextUtils.equals(this.permissionType, "owner")) {
            ""
        } else {
            "active"
        }
    }

    /**
     * Result code -1 is Activity.RESULT_OK. perm_key carries the current newPublicKey, which is
     * null if no key was generated or entered.
     */
    fun finishWithPermission() {
        val intent = Intent()
        intent.putExtra("perm_name", this.permissionType)
        intent.putExtra("perm_key", this.newPublicKey)
        setResult(-1, intent)
        finish()
    }

    /**
     * Only the result code is checked, not the request code, so any OK result carrying a
     * "keyPairBean" extra fills the new key field.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == -1) {
            val keyPairBean: KeyPairBean? = intent?.getParcelableExtra("keyPairBean")
            if (keyPairBean != null) {
                val publicKey = keyPairBean.publicKey
                this.newPublicKey = publicKey
                this.keyPairBean = keyPairBean
                ToastHelper.getInstance()
                    .showToast(com.soldedex.iso.dbcore.R.string.wallet_filled_new_public_key)
                this.binding.newPublicKeyInput.setText(publicKey)
            }
        }
    }

    /**
     * Stores the key pair as a new wallet data row: the private key is encrypted with the given
     * password before insert, and networkId is kept as its decimal string.
     */
    fun saveWalletData(
        walletId: Int,
        keyPair: KeyPairBean,
        permission: String,
        networkId: Int,
        password: String
    ) {
        val publicKey = keyPair.publicKey
        val privateKey = keyPair.privateKey
        DBHelper.getInstance().getDb().walletDataDao()
            .insert(
                WalletDataTable(
                    0,
                    walletId,
                    publicKey,
                    CryptHelper.encrypt(privateKey, password),
                    permission,
                    "",
                    networkId.toString()
                )
            )
    }

    /**
     * isValid collects the outcome of each check so every branch ends in at most one toast and
     * returns without acting when a check failed.
     */
    public override fun onClick(view: View?) {
        val id = view?.id
        var isValid = true
        if (id == R.id.iv_generator) {
            // mWalletTable is set only when the background query finishes, so a tap before then
            // does nothing.
            if (!this::mWalletTable.isInitialized) {
                return
            }
            // Request code 33 routes the generated key pair back to onActivityResult, and the
            // chain id comes from the loaded wallet's network.
            Router.getInstance().build("/main/activity/keypair/generator")
                .withInt("chainId", this.mWalletTable.networkId).navigation(this, 33)
        } else if (id == R.id.fbtn_delete_permission) {
            if (this.walletDataTable == null) {
                ToastHelper.getInstance().showText(
                    getString(com.soldedex.iso.dbcore.R.string.wallet_permission_need_import)
                )
                isValid = false
            } else if (TextUtils.equals(this.permissionType, "owner")) {
                if (!TextUtils.equals(this.walletDataTable!!.permission, "owner")) {
                    ToastHelper.getInstance().showText(
                        getString(com.soldedex.iso.dbcore.R.string.wallet_permission_need_import_min, "owner")
                    )
                    isValid = false
                }
            } else if (!TextUtils.equals(this.walletDataTable!!.permission, "owner")
                && !TextUtils.equals(this.walletDataTable!!.permission, "active")
            ) {
                ToastHelper.getInstance().showText(
                    getString(com.soldedex.iso.dbcore.R.string.wallet_permission_need_import_min, "active")
                )
                isValid = false
            }
            if (!isValid) {
                return
            }
            // Looks up the target permission by exact name in the list parsed in onCreate; no
            // match leaves bean null.
            val bean = this.permissions?.firstOrNull {
                it.perm_name == this.permissionType
            }
            // without key information the permission is treated as having more than one key
            val moreThanOne = bean?.required_auth?.keys?.size?.let { it > 1 } ?: true
            val title = if (moreThanOne) {
                getString(com.soldedex.iso.dbcore.R.string.wallet_permission_ask_delete_permission, this.permissionType)
            } else {
                // the permission only has this key left
                getString(
                    com.soldedex.iso.dbcore.R.string.wallet_permission_ask_delete_permission_left_one,
                    this.permissionType,
                    this.permissionType
                )
            }
            val message = TextFormatter.toSpanned(title)
            val title2 = getString(com.soldedex.iso.dbcore.R.string.wallet_add_permission_sure_operation)
            // The first callback is empty, so dismissing leaves the screen open; the second
            // returns the deletion result through finishWithPermission.
            SpannedMessageDialog(
                this,
                "deleteKeyDialog",
                title2,
                message,
                getString(com.soldedex.iso.dbcore.R.string.dialog_txt_cancel),
                getString(com.soldedex.iso.dbcore.R.string.dialog_txt_sure),
                {},
                { finishWithPermission() }
            )
                .show()
        } else if (id == R.id.fbtn_sure) {
            // Trimmed before any check, so leading or trailing spaces never count toward the
            // length rule below.
            this.newPublicKey = this.binding.newPublicKeyInput.text.toString().trim()
            if (this.walletDataTable == null) {
                ToastHelper.getInstance().showText(
                    getString(com.soldedex.iso.dbcore.R.string.wallet_permission_need_import)
                )
                isValid = false
            } else {
                if (TextUtils.equals(this.permissionType, "owner")) {
                    if (!TextUtils.equals(this.walletDataTable!!.permission, "owner")) {
                        ToastHelper.getInstance().showText(
                            getString(com.soldedex.iso.dbcore.R.string.wallet_permission_need_import_min, "owner")
                        )
                        isValid = false
                    }
                } else if (!TextUtils.equals(this.walletDataTable!!.permission, "owner")
                    && !TextUtils.equals(this.walletDataTable!!.permission, "active")
                ) {
                    ToastHelper.getInstance().showText(
                        getString(com.soldedex.iso.dbcore.R.string.wallet_permission_need_import_min, "active")
                    )
                    isValid = false
                }
                // a public key shorter than 13 characters is rejected
                if (isValid && (TextUtils.isEmpty(this.newPublicKey) || this.newPublicKey!!.length < 13)) {
                    ToastHelper.getInstance().showText(
                        getString(com.soldedex.iso.dbcore.R.string.wallet_public_key_format_error)
                    )
                    isValid = false
                }
            }
            // mWalletTable is read here without the isInitialized check. A non-null
            // walletDataTable was assigned right after mWalletTable in the same main-thread block,
            // so passing the checks implies both are set.
            if (isValid) {
                // The old key passed is the "pbkey" extra, the same value shown in oldPublicKey.
                WalletPermissionDialog.newInstance(
                    this.mWalletTable.accountName,
                    this.permissionType,
                    this.intent.getStringExtra("pbkey"),
                    this.newPublicKey,
                    1,
                    // Confirmed: the permission with the key swapped goes to the chain, after the password.
                    { app.listener.ActivityClickListener(this, 18).onClick(binding.sure) }
                )
                    .show(this.supportFragmentManager, "PermissionAction")
            }
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStatusBarColor(
            ContextCompat.getColor(
                this,
                R.color.color_title_background
            )
        )
        this.binding.back.setOnClickListener { finish() }
        this.binding.sure.setOnClickListener(this)
        this.binding.delete.setOnClickListener(this)
        this.binding.generator.setOnClickListener(this)
        // Click listeners are attached above, but clicks cannot be dispatched until onCreate
        // returns, so permissionType is assigned before any onClick runs.
        var stringExtra = this.intent.getStringExtra("type")
        if (stringExtra == null) {
            stringExtra = ""
        }
        this.permissionType = stringExtra
        stringExtra = this.intent.getStringExtra("perm")
        if (stringExtra == null) {
            stringExtra = ""
        }
        this.binding.oldPublicKey.setText(this.intent.getStringExtra("pbkey"))
        this.binding.title.text =
            getString(com.soldedex.iso.dbcore.R.string.wallet_modify_permission, this.permissionType)
        // A malformed "perm" JSON is caught and leaves permissions null, which then takes the same
        // path as a missing list.
        if (stringExtra.isNotEmpty()) {
            try {
                this.permissions = AppUtils.fromJson(
                    stringExtra,
                    object : TypeToken<List<AccountResponse.PermissionsBean>>() {}.type
                ) as List<AccountResponse.PermissionsBean>?
            } catch (th: Throwable) {
                th.printStackTrace()
                this.permissions = null
            }
        }
        if (this.permissions.isNullOrEmpty()) {
            // The toast's callback finishes the activity, but onCreate keeps running meanwhile:
            // with no list, bean is null and canDelete falls back to true.
            ToastHelper.getInstance().showToast("权限列表为空", ToastHelper.ToastType.INFO, 0) {
                finish()
            }
        }
        val bean = this.permissions?.firstOrNull {
            it.perm_name == this.permissionType
        }
        // Same rule as in onClick: one key makes canDelete false, and INVISIBLE hides the button
        // while keeping its layout space.
        val canDelete = bean?.required_auth?.keys?.size?.let { it > 1 } ?: true
        if (!canDelete) {
            this.binding.delete.visibility = View.INVISIBLE
        }
        // mWalletTable is lateinit and set only here, on the main thread once the query finishes.
        // onClick checks that it is initialized before reading it.
        lifecycleScope.launch(Dispatchers.IO) {
            // The database calls run on Dispatchers.IO; only the field assignments move to the
            // main thread, so onClick reads them on the thread that writes them.
            val db = DBHelper.getInstance().getDb()
            val wallet = db.walletDao().getSelectedWallet()
            wallet.queryNetwork().queryRpcUrl() // the node the permission change is pushed to
            // Picks the stored key row with the highest permission for this wallet, which onClick
            // then compares with the target permission.
            val walletData = db.walletDataDao().getHighestPermission(wallet.id)
            withContext(Dispatchers.Main) {
                mWalletTable = wallet
                walletDataTable = walletData
            }
        }
    }
}
