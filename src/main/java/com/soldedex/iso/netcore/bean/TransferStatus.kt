/*
 * Lists the transfer states; getBy turns an ordinal such as 2 into WaitConfirm, and anything out
 * of range into null.
 */
package com.soldedex.iso.netcore.bean

enum class TransferStatus {
    Fail,Success,WaitConfirm,Packaging;

    companion object {
        private val VALUES = values()
        fun getBy(ordinal:Int) = VALUES.firstOrNull {
            it.ordinal==ordinal
        }
    }
}
