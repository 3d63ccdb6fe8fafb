package torravel1

/** 写块结果 */
abstract class SaveHandler : BaseHandler() {
    abstract fun onSaved(serialId: Int, writeSuccess: Boolean)
}
