package decoration

import android.content.Context

/**
 * The pinned group header of the backup-account lists: the list's current group row stays drawn
 * at the top (PinnedHeaderDecoration), where PinnedHeaderRecyclerView takes clicks on it.
 */
class SectionDecoration(val context: Context) : PinnedHeaderDecoration()
