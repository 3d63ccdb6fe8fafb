package state

/**
 * 记忆盒子（协议 8）状态到分支序号的映射。
 * ordinalOf：读写子状态 1、2、3 依次为 0、1、2；indexOf：操作类型 2 读、3 写、4 电量、5 名称依次为 1 到 4。其余为 -1。
 */
object StateMapper {
    @JvmStatic
    fun ordinalOf(state: Int): Int = if (state in 1..3) state - 1 else -1

    @JvmStatic
    fun indexOf(operationType: Int): Int = if (operationType in 2..5) operationType - 1 else -1
}
