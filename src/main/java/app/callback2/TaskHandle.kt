package app.callback2

import graphics.content.ContentHolder

/**
 * 定义任务对象返回的结果
 */
interface TaskHandle {
    /**
     * Lets a caller attach a listener to the task or cancel it.
     */
    fun setListener(listener: ContentHolder)
    fun cancel()
}
