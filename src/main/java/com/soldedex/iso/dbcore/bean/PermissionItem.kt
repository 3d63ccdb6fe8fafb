/*
 * Holds one permission entry for an account, with its key, name and weight.
 */
package com.soldedex.iso.dbcore.bean

data class PermissionItem(val account: String, val key: String, val name: String, val weight: Long)
