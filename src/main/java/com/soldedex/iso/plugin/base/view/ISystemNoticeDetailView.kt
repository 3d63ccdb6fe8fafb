/*
 * Hands one notice to the screen. The callback is declared with @Throws, so Java callers must
 * catch ParseException.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.netcore.bean.SystemNoticeBean
import java.text.ParseException

interface ISystemNoticeDetailView : IBaseView {

    @Throws(ParseException::class)
    fun onNoticeDetailChanged(notice: SystemNoticeBean)
}
