/*
 * Delivers one TokenDetail to a screen through a single callback.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.netcore.bean.TokenDetail

interface ITokenDetailView : IBaseView {
    fun onCoinDetail(tokenDetail: TokenDetail)
}
