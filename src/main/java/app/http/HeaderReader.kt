/*
 * Reads header lines until an empty one and splits each line into a name and a value. It collects
 * them into a built result.
 */
package app.http

import gf.g_2
import se.r_2
import java.io.IOException

class HeaderReader(
    private val source: g_2) {
    // Byte budget shared by all header lines
    private var remaining: Long = 262144


    @Throws(IOException::class)
    fun readHeaders(): r_2 {
        val result = r_2.a_2()
        while (true) {
            val line = source.i(remaining)
            remaining -= line.length.toLong()
            if (line.isEmpty()) {
                break
            }
            // The search starts at index 1, so a leading colon never ends a name. For example,
            // "Host: a" gives the name "Host" and the value " a", with its space kept.
            val index = line.indexOf(':', 1)
            if (index != -1) {
                result.b(line.substring(0, index), line.substring(index + 1))
            } else if (line[0] == ':') {
                result.b("", line.substring(1))
            } else {
                result.b("", line)
            }
        }
        return result.c()
    }
}
