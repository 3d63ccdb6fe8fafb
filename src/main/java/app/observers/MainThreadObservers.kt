package app.observers

import androidx.lifecycle.Observer
import app.cache.TimedCache
import com.soldedex.iso.dbcore.table.record.ToolApplicationTable

/**
 * Observers that ToolRepository keeps on the database for the app's whole run.
 */
object MainThreadObservers {
    /**
     * A change of the tool table drops the cached tool list of each chain it holds, so the next
     * ToolRepository.loadToolApplications reads the table again.
     */
    @JvmField
    val TOOL_APPLICATIONS = Observer<MutableList<ToolApplicationTable>> { apps ->
        apps?.map { it.baseName }?.distinct()?.forEach { TimedCache.cache.remove("tiny_tools_$it") }
    }
}
