package app.wallet.api

import java.io.File

// files whose names contain "format" sort last
class DirScriptFileComparator<T> : java.util.Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(
            DAppInjectScriptHelper.hasFormatSpecifier(o1.name),
            DAppInjectScriptHelper.hasFormatSpecifier(o2.name)
        )
    }
}
