/*
 * Picks the inputs and the change address for a transfer. pickUnusedAddress returns the
 * ChangeAddressPolicy that FeeAwareSelector.estimateSize reads to size the change output.
 * AddressSelector instead takes only a legacy flag for change. Both selectors sort UTXOs by value,
 * largest first, and prefer one UTXO that covers the target, the fee and a 546-sat change floor.
 * Otherwise they build a greedy combination, and an empty list means no choice was found. Byte
 * sizes come from a fixed per-script table (148 P2PKH, 91 P2SH, 68 P2WPKH), which filterAboveCost
 * also uses to drop inputs that cost more to spend than they hold.
 */
package app.transfer

import app.config.AppConstants.NETWORK_PARAMETERS as networkParams
import app.wallet.keys.WalletAddressUtil
import org.bitcoinj.core.Address
import org.bitcoinj.core.UTXO as Utxo
import org.bitcoinj.script.Script.ScriptType
import org.bitcoinj.script.ScriptPattern.isP2PKH as isLegacy
import org.bitcoinj.script.ScriptPattern.isP2WPKH as isNative
import org.bitcoinj.script.ScriptPattern.isP2SH as isNested
import com.soldedex.iso.dbcore.table.WalletTable
import org.bitcoinj.core.Coin

/**
 * UTXO选择策略，用于根据不同策略选择UTXO组合。
 *
 * 提供两种选择模式：
 * 1. [AddressSelector]：基于指定地址选择UTXO；
 * 2. [FeeAwareSelector]：自动选择UTXO，按照手续费估算组合输入集合。
 */
object UtxoSelector {

    /**
     * 自动选择没有用过的地址
     */
    fun pickUnusedAddress(walletTable: WalletTable, allUTXOList: List<Utxo>): ChangeAddressPolicy {
        val wallets = walletTable.queryWalletData()
        // A wallet with non-blank data and no mnemonic counts as imported. Any such wallet yields
        // Auto, which FeeAwareSelector.estimateSize sizes as the first input's own address.
        val hasImported = wallets.any { it.data.isNotBlank() && it.mnemonic.isNullOrBlank() }
        if (hasImported) {
            return ChangeAddressPolicy.Auto
        }
        val changeAddresses = WalletAddressUtil.sharedInstance.getChangeAddresses(walletTable)
        if (changeAddresses.isNotEmpty()) {
            // A change address counts as used when any UTXO's script decodes to it.
            val allUTXOAddresses = allUTXOList.map { it.script.getToAddress(networkParams, false).toString() }
                .toSet()
            // Change addresses are tried in the order getChangeAddresses returns them, and the
            // first one holding no UTXO is chosen.
            changeAddresses.forEach {
                val hasUsed = allUTXOAddresses.contains(it)
                if (!hasUsed) {
                    return ChangeAddressPolicy.Privacy(Address.fromString(networkParams, it))
                }
            }
            // Every change address already holds a UTXO, so one of them is picked at random.
            val randomIndex = changeAddresses.random()
            return ChangeAddressPolicy.Privacy(Address.fromString(networkParams, randomIndex))
        } else {
            // With no change addresses, accountName is parsed as the single change address, and
            // Address.fromString throws if that string is not a valid address for the network.
            return ChangeAddressPolicy.Single(Address.fromString(networkParams, walletTable.accountName))
        }
    }

    /**
     * 从 allUtxo 中保留面值大于花费它所需手续费的 UTXO。
     *
     * @param allUtxo    当前可用的 UTXO 列表
     * @param minerFeeRate 每字节手续费率
     * @return  过滤后可花费的 UTXO 列表；不修改原列表，且保持原有顺序
     */
    fun filterAboveCost(allUtxo: List<Utxo>, minerFeeRate: Long): List<Utxo> {
        if (allUtxo.isEmpty()) return emptyList()
        // Example at 10 sat/byte: a P2WPKH input costs 68 × 10 = 680 sat. A 680-sat UTXO is
        // dropped and a 681-sat one is kept. UTXOs with unrecognized scripts are always dropped.
        return allUtxo.filterNot { utxo ->
            val inputSize = when {
                // These are the same per-script input sizes that both estimateSize methods use.
                isLegacy(utxo.script) -> 148
                isNested(utxo.script) -> 91
                isNative(utxo.script) -> 68
                else -> 0 // fallback
            }
            if (inputSize > 0) {
                // 如果这个 UTXO 的面值 ≤ 花费它的成本，就屏蔽
                utxo.value.value <= (inputSize * minerFeeRate)
            } else {
                // 无法识别的脚本类型，直接屏蔽
                true
            }
        }
    }


