/*
 * Picks which stored wallet key to pass to getBuyedeem (type 1) or getSellRam (type 2), given a
 * map from permission name to weight. A key already flagged as selected is used if its weight
 * equals its permission's entry in the map. Otherwise a key whose permission is active or owner
 * with a matching weight is used. If none matches, a dialog lists every key and
 * WalletPublicSelectListener handles the choice. Other type values do nothing.
 */
package com.soldedex.iso.plugin.iost.presenter

import android.text.TextUtils
import com.soldedex.iso.dbcore.table.WalletDataTable
import app.dialog3.PowerSelectDialog

class WalletPublicMapAction(
  private val list: List<WalletDataTable>,
  private val type: Int,
  private val presenter: RamManagePresenter
) : (Map<String, String?>) -> Unit {
  override fun invoke(map: Map<String, String?>) {
    val isChecked = list.filter { it.permissionSelected }
    // Only the first selected key is checked, against the map entry for its own permission.
    if (isChecked.isNotEmpty() && isChecked[0].weight == map[isChecked[0].permission]) {
      when (type) {
        1 -> presenter.getBuyedeem(selectPublics = isChecked[0])
        2 -> presenter.getSellRam(selectPublics = isChecked[0])
      }
    } else {
      // Use a key whose weight matches the account's active or owner permission; otherwise let the user pick one
      val active = map["active"]
      val owner = map["owner"]
      var activePosition = -1
      var ownerPosition = -1
      // Later matches overwrite earlier ones, so the last matching index of each permission wins.
      for (index in list.indices) {
        if (TextUtils.equals(list[index].permission, "active") && list[index].weight == active) {
          activePosition = index
        } else if (TextUtils.equals(list[index].permission, "owner") && list[index].weight == owner) {
          ownerPosition = index
        }
      }
      if (activePosition == -1 && ownerPosition == -1) {
        val listResult = arrayListOf<Pair<String, String>>()
        for (index in list.indices) {
          listResult.add(Pair(list[index].address, list[index].permission))
        }
        val dialogSelect = PowerSelectDialog(listResult)
        dialogSelect.listener = WalletPublicSelectListener(list, dialogSelect, type, presenter)
        dialogSelect.show(presenter.view?.getfragmentManager()!!, "select")
      } else {
        // An active match takes precedence when both permissions matched.
        if (activePosition != -1) {
          val data = list[activePosition]
          when (type) {
            1 -> presenter.getBuyedeem(selectPublics = data)
            2 -> presenter.getSellRam(selectPublics = data)
          }
        } else {
          val data = list[ownerPosition]
          when (type) {
            1 -> presenter.getBuyedeem(selectPublics = data)
            2 -> presenter.getSellRam(selectPublics = data)
          }
        }
      }
    }
  }
}
