package blerouter

import android.util.SparseArray
import printer.PrintHandler

/**
 * 记下发出后还在等回复的请求（块序号 -> 命令）；handler 处理没人认领的帧。
 */
class MessageRouter {
    @JvmField
    var handler: PrintHandler = PrintHandler.INSTANCE

    @JvmField
    var routeState: RouteState? = RouteState()

    class RouteState {
        @JvmField
        var currentId = -1

        @JvmField
        var pendingId = -1

        @JvmField
        val routes = SparseArray<Int>()
    }

    fun sent(serialId: Int, command: Int) {
        val state = routeState ?: return
        state.pendingId = state.currentId
        state.currentId = serialId
        state.routes.put(serialId, command)
    }

    fun answered(serialId: Int) {
        val state = routeState ?: return
        state.routes.remove(serialId)
        if (state.currentId == serialId) state.currentId = state.pendingId.also { state.pendingId = -1 }
    }
}
