/*
 * Satisfies ShareUtil.ShareCallback where the share outcome needs no handling.
 */
package app.listener

import app.image.ShareUtil

/**
 * 空操作回调实现。
 * 实现[ShareUtil.ShareCallback]接口，但不执行任何实际操作。
 */
class NoOpCallback : ShareUtil.ShareCallback {
    override fun cancel() {
    }

    override fun success() {
    }
}
