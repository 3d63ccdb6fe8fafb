package callback

/** A job posted to run once (camera.core.impl.l_2 kind 2). */
interface Worker {
    fun execute()
}