    /**
     * 地址解析工具方法，解析失败返回 null。
     */
    fun parseAddress(address: String?): Address? = try {
        // Any Throwable raised by fromString, such as for a malformed string, becomes null.
        Address.fromString(networkParams, address)
    } catch (e: Throwable) {
        null
    }

    object FeeAwareSelector {
        /**
         * 判断加入当前UTXO后，是否能满足目标金额 + 手续费 + 找零最低金额（546Satoshi）。
         *
         * @param recipientIsLegacy 接收方是否为传统地址。
         * @param changePolicy 找零策略。
         * @return 是否满足条件。
         */
        fun hasEnoughWithInput(
            target: Coin,
            minerFeeRate: Long,
            currentInputs: List<Utxo>,
            candidate: Utxo,
            recipientIsLegacy: Boolean,
            changePolicy: ChangeAddressPolicy?,
        ): Boolean {
            // The candidate goes onto a copy, so currentInputs is left unchanged and reduce never
            // sees an empty list.
            val updatedInputs = currentInputs.toMutableList().apply { add(candidate) }
            val totalInputValue = updatedInputs.map { it.value }.reduce { acc, coin -> acc.add(coin) }
            val minerFee = FeeAwareSelector.estimateSize(
                inputList = updatedInputs,
                recipientIsLegacy = recipientIsLegacy,
                changePolicy = changePolicy,
            ) * minerFeeRate
            // The 546-sat floor is added to the target and the fee, so any combination that would
            // leave less change than that is rejected.
            val requiredAmount = target.add(Coin.valueOf(minerFee)).add(Coin.valueOf(546))
            return totalInputValue.value >= requiredAmount.value
        }

        /**
         * 判断仅该 UTXO 是否足以覆盖目标金额加手续费与最小找零额。
         *
         * @param target 目标发送金额。
         * @param minerFeeRate 每字节手续费。
         * @param input 单个 UTXO。
         * @param recipientIsLegacy 接收方是否为传统地址。
         * @param changePolicy 找零策略。
         * @return 是否足以独立支付。
         */
        fun isSufficientAlone(
            target: Coin,
            minerFeeRate: Long,
            input: Utxo,
            recipientIsLegacy: Boolean,
            changePolicy: ChangeAddressPolicy?,
        ): Boolean {
            // Example at 1 sat/byte with one P2WPKH input, a non-legacy recipient and a P2WPKH
            // change address: the size is 68+32+32+10+1 = 143, so the input must hold at least
            // target + 689 sat.
            val fee = estimateSize(listOf(input), recipientIsLegacy, changePolicy) * minerFeeRate
            val requiredAmount = target.add(Coin.valueOf(fee)).add(Coin.valueOf(546))
            return input.value.value >= requiredAmount.value
        }

        /**
         * 估算交易大小（含输入、输出、签名长度）。
         *
         * @param inputList 输入列表。
         * @param recipientIsLegacy 是否为传统地址（决定输出大小）。
         * @param changePolicy 找零策略。
         * @return 预估交易字节数。
         */
        fun estimateSize(
            inputList: List<Utxo>,
            recipientIsLegacy: Boolean,
            changePolicy: ChangeAddressPolicy?
        ): Long {
            var totalInputSize = 0L

            // Inputs with unrecognized scripts add 0 bytes here.
            inputList.forEach { utxo ->
                val script = utxo.script
                val size = when {
                    isLegacy(script) -> 148
                    isNested(script) -> 91
                    isNative(script) -> 68
                    else -> 0
                }
                totalInputSize += size
            }

            val outputRecipientSize = if (recipientIsLegacy) 34 else 32
            var totalEstimatedSize = totalInputSize + outputRecipientSize

            // A null policy adds no change output.
            if (changePolicy != null) {
                // Auto takes the first input's address, so with Auto the inputList must not be
                // empty or first() throws.
                val address: Address = when (changePolicy) {
                    is ChangeAddressPolicy.Auto -> inputList.first().script.getToAddress(networkParams, false)
                    is ChangeAddressPolicy.Privacy -> changePolicy.address
                    is ChangeAddressPolicy.Single -> changePolicy.address
                }

                // Only a P2PKH change address is counted as 34 bytes; every other script type,
                // P2SH included, is counted as 32.
                val outputSize = when (address.outputScriptType) {
                    ScriptType.P2PKH -> 34
                    else -> 32
                }

                totalEstimatedSize += outputSize
            }

            // On top of the 10 fixed bytes, the size adds one byte per input.
            return totalEstimatedSize + 10 + inputList.size // 10为版本+locktime等附加字段
        }

