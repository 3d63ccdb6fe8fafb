package model

import backup.ChainTypeBackupAccount

/**
 * One group row of the backup-account lists: the group item (a chain type), its child accounts
 * and the row's expand / enable / check state. The other property names are the callers' names
 * for the same three values.
 */
class AccountWrapper<G : Any, C> {
    lateinit var group: G
    private var childList: List<C>? = null
    /** As set, else the accounts of a ChainTypeBackupAccount group (the backup screens give only the group). */
    @Suppress("UNCHECKED_CAST")
    var children: List<C>
        get() = childList ?: (if (::group.isInitialized) (group as? ChainTypeBackupAccount)?.accounts as List<C>? else null) ?: emptyList()
        set(value) { childList = value }
    var expanded = false
    var enabled = true
    var isChecked = false
    var type: String? = null

    var data: G
        get() = group
        set(value) { group = value }
    var item: G
        get() = group
        set(value) { group = value }
    var value: G
        get() = group
        set(value) { group = value }
    var account: G
        get() = group
        set(value) { group = value }
    var accounts: List<C>
        get() = children
        set(value) { children = value }
    var checked: Boolean
        @JvmName("getCheckedAlias") get() = isChecked
        @JvmName("setCheckedAlias") set(value) { isChecked = value }
    var selected: Boolean
        get() = isChecked
        set(value) { isChecked = value }
}
