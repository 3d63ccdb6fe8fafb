/*
 * Declares a SaveResponseHandler subclass with no members of its own.
 */
package torravel

import welnetro.SaveResponseHandler

class EmptyCallback : SaveResponseHandler() {

}