        /**
         * 智能选择最佳 UTXO 组合，根据手续费和可支付性优化。
         *
         * @param target 交易目标金额。
         * @param minerFeeRate 当前设定的每字节手续费。
         * @param allUtxo 可用 UTXO 列表。
         * @param recipientIsLegacy 接收方是否为传统地址。
         * @param changePolicy 找零地址策略。
         * @return 返回最优选中的 UTXO 列表。
         */
        fun selectUtxos(
            target: Coin,
            minerFeeRate: Long,
            allUtxo: List<Utxo>,
            recipientIsLegacy: Boolean,
            changePolicy: ChangeAddressPolicy,
        ): List<Utxo> {
            // An empty UTXO list or a non-positive target returns an empty list at once.
            if (allUtxo.isEmpty() || target <= Coin.ZERO) return emptyList()

            // After the descending sort, first is the largest UTXO, and if even it cannot pay
            // alone a combination is needed.
            val sorted = allUtxo.sortedByDescending { it.value }
            val first = sorted.first()

            return if (isSufficientAlone(target, minerFeeRate, first, recipientIsLegacy, changePolicy)) {
                var lastSufficient = first
                // The loop walks down while each next UTXO still pays alone and stops at the first
                // one that does not, keeping the last one that passed. Example at 1 sat/byte,
                // target 1000, P2WPKH inputs 5000, 3000, 1500 and P2WPKH change: each needs 1689,
                // so 5000 and 3000 pass, 1500 fails, and [3000] is returned.
                for (i in 1 until sorted.size) {
                    val candidate = sorted[i]
                    if (isSufficientAlone(target, minerFeeRate, candidate, recipientIsLegacy, changePolicy)) {
                        lastSufficient = candidate
                    } else break
                }
                listOf(lastSufficient)
            } else {
                // UTXOs are added largest first until adding one more would cover the requirement.
                val selected = mutableListOf(first)
                for (i in 1 until sorted.size) {
                    val candidate = sorted[i]
                    if (hasEnoughWithInput(target, minerFeeRate, selected, candidate, recipientIsLegacy, changePolicy)) {
                        // If the last UTXO completes the sum, there is no smaller one left to try,
                        // so it is taken.
                        if (i == sorted.lastIndex) {
                            selected.add(candidate)
                            return selected
                        }

                        val next = sorted[i + 1]
                        // When the next, smaller UTXO would also complete the sum, the current one
                        // is skipped without being added, so the smallest completing UTXO is
                        // chosen. Example at 1 sat/byte, target 10000, P2WPKH inputs 8000, 5000,
                        // 3000, 1000 and P2WPKH change: two inputs need 10758. 8000+5000 and
                        // 8000+3000 both pass while 8000+1000 fails, so [8000, 3000] is returned.
                        if (hasEnoughWithInput(target, minerFeeRate, selected, next, recipientIsLegacy, changePolicy)) {
                            continue
                        }

                        selected.add(candidate)
                        return selected
                    } else {
                        // A UTXO that does not complete the sum is added, and accumulation goes on
                        // with the next one.
                        selected.add(candidate)
                    }
                }
                // Reached only after every UTXO was added and the total still fell short,
                // including when there is just one UTXO.
                emptyList()
            }
        }
    }

    // ============================================================
    // Address-Based Selector：根据用户指定的发送地址选择 UTXO
    // ============================================================

    object AddressSelector {
        /**
         * This is the same test as FeeAwareSelector.hasEnoughWithInput, but the change output is
         * sized from a legacy flag rather than a policy.
         */
        fun hasEnoughWithInput(
            target: Coin,
            minerFeeRate: Long,
            currentInputs: List<Utxo>,
            candidate: Utxo,
            recipientIsLegacy: Boolean,
            changeIsLegacy: Boolean
        ): Boolean {
            val updatedInputs = currentInputs.toMutableList().apply { add(candidate) }
            val totalInputValue = updatedInputs.map { it.value }.reduce { acc, coin -> acc.add(coin) }
            val minerFee = estimateSize(updatedInputs, recipientIsLegacy, changeIsLegacy) * minerFeeRate
            val requiredAmount = target.add(Coin.valueOf(minerFee)).add(Coin.valueOf(546))
            return totalInputValue.value >= requiredAmount.value
        }

