package net

/** Helpers of the RPC ping job (camera.core.impl.l_2 kind 8): collect ping's output, read its round-trip time. */
object BleConnection {
    private val TIME = Regex("time=([0-9.]+ ms)")

    /** Appends one output line. */
    @JvmStatic
    fun append(buffer: StringBuffer, line: String) {
        buffer.append(line).append('\n')
    }

    /** "64 bytes from h: icmp_seq=1 ttl=52 time=12.7 ms" gives "12.7 ms"; a line without a time gives null. */
    @JvmStatic
    fun getPingTime(line: String): String? = TIME.find(line)?.groupValues?.get(1)
}
