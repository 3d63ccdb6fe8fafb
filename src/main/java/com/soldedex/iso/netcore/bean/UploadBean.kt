/*
 * Pairs an upload path with a preview path, both empty by default.
 */
package com.soldedex.iso.netcore.bean

data class UploadBean(var path: String = "", var previewPath: String = "")
