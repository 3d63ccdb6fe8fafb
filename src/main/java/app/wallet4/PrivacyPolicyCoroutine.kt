/*
 * Sets the holder's wallet privacy flag to the opposite of isPrivacy and writes that wallet row
 * back through the wallet DAO.
 */
package app.wallet4

import com.soldedex.iso.dbcore.DBHelper

class PrivacyPolicyCoroutine(private val holder: SeniorManagePresenter, private val isPrivacy: Boolean) {

    fun updatePrivacyPolicy() {
        // 更新钱包的隐私政策状态
        holder.walletTable.privacyPolicy = !isPrivacy

        // 将更改保存到数据库
        val dao = DBHelper.instance.walletDao()
        dao.update(holder.walletTable)
    }

}
