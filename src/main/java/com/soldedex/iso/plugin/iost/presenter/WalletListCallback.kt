/*
 * Picks which wallet permission entry will sign a transfer, given a map from permission name to
 * required weight. A previously selected entry wins if its weight still matches. Otherwise an
 * "active" match is preferred over an "owner" match. When neither matches, a dialog lists every
 * entry's address and permission so the user can choose. Whichever entry is resolved here is
 * stored as the view's selectPublic before getConfirm is called.
 */
package com.soldedex.iso.plugin.iost.presenter

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.dialog3.PowerSelectDialog
import com.soldedex.iso.dbcore.table.WalletDataTable

/**
 * Callback for wallet list selection
 */
class WalletListCallback(
    private val data: List<WalletDataTable>,
    private val presenter: TransferPresenter
) : Function1<Map<String, String>, Unit> {

    override fun invoke(map: Map<String, String>) {
        // Takes the first entry flagged permissionSelected, or null when none is flagged.
        val item = data.stream().filter { walletDataTable: WalletDataTable -> walletDataTable.permissionSelected }.findFirst().orElse(null)
        if (item != null && item.weight == map[item.permission]) {
            presenter.view?.selectPublic = item
            presenter.view?.getConfirm()
            return
        }

        val active = map["active"]
        val owner = map["owner"]

        var activeIndex = -1
        var ownerIndex = -1
        val size = data.size
        // Later matches overwrite earlier ones, so each index ends up holding the last matching
        // row of its kind.
        for (a in 0 until size) {
            if (TextUtils.equals(data[a].permission, "active") && data[a].weight == active) {
                activeIndex = a
            } else if (TextUtils.equals(data[a].permission, "owner") && data[a].weight == owner) {
                ownerIndex = a
            }
        }

        if (activeIndex == -1 && ownerIndex == -1) {
            val list: ArrayList<Pair<String, String>> = ArrayList()
            val dataListSize = data.size
            for (a in 0 until dataListSize) {
                list.add(Pair(data[a].address, data[a].permission))
            }

            val powerSelectDialog = PowerSelectDialog(list)
            powerSelectDialog.listener =
                WalletSelectListener(
                    presenter,
                    data,
                    powerSelectDialog
                )
            powerSelectDialog.show(
                (presenter.view as AppCompatActivity).supportFragmentManager,
            "select"
            )
        } else if (activeIndex != -1) {
            presenter.view?.selectPublic = data[activeIndex]
            presenter.view?.getConfirm()
        } else {
            presenter.view?.selectPublic = data[ownerIndex]
            presenter.view?.getConfirm()
        }
    }
}
