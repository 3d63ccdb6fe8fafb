/*
 * Toggles a wallet row's checkbox, records the new state in the adapter's expandStates keyed by
 * wallet id, and asks the adapter to redraw that row. On HarmonyOS the row gets a full rebind, and
 * elsewhere it gets a rebind carrying the expand payload.
 */
package io.solvotec.application.view.activity

import com.soldedex.iso.dbcore.table.WalletTable
import app.ui.binding.ConstraintListBinding
import app.ui.holder.BindingViewHolder

class AssetToggleAction(
    private val holder: BindingViewHolder<ConstraintListBinding>,
    private val adapter: AssetsTotalActivity.WalletAdapter,
    private val walletTable: WalletTable,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        holder.binding.checkBox.toggle()
        val isChecked = holder.binding.checkBox.isChecked
        adapter.expandStates[walletTable.id] = isChecked

        // HarmonyOS is detected through the brand reported by com.huawei.system.BuildEx
        val isHarmony = try {
            val clazz = Class.forName("com.huawei.system.BuildEx")
            // getOsBrand is called as a static method; on devices without this class the lookup
            // throws, the trace is printed and the result is false.
            val brand = clazz.getMethod("getOsBrand").invoke(clazz)
            "harmony" == brand
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        if (isHarmony) {
            adapter.notifyItemChanged(position)
        } else {
            adapter.notifyItemChanged(position, adapter.expandPayloadKey)
        }
    }
}
