/*
 * Names one chain account; deleted stays false unless it is set.
 */
package com.soldedex.iso.netcore.bean

class UploadUserAccountBean(
        var chainType: String,
        var chainAccount: String,
        var deleted: Boolean = false
)
