/*
 * Builds a PermissionsBean for the type selected in the activity and posts it to permissionData.
 * It copies every key and account from the entries in activity.permissions whose perm_name matches
 * that type. It adds the activity's public key with its weight unless a key with that exact string
 * already exists. The threshold is fixed at 1.
 */
package app.listener

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.soldedex.iso.netcore.bean.AccountInfoBean.PermissionsBean
import com.soldedex.iso.netcore.bean.AccountInfoBean.PermissionsBean.RequiredAuthBean
import io.solvotec.application.view.activity.IncreasedPermissionActivity
import java.util.ArrayList

/**
 * 封装更改权限的PermissionBean对象
 *
 * @param activity       调起更改权限界面的Activity
 * @param permissionData 更改好的权限数据
 */
class IncreasedPermissionBeanBuilder(private val activity: IncreasedPermissionActivity,
                             private val permissionData: MutableLiveData<PermissionsBean>) {

    /**
     * 创建权限对象
     */
    fun build() {
        val permissionsBean = PermissionsBean()
        permissionsBean.perm_name = activity.permissionType
        // Parent mapping: "active" gets "owner", "owner" gets an empty string, and any other type
        // gets "active".
        permissionsBean.parent =
                if (TextUtils.equals(activity.permissionType, "active")) "owner"
                else if (TextUtils.equals(activity.permissionType, "owner")) "" else "active"
        val requiredAuthBean = RequiredAuthBean()
        requiredAuthBean.threshold = 1
        val keysBeans: MutableList<RequiredAuthBean.KeysBean> = ArrayList()
        val accountsBeans: MutableList<RequiredAuthBean.AccountsBean> = ArrayList()
        val addKeysBean = RequiredAuthBean.KeysBean()
        addKeysBean.key = activity.publicKey
        addKeysBean.weight = activity.weight
        // The !! throws NullPointerException when the activity has no permissions loaded. If
        // several entries match the type, all of their keys and accounts are merged.
        for (parent in activity.permissions!!) {
            if (parent.perm_name == activity.permissionType) {
                if (!parent.required_auth.keys.isNullOrEmpty()) {
                    for (key in parent.required_auth.keys) {
                        val keysBean = RequiredAuthBean.KeysBean()
                        keysBean.key = key.key
                        // Key weights are narrowed with toInt, while account weights are widened
                        // with toLong.
                        keysBean.weight = key.weight.toInt()
                        keysBeans.add(keysBean)
                    }
                }
            }
            if (parent.perm_name == activity.permissionType) {
                if (!parent.required_auth.accounts.isNullOrEmpty()) {
                    for (accounts in parent.required_auth.accounts) {
                        val accountsBean = RequiredAuthBean.AccountsBean()
                        val permissionBean = RequiredAuthBean.AccountsBean.PermissionBean()
                        permissionBean.actor = accounts.permission.actor
                        permissionBean.permission = accounts.permission.permission
                        accountsBean.permission = permissionBean
                        accountsBean.weight = accounts.weight.toLong()
                        accountsBeans.add(accountsBean)
                    }
                }
            }
        }

        //不存在此用户
        val keys = keysBeans.find { it.key == addKeysBean.key }
        // When the key is already present it keeps its existing weight. For example, a stored
        // weight of 1 stays 1 even if the activity's weight is 3.
        if (keys == null) {
            keysBeans.add(addKeysBean)
        }

        requiredAuthBean.keys = keysBeans
        requiredAuthBean.accounts = accountsBeans
        requiredAuthBean.waits = ArrayList<Any>()
        permissionsBean.required_auth = requiredAuthBean.getauth()
        // postValue lets build run off the main thread.
        permissionData.postValue(permissionsBean)
    }
}
