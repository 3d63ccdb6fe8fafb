package wallet

// Shows the actions and footer layouts of the find page
class LoadedStateCoroutine(val fragment: FindFragment) : suspend (Any?) -> Unit {

    /**
     * This touches views, so it must run on the main thread.
     */
    override suspend fun invoke(scope: Any?) {
        fragment.binding.actionsLayout.visibility = android.view.View.VISIBLE
        fragment.binding.footerLayout.visibility = android.view.View.VISIBLE
    }

}
