package app.dialog3

import android.os.Bundle
import io.reactivex.subjects.PublishSubject

/**
 * The app's event bus that ChoiceDialog and TwoButtonDialog post to. No file of the first commit subscribes to
 * it, so a posted event reaches no screen yet.
 */
class RxBus {
    private val events = PublishSubject.create<Event>().toSerialized()

    fun send(event: Event) = events.onNext(event)

    /** TwoButtonDialog's form; nothing in the code tells it apart from [send]. */
    fun send2(event: Event) = send(event)

    companion object {
        @JvmField
        val default = RxBus()
    }
}

/** What happened ([action], one of [EventAction]) and its extras. */
class Event(val action: Int, val extras: Bundle? = null)

object EventAction {
    const val ACTION_START_SCAN = 1
    const val ACTION_SELECT_PICTURES_2 = 2
    const val ACTION_MNEMONIC_IMPORT = 3
    const val ACTION_CLOSE_BINDING_TOAST = 4
}
