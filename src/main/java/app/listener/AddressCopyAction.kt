/*
 * A zero-argument function object that hands its fixed address to the stored callback.
 */
package app.listener

class AddressCopyAction(private val callback: (String)-> Unit, private val address: String) : ()-> Unit {

    override fun invoke() {
        callback.invoke(address)
    }

}
