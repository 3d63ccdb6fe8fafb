/*
 * Immutable request carrying a list of code strings; equality compares its contents.
 */
package com.soldedex.iso.netcore.bean

data class CodeCheckRequest(
    val codes:List<String>,
)
