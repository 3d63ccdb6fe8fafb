package wallet

import com.soldedex.iso.dbcore.table.record.ToolApplicationTable

/**
 * Callable wrapper that hands this tool list to the fragment's updateToolGrid.
 */
class ToolListUpdateAction(
    val host: AssetsFragment,
    val tools: List<ToolApplicationTable>
) : () -> Unit {

    override fun invoke() {
        host.updateToolGrid(tools)
    }
}
