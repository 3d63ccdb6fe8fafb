/*
 * Wraps any value, null included, and prints it as Empty[value].
 */
package app.flow

import kotlin.jvm.JvmField

class EmptyBox(@JvmField val value: Any?) {
    override fun toString(): String = "Empty[$value]"
}
