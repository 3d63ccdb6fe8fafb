/*
 * Builds an updated permission for the modify-permission screen by swapping one existing key for
 * activity.newPublicKey, then posts it to the LiveData. build copies every key and account from
 * the permissions entries whose name equals permissionType. It replaces the copied key that equals
 * the trimmed oldPublicKey text and sets the threshold to 1 with empty waits. When no copied key
 * matches, a toast reports an invalid public key and nothing is posted.
 */
package app.listener

import app.dialog3.ToastHelper
import androidx.lifecycle.MutableLiveData
import com.soldedex.iso.netcore.bean.AccountInfoBean
import io.solvotec.application.view.activity.ModifyPermissionActivity

class PermissionBeanBuilder(
    private val activity: ModifyPermissionActivity,
    private val data: MutableLiveData<AccountInfoBean.PermissionsBean>
) {
    fun build() {
        val input = activity.binding.oldPublicKey.text.toString().trim()
        with(AccountInfoBean.PermissionsBean()) {
            perm_name = activity.permissionType
            parent = activity.getParentPermission()
            AccountInfoBean.PermissionsBean.RequiredAuthBean().run RequiredAuthBean@{
                threshold = 1
                val keysBeans = arrayListOf<AccountInfoBean.PermissionsBean.RequiredAuthBean.KeysBean>()
                val accountsBeans = arrayListOf<AccountInfoBean.PermissionsBean.RequiredAuthBean.AccountsBean>()

                // Only this bean's key is used below: it overwrites the matched entry's key, and
                // that entry keeps its original weight.
                val keysBean = AccountInfoBean.PermissionsBean.RequiredAuthBean.KeysBean().apply {
                    key = activity.newPublicKey
                }

                // Keys and accounts are copied from every entry named permissionType, so duplicate
                // entries contribute duplicate copies.
                activity.permissions!!.forEach { permission ->
                    if (permission.perm_name == activity.permissionType && !permission.required_auth.keys.isNullOrEmpty()) {
                        permission.required_auth.keys.forEach {
                            keysBeans.add(
                                AccountInfoBean.PermissionsBean.RequiredAuthBean.KeysBean().apply {
                                    key = it.key
                                    // Key weights are converted to Int here, while account weights
                                    // below become Long.
                                    weight = it.weight.toInt()
                                }
                            )
                        }
                    }
                    if (permission.perm_name == activity.permissionType && !permission.required_auth.accounts.isNullOrEmpty()) {
                        permission.required_auth.accounts.forEach {
                            accountsBeans.add(
                                AccountInfoBean.PermissionsBean.RequiredAuthBean.AccountsBean().apply {
                                    this.permission = AccountInfoBean.PermissionsBean.RequiredAuthBean.AccountsBean.PermissionBean().apply {
                                        actor = it.permission.actor
                                        this.permission = it.permission.permission
                                    }
                                    weight = it.weight.toLong()
                                }
                            )
                        }
                    }
                }
                // The key being replaced must already belong to the permission
                val matched = keysBeans.firstOrNull { it.key == input }
                // Only the first match is replaced: with keys A (weight 1) and B (weight 2) and
                // input B, the result is A (1) and the new key with weight 2.
                if (matched != null) {
                    matched.key = keysBean.key
                    this@RequiredAuthBean.keys = keysBeans
                    this@RequiredAuthBean.accounts = accountsBeans
                    // Existing waits are not carried into the update.
                    waits = arrayListOf<Any>()
                    // required_auth receives what getauth returns for the built auth bean.
                    this@with.required_auth = this@RequiredAuthBean.getauth()
                    // postValue may be called from any thread; LiveData delivers the value on the
                    // main thread.
                    data.postValue(this@with)
                } else {
                    // With no match nothing is posted; the entered key is reported as invalid instead.
                    activity.runOnUiThread { ToastHelper.getInstance().showText(activity.getString(com.soldedex.iso.dbcore.R.string.invalid_public_key)) }
                }
            }
        }
    }
}
