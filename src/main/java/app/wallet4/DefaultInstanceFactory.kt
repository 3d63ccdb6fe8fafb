/*
 * Supplies a new, empty ChainAccountList each time it is invoked.
 */
package app.wallet4

object DefaultInstanceFactory : Function0<ChainAccountList> {
    override fun invoke(): ChainAccountList {
        return ChainAccountList()
    }
}
