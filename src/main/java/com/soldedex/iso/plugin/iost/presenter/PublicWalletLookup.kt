/*
 * Chooses which stored key entry signs a pledge-resources request, given a map from permission
 * name to weight. The entry already marked selected is used if its weight matches the map.
 * Otherwise the code searches for active or owner entries whose weight matches. When none match, a
 * PowerSelectDialog lists every address and permission, and PublicWalletSelectListener carries the
 * choice on to getPledgeResources.
 */
package com.soldedex.iso.plugin.iost.presenter

import android.text.TextUtils
import app.dialog3.PowerSelectDialog
import com.soldedex.iso.dbcore.table.WalletDataTable
import kotlin.jvm.internal.Ref

internal class PublicWalletLookup(
    private val items: List<WalletDataTable>,
    private val presenter: CpuNetManagePresenter,
    private val type: Int
) : Function1<Map<String, String>, Unit> {

    override fun invoke(map: Map<String, String>) {
        val table = items.firstOrNull { it.permissionSelected }
        // A permission missing from the map yields null, so the selected entry is only reused when
        // its weight equals that lookup.
        if (table != null && table.weight == map[table.permission]) {
            presenter.getPledgeResources(table, type)
        } else {
            val activeWeight = map["active"]
            val ownerWeight = map["owner"]
            var activeIndex = -1
            var ownerIndex = -1
            val selectPublics = Ref.ObjectRef<WalletDataTable?>()
            // Later matches overwrite earlier ones, so the last matching active and the last
            // matching owner entry are kept.
            for (i in items.indices) {
                if (TextUtils.equals(items[i].permission, "active") && items[i].weight == activeWeight) {
                    activeIndex = i
                } else if (TextUtils.equals(items[i].permission, "owner")
                    && items[i].weight == ownerWeight
                ) {
                    ownerIndex = i
                }
            }
            // Example: with active weight 1 in the map and no entry holding "active" with weight 1
            // and no owner match, the user picks manually.
            if (activeIndex == -1 && ownerIndex == -1) {
                val accountArrayList = ArrayList<Pair<String, String>>()
                for (i in items.indices) {
                    accountArrayList.add(Pair(items[i].address, items[i].permission))
                }
                val dialogSelect = PowerSelectDialog(accountArrayList)
                dialogSelect.listener =
                    PublicWalletSelectListener(selectPublics, items, dialogSelect, presenter, type)
                // Throws if the view is null.
                dialogSelect.show(presenter.view?.getfragmentManager()!!, "select")
            } else {
                // An active match wins over an owner match when both exist.
                if (activeIndex != -1) {
                    selectPublics.element = items[activeIndex]
                    presenter.getPledgeResources(items[activeIndex], type)
                } else {
                    selectPublics.element = items[ownerIndex]
                    presenter.getPledgeResources(items[ownerIndex], type)
                }
            }
        }
    }
}
