/*
 * Pairs an integer primary with a nullable balance whose default is a non-null InBalance.
 */
package com.soldedex.iso.netcore.bean

data class FbEntity(
    var primary: Int = 0,
    var balance: InBalance? = InBalance("", "")
)
