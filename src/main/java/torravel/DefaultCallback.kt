/*
 * Declares a BaseHandler subclass that adds and overrides nothing.
 */
package torravel

import torravel1.BaseHandler

class DefaultCallback : BaseHandler() {

}
