/*
 * Returns the first element of a string pair; instance is one shared mapper.
 */
package app.config

class FirstOfPairMapper : Function1<Pair<String, String>, CharSequence> {
    override fun invoke(p1: Pair<String, String>): CharSequence = p1.first

    companion object {
        val instance = FirstOfPairMapper()
    }
}
