/*
 * Carries a single boolean audit result.
 */
package com.soldedex.iso.netcore.bean

data class ChannelStatus(val auditResult: Boolean)
