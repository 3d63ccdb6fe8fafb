package observer

import java.util.Observable

/**
 * The one shared java.util.Observable of the address book; the address list drops all its
 * observers when it closes.
 */
class ObservableStore private constructor() {
    val observable = Observable()

    companion object {
        private val instance = ObservableStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
