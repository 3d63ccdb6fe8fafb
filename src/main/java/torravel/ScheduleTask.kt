package torravel

/**
 * 开始一次已安排的读写。kind 0（TorraVelHandler）：先读有效块标记 blockId，读到后由 startRead 继续；
 * kind 1（TorraVel）：写操作直接拆块写入，读操作从配置块读起。
 */
class ScheduleTask(private val blockId: Int, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            TorraVelHandler.state = 1
            TorraVelHandler.readBlock(blockId)
        } else if (TorraVel.mode == 1) {
            TorraVel.prepareWrite()
        } else {
            TorraVel.startRead()
        }
    }
}
