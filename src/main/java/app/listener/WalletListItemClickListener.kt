/*
 * Routes the wallet-type dialog choice to one of two ARouter screens. Each screen receives the
 * activity's network id (0 when null) and is started for a result with request code 200.
 */
package app.listener

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.Postcard
import io.solvotec.application.view.activity.NewWalletListActivity
import app.dialog3.WalletTypeDialog

/**
 * 钱包列表弹框点击监听
 *
 * @param activity 钱包列表Activity
 */
class WalletListItemClickListener(private val activity: NewWalletListActivity) : WalletTypeDialog.OnItemClickListener {

    /**
     * 弹框Item点击事件
     * @param type 0 = 输入账号，其他 = 创建账号
     */
    override fun onItemClick(type: Int) {
        if (type == 0) {
            val postcard: Postcard = ARouter.getInstance()
                .build("/main/activity/input/account")
            // The two routes take the id under different keys: "chain_id" for input and "chainId"
            // for create.
            postcard.withInt("chain_id", activity.networkId ?: 0).navigation(activity, 200)
        } else {
            val postcard: Postcard = ARouter.getInstance()
                .build("/main/activity/account/create")
            postcard.withInt("chainId", activity.networkId ?: 0).navigation(activity, 200)
        }
    }
}
