/*
 * Builds an edited copy of one account permission with a single key or account removed, and
 * publishes it through LiveData. The permission named by the activity's permissionType is copied
 * from the loaded permissions, with its counterpart type as parent and a threshold of 1, then the
 * entry matching the text typed in the box is dropped. If nothing matches, an error task runs on
 * the UI thread instead.
 */
package app.listener

import androidx.lifecycle.MutableLiveData
import com.soldedex.iso.netcore.bean.AccountInfoBean
import io.solvotec.application.view.activity.ModifyPermissionActivity
import kotlinx.coroutines.CoroutineScope

class PermissionSaveLambda(
    private val activity: ModifyPermissionActivity,
    private val permissionLiveData: MutableLiveData<AccountInfoBean.PermissionsBean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The trimmed input is compared against both key strings and account actor names.
        val pubKey = activity.binding.notControlledBox.text.toString().trim()
        val permissionsBean = AccountInfoBean.PermissionsBean()
        permissionsBean.setPerm_name(activity.permissionType)
        permissionsBean.setParent(ModifyPermissionActivity.getCounterpartPermissionType(activity))
        val requiredAuthBean = AccountInfoBean.PermissionsBean.RequiredAuthBean()
        requiredAuthBean.setThreshold(1)
        val keyList = mutableListOf<AccountInfoBean.PermissionsBean.RequiredAuthBean.KeysBean>()
        val accountList = mutableListOf<AccountInfoBean.PermissionsBean.RequiredAuthBean.AccountsBean>()
        // Fresh beans are built instead of reusing the loaded ones, so removing from keyList and
        // accountList leaves activity.permissions unchanged.
        activity.permissions!!.forEach {
            if (it.getPerm_name() == activity.permissionType) {
                if (it.getRequired_auth().getKeys() != null && it.getRequired_auth().getKeys().isNotEmpty()) {
                    it.getRequired_auth().getKeys().forEach { keysBean ->
                        val keysBeanNew = AccountInfoBean.PermissionsBean.RequiredAuthBean.KeysBean()
                        keysBeanNew.setKey(keysBean.getKey())
                        // Weights are converted to Int when copied into the new key bean.
                        keysBeanNew.setWeight(keysBean.getWeight().toInt())
                        keyList.add(keysBeanNew)
                    }
                }
            }
            if (it.getPerm_name() == activity.permissionType) {
                if (it.getRequired_auth().getAccounts() != null && it.getRequired_auth().getAccounts().isNotEmpty()) {
                    it.getRequired_auth().getAccounts().forEach { accountsBean ->
                        val accountsBeanNew = AccountInfoBean.PermissionsBean.RequiredAuthBean.AccountsBean()
                        val accountBean = AccountInfoBean.PermissionsBean.RequiredAuthBean.AccountsBean.PermissionBean()
                        accountBean.setActor(accountsBean.getPermission().getActor())
                        accountBean.setPermission(accountsBean.getPermission().getPermission())
                        accountsBeanNew.setPermission(accountBean)
                        accountsBeanNew.setWeight(accountsBean.getWeight())
                        accountList.add(accountsBeanNew)
                    }
                }
            }
        }
        // Example: with keys A and B, account C and input "A", A is removed, leaving key B and
        // account C.
        val removeKeyBean = keyList.find { keysBean ->
            keysBean.getKey() == pubKey
        }
        val removeAccountBean = accountList.find { accountsBean ->
            accountsBean.getPermission().getActor() == pubKey
        }
        // A key match takes precedence, so if the input equals both a key and an actor, only the
        // key is removed.
        if (removeKeyBean != null) {
            keyList.remove(removeKeyBean)
            requiredAuthBean.setKeys(keyList)
            requiredAuthBean.setAccounts(accountList)
            requiredAuthBean.setWaits(mutableListOf<Any>())
            permissionsBean.setRequired_auth(requiredAuthBean.getauth())
            // postValue allows publishing from whatever thread this coroutine runs on.
            permissionLiveData.postValue(permissionsBean)
        } else if (removeAccountBean != null) {
            accountList.remove(removeAccountBean)
            requiredAuthBean.setKeys(keyList)
            requiredAuthBean.setAccounts(accountList)
            requiredAuthBean.setWaits(mutableListOf<Any>())
            permissionsBean.setRequired_auth(requiredAuthBean.getauth())
            permissionLiveData.postValue(permissionsBean)
        } else {
            // With no match no value is posted, and ShowErrorTask runs on the UI thread.
            activity.runOnUiThread(ShowErrorTask.INSTANCE)
        }
    }
}
