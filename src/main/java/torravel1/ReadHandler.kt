package torravel1

/** 读块结果：data 为拼好的块 */
abstract class ReadHandler : BaseHandler() {
    abstract fun onRead(serialId: Int, data: ByteArray, readSuccess: Boolean)
}
