package tools

/** The last route the jump interceptor let through and when, to drop repeated jumps. */
object ByteArrays {
    @JvmField
    var lastJumpTime = 0L

    @JvmField
    var lastJumpPath: String? = null
}
