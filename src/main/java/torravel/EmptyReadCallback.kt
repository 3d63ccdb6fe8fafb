/*
 * Declares a BaseReadHandler subclass with no body of its own.
 */
package torravel

import welnetro.BaseReadHandler

class EmptyReadCallback : BaseReadHandler()
