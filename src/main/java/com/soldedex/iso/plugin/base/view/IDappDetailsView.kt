/*
 * Declares a DApp detail screen. It receives the detail data and the collection and verification
 * flags, holds the wallet, token and account response, and exposes the icon, an animator and the
 * loading and content layouts.
 */
package com.soldedex.iso.plugin.base.view

import android.animation.ValueAnimator
import android.widget.ImageView
import android.widget.LinearLayout
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.DAppDetail
import io.solvotec.jeos.net.response.AccountResponse

interface IDappDetailsView : IBaseView {
    fun onDAppDetail(detail: DAppDetail)

    /**
     * Both flags arrive in one call.
     */
    fun setIsCollections(collect: Boolean, verify: Boolean)

    /**
     * Both setters accept null.
     */
    fun setWallet(wallet: WalletTable?)
    fun setTokenTable(data: TokenTable?)
    /**
     * accountResponse is a nullable var.
     */
    var accountResponse: AccountResponse?
    fun getdapp_iv_icon(): ImageView?
    fun getobjectAnimation(): ValueAnimator?
    fun getllDapp_load(): LinearLayout?
    fun getllDapp_date(): LinearLayout?
}
