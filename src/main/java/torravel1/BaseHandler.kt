package torravel1

import torravel.TorraVelHandler

/**
 * 记忆盒子（协议 4）回复的处理器。基类处理名称回复：交给改名回调后结束本次操作。
 */
open class BaseHandler {
    open fun onName(name: String) {
        TorraVelHandler.stringCallback?.onResult(name)
        TorraVelHandler.reset()
    }
}
