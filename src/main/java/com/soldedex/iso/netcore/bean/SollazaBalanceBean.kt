/*
 * Holds a nullable list of FbEntity rows, null by default, and a more flag that defaults to false.
 */
package com.soldedex.iso.netcore.bean

data class SollazaBalanceBean(
    var rows:List<FbEntity> ?= null,
    var more: Boolean = false
)
