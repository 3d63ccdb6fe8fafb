/*
 * Describes one system notice, with optional untyped extra data tagged by a numeric type.
 */
package com.soldedex.iso.netcore.bean

class SystemNoticeBean {
    var createTime: String? = null
    var description = ""
    var id = 0
    var sort = 0
    var content = ""
    var title = ""

    /**
     * This flag is set separately from extendData; nothing here keeps the two in step.
     */
    var hasExtendData = false
    var extendData: ExtendDataBean? = null

    class ExtendDataBean {
        var dataType = 1
        /**
         * Typed as Any?, so readers must cast it.
         */
        var data: Any? = null
    }
}
