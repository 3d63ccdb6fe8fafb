/*
 * Holds string pairs grouped by BTC address type (legacy, nested, native), each split into
 * receiving and change lists, plus one USDT pair and a combined list.
 */
package app.transfer

data class BtcAddrPathPair(
    val legacyPairs: List<Pair<String, String>>,
    val legacyChangePairs: List<Pair<String, String>>,
    val nestedPairs: List<Pair<String, String>>,
    val nestedChangePairs: List<Pair<String, String>>,
    val nativePairs: List<Pair<String, String>>,
    val nativeChangePairs: List<Pair<String, String>>,
    val usdtPair: Pair<String, String>,
    val allPairs: List<Pair<String, String>>,
)
