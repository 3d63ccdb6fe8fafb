/*
 * Forwards list callbacks to FindFragment: a click that carries a view opens its collect popup for
 * a DAppDetailTable, and a plain click passes a FindDocument to the view model.
 */
package wallet

import android.view.View

import app.wallet4.FindViewModel

import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.bean.FindDocument

import app.adapter.AdapterHolder

class DAppSearchCallbacks(val parent: FindFragment)
    : AdapterHolder.TabSelectCallback, AdapterHolder.TabItemClickCallback {
    override fun onItemClick(view: View, o: Any?) {
        parent.showCollectPopup(o as DAppDetailTable, view, 1)
    }

    override fun onItemClick(o: Any?) {
        val viewModel = parent.viewModel
        viewModel.handleAction(o as FindDocument)
    }
}
