package errorinfo

/**
 * 记忆盒子请求失败的原因。
 */
class ErrorInfo(@JvmField val code: Int, @JvmField val message: String) {
    override fun toString() = "$code: $message"
}
