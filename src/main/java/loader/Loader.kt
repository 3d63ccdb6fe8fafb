package loader

/** Something posted to load once (camera.core.impl.l_2 kind 15). */
interface Loader {
    fun load()
}
