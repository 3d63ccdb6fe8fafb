package com.soldedex.iso.sdk.bean

/**
 * What the withdrawal screen hands back to the game (as JSON under "result"): the EOS account picked to withdraw to.
 */
class WithDrawalResult(
    val accountName: String,
)
