package model

/**
 * One group row of the backup-account lists: the group item (a chain type), its child accounts
 * and the row's expand / enable / check state. The other property names are the callers' names
 * for the same three values.
 */
class AccountWrapper<G : Any, C> {
    lateinit var group: G
    var children: List<C> = emptyList()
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
