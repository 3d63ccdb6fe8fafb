package app.callback2

import graphics.content.ContentHolder

/**
 * 定义任务对象返回的结果
 */
interface TaskHandle {
    /**
     * Called with the box once it is connected; cancel when it could not be.
     */
    fun onConnected(bleDevice: ContentHolder)
    fun cancel()
}
