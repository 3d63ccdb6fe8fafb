package app.listener

/**
 * What the import-select fragments report to their host screen (NewImportSelectActivity): back pressed on
 * a fragment, the import flow done, or a fall-back to the other fragment.
 */
interface NewImportEventListener {
    fun onBackRequested()

    /** The primary fragment's import button: go on to the import options. */
    fun onImportClick()

    fun onSuccess()

    fun onFailure()
}
