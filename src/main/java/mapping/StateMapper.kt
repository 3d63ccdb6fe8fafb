package mapping

/**
 * 记忆盒子（协议 4）读写子状态到分支序号的映射：状态 1、2、3 依次为 0、1、2，其余为 -1。
 */
object StateMapper {
    @JvmStatic
    fun ordinal(state: Int): Int = if (state in 1..3) state - 1 else -1
}