        fun isSufficientAlone(
            target: Coin,
            minerFeeRate: Long,
            input: Utxo,
            recipientIsLegacy: Boolean,
            changeIsLegacy: Boolean
        ): Boolean {
            val fee = estimateSize(listOf(input), recipientIsLegacy, changeIsLegacy) * minerFeeRate
            val requiredAmount = target.add(Coin.valueOf(fee)).add(Coin.valueOf(546))
            return input.value.value >= requiredAmount.value
        }

        fun estimateSize(inputList: List<Utxo>, recipientIsLegacy: Boolean, changeIsLegacy: Boolean): Long {
            var totalInputSize = 0L

            inputList.forEach { utxo ->
                val script = utxo.script
                val size = when {
                    isLegacy(script) -> 148
                    isNested(script) -> 91
                    isNative(script) -> 68
                    else -> 0
                }
                totalInputSize += size
            }

            // A recipient output and a change output are always counted, 34 bytes each when legacy
            // and 32 otherwise.
            val outputSize = (if (recipientIsLegacy) 34 else 32) + (if (changeIsLegacy) 34 else 32)
            // Example with one P2WPKH input and neither output legacy: 68+64+32+10+1 = 175 bytes.
            return totalInputSize + outputSize + 32 + 10 + inputList.size
        }

        /**
         * 选取对应地址下可用UTXO。
         *
         * @param from 指定发送地址。
         * @param target 交易金额。
         * @param minerFeeRate 当前手续费率。
         * @param allUtxo 所有UTXO列表。
         * @param recipientIsLegacy 接收方是否为传统地址。
         * @param changeIsLegacy 找零地址是否为传统地址。
         * @return 选择结果列表。
         */
        fun selectUtxosFromAddress(
            from: String,
            target: Coin,
            minerFeeRate: Long,
            allUtxo: List<Utxo>,
            recipientIsLegacy: Boolean,
            changeIsLegacy: Boolean
        ): List<Utxo> {
            if (allUtxo.isEmpty() || target <= Coin.ZERO) return emptyList()

            val byFrom = allUtxo.filter {
                // A UTXO is kept only if its script decodes to exactly the from string, so from
                // must match the form Address.toString produces.
                it.script.getToAddress(networkParams, false).toString() == from
            }
            // If no UTXO sits at from, the result is empty.
            if (byFrom.isEmpty()) return emptyList()

            val sorted = byFrom.sortedByDescending { it.value }
            val first = sorted.first()

            // The single-input search runs only over UTXOs at from and uses the same stopping rule
            // as FeeAwareSelector.selectUtxos.
            return if (isSufficientAlone(target, minerFeeRate, first, recipientIsLegacy, changeIsLegacy)) {
                var lastSufficient = first
                for (i in 1 until sorted.size) {
                    val candidate = sorted[i]
                    if (isSufficientAlone(target, minerFeeRate, candidate, recipientIsLegacy, changeIsLegacy)) {
                        lastSufficient = candidate
                    } else break
                }
                listOf(lastSufficient)
            } else {
                // The combination starts with the largest UTXO at from. Further candidates come
                // from allUtxo with that one removed, sorted descending, and the
                // skip-if-next-also-suffices rule of FeeAwareSelector.selectUtxos applies.
                val selected = mutableListOf(first)
                val remainingUtxo = allUtxo.toMutableList()
                remainingUtxo.remove(first)
                val sortedAllUtxo = remainingUtxo.sortedByDescending { it.value }
                for (idx in sortedAllUtxo.indices) {
                    val candidate = sortedAllUtxo[idx]
                    if (hasEnoughWithInput(target, minerFeeRate, selected, candidate, recipientIsLegacy, changeIsLegacy)) {
                        if (idx == sortedAllUtxo.lastIndex) {
                            selected.add(candidate)
                            return selected
                        }

                        val nextUtxo = sortedAllUtxo[idx + 1]
                        if (hasEnoughWithInput(target, minerFeeRate, selected, nextUtxo, recipientIsLegacy, changeIsLegacy)) continue
                        selected.add(candidate)
                        return selected
                    } else {
                        selected.add(candidate)
                    }
                }
                // An empty result means the added candidates never covered the target, the fee and
                // the 546-sat floor.
                emptyList()
            }
        }
    }
}
