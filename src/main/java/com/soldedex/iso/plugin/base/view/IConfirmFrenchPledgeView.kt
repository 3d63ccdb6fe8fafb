/*
 * Receives the pledge data for confirmation and then the resulting FrenchPayResult.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.netcore.bean.FrenchPayResult
import com.soldedex.iso.netcore.bean.ResourceGroupBean

interface IConfirmFrenchPledgeView : IBaseView {
    /**
     * onData pairs the ResourceGroupBean with the selected NFT as a String.
     */
    fun onData(info: ResourceGroupBean, selectedNft: String)
    fun setResult(frenchPayResult: FrenchPayResult)
}
