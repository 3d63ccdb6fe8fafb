package holder

import java.util.Collections

/**
 * A shared value slot picked by [index]: every ValueHolder of one index reads and writes the same
 * value (AesRsaEncoder keeps the cipher params of the message it last sent in slot 3).
 */
class ValueHolder(private val index: Int) {
    var value: Any?
        get() = values[index]
        set(v) {
            values[index] = v
        }

    companion object {
        private val values: MutableMap<Int, Any?> = Collections.synchronizedMap(HashMap())
    }
}
