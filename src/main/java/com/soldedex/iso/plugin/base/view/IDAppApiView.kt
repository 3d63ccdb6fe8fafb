/*
 * Declares the web DApp bridge screen. It exposes a title and URL and accepts JavaScript
 * callbacks, a refresh request and a referer.
 */
package com.soldedex.iso.plugin.base.view

interface IDAppApiView : IBaseView {
    fun getDappTitle(): String?
    fun getUrl(): String?
    fun callbackJSCode(jsMethod: String)
    /**
     * callbackJSArray accepts a null response, while callbackJs takes untyped non-null request and
     * response objects.
     */
    fun callbackJSArray(method: String, response: String?)
    fun callbackJs(request: Any, response: Any)
    fun refresh()
    fun setReferer(referer: String)
}
