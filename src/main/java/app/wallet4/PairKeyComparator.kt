/*
 * Orders (String, Double) pairs by their string key alone, using natural string order. The Double
 * value and the type parameter T play no part.
 */
package app.wallet4

import kotlin.comparisons.compareValues

class PairKeyComparator<T> : Comparator<Pair<String, Double>> {
    override fun compare(o1: Pair<String, Double>, o2: Pair<String, Double>): Int {
        val (key1, value1) = o1
        val (key2, value2) = o2
        return compareValues(key1, key2)
    }
}
