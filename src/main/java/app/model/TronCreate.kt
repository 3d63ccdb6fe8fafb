/*
 * Wraps a TRON node service for reading account, resource and token data and for building, signing
 * and broadcasting transactions. Read methods need only an address, but signing, transfers and
 * unfreezing need a TronAccount, which only the private-key constructor sets. Every write path
 * goes through broadcastTransaction, which signs the node-built transaction in place and then
 * submits it. Each call sends a blocking request through TronServiceFactory.getCurrentService()
 * and casts quickBody() to the expected response type.
 */
package app.model

import app.address.ContractCall
import app.api2.TronServiceFactory
import org.web3j.utils.Numeric
import io.solvotec.jeos.crypto.util.HexUtils
import app.validator.AddressValidator
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.bean.tron.bean.BalanceResponse
import com.soldedex.iso.netcore.bean.tron.bean.BodyCreateTransaction
import com.soldedex.iso.netcore.bean.tron.bean.BodyGetAccount
import com.soldedex.iso.netcore.bean.tron.bean.BodyGetAccountResource
import com.soldedex.iso.netcore.bean.tron.bean.BodyTransferAsset
import com.soldedex.iso.netcore.bean.tron.bean.BodyTriggerConstantContract
import com.soldedex.iso.netcore.bean.tron.bean.BodyTriggerSmartContract
import com.soldedex.iso.netcore.bean.tron.bean.BodyUnFreezeBalance
import com.soldedex.iso.netcore.bean.tron.bean.CommonResponse
import com.soldedex.iso.netcore.bean.tron.bean.ResourceResponse
import com.soldedex.iso.netcore.bean.tron.response.AccountResourceResponse
import com.soldedex.iso.netcore.bean.tron.response.AccountResponse
import com.soldedex.iso.netcore.bean.tron.response.AccountV1Response
import com.soldedex.iso.netcore.bean.tron.response.BroadcastResponse
import com.soldedex.iso.netcore.bean.tron.response.ContractResponse
import com.soldedex.iso.netcore.bean.tron.response.Transaction
import com.soldedex.iso.netcore.bean.tron.response.TriggerConstantContractResponse
import com.soldedex.iso.netcore.bean.tron.response.UnFreezeBalanceResponse
import org.spongycastle.util.encoders.Hex
import java.math.BigDecimal
import java.math.BigInteger

class TronCreate() {

    /**
     * Stays null when the no-argument constructor is used, and then signTransaction, transfer2 and
     * unfreezeBalance fail their checkNotNull.
     */
    var tronAccount: TronAccount? = null

    constructor(privateKey: String) : this() {
        tronAccount = TronAccount(privateKey)
    }

    /**
     * The request is built with the flag set to true, matching the other Body* requests in this
     * class.
     */
    fun getAccount(address: String): AccountResponse? {

        val accountByGet = BodyGetAccount(address, true)
        val response = TronServiceFactory.getCurrentService().getAccount(accountByGet).execute()
        return response.quickBody() as AccountResponse?
    }

    /**
     * Builds the extra map that transfer2 expects, with "amount" stored as a BigDecimal so that
     * transfer2's cast succeeds.
     */
    fun buildAmountParams(amount: BigDecimal): HashMap<String, Any> {
        val param = HashMap<String, Any>()
        param["amount"] = amount
        return param
    }


    fun getBalance(address: String): BalanceResponse {

        val accountInfo = getAccountInfo(address)
        // A missing response or an empty data list gives a BalanceResponse with all three fields
        // null rather than an error.
        val accountV1 = accountInfo?.data?.getOrNull(0) ?: return BalanceResponse(null, null, null)
        return BalanceResponse(accountV1.balance, accountV1.trc10Map, accountV1.trc20Map)

    }

    /**
     * The caller's own address is both the caller and the balanceOf argument, so this reads that
     * address's balance on the given contract.
     */
    fun getTokenBalance(address: String, contract: String): String? {
        val body = BodyTriggerConstantContract(
            HexUtils.toHex(ContractCall.decodeBase58Check(address)),
            HexUtils.toHex(ContractCall.decodeBase58Check(contract)),
            "balanceOf(address)",
            ContractCall.to32Bytes(address)
        )

        val response = TronServiceFactory.getCurrentService().triggerConstantContract(body).execute()
        val data: TriggerConstantContractResponse? = response.quickBody() as TriggerConstantContractResponse?
        if (data?.getConstantResult() == null || data.getConstantResult().isEmpty()) return null

        val v = data.getConstantResult()?.firstOrNull() ?: "0"
        // The first result is a hex word. For example "0f4240" parses to 1000000, which is
        // returned as the decimal string "1000000".
        var e = BigInteger(v, 16)

        return e.toString()
    }


    fun getResource(address: String): ResourceResponse? {
        // Fails with IllegalStateException on an invalid address before any request is sent.
        check(AddressValidator.isValid(address))
        val resourceByGet = BodyGetAccountResource(address, true)
        val usage = checkNotNull(
            TronServiceFactory.getCurrentService().getAccountResource(resourceByGet).execute().quickBody() as AccountResourceResponse?
        )

        // A second request fetches the account so that frozen balances can be merged with the
        // usage figures. Any missing frozen fields default to 0.
        val account = checkNotNull(getAccount(address))
        val frozenForBandwidth: Long = account.frozen?.firstOrNull()?.frozenBalance ?: 0L
        val frozenForEnergy: Long = account.accountResource?.frozenBalanceForEnergy?.frozenBalance ?: 0L
        val frozenForEnergyExpireTime: Long = account.accountResource?.frozenBalanceForEnergy?.expireTime ?: 0L
        val frozenForBandwidthExpireTime: Long = account.frozen?.firstOrNull()?.expireTime ?: 0L
        val delegatedFrozenForBandwidth: Long? = account.getAcquiredDelegatedFrozenBalanceForBandwidth()
        val delegatedFrozenForEnergy: Long = account.accountResource?.acquiredDelegatedFrozenBalanceForEnergy ?: 0L
        val totalBandwidth = usage.freeNetLimit + usage.netLimit
        val totalEnergy = usage.energyLimit
        // Remaining bandwidth is free plus staked limit minus freeNetUsed. For example 600 + 0 -
        // 100 gives 500.
        val remainBandwidth = usage.freeNetLimit + usage.netLimit - usage.freeNetUsed
        val remainEnergy = usage.energyLimit - usage.energyUsed
        // Network limit divided by total weight, with the weight raised to at least 1 to avoid
        // division by zero, and floored to the TRON precision. For example 100 / 3 at precision 6
        // gives 33.333333.
        val expectedBandWidth = BigDecimal(usage.totalNetLimit).divide(
            BigDecimal(usage.totalNetWeight.coerceAtLeast(1)),
            Token.TRON.precision, BigDecimal.ROUND_FLOOR
        )
        val expectedEnergy = BigDecimal(usage.totalEnergyLimit).divide(
            BigDecimal(usage.totalEnergyWeight.coerceAtLeast(1)),
            Token.TRON.precision, BigDecimal.ROUND_FLOOR
        )
        return ResourceResponse(
            frozenForBandwidth, frozenForEnergy, frozenForEnergyExpireTime, frozenForBandwidthExpireTime,
            delegatedFrozenForBandwidth, delegatedFrozenForEnergy,
            totalBandwidth, totalEnergy, remainBandwidth, remainEnergy,
            expectedBandWidth, expectedEnergy
        )
    }

    fun broadcastTransaction(transaction: Transaction) : Transaction? {
        // 对交易进行签名
        signTransaction(transaction)
        val hexString = TronServiceFactory.getCurrentService().broadcastTransaction(transaction).execute()

        // A missing broadcast body throws. A body whose result is false or null makes this return
        // null instead.
        val data: BroadcastResponse = checkNotNull(hexString.quickBody() as BroadcastResponse?)

        val success: Boolean? = data.getResult()
        val sign: Transaction? = if (success!=true) null else transaction
        return sign

    }

    fun signTransaction(transaction: Transaction): Transaction {

        checkNotNull(tronAccount)
        check(AddressValidator.isValid(tronAccount!!.address))
        // the fee limit is only read here and left unchanged
        if (transaction.getRawData().getFeeLimit() < 100000000L) {
            transaction.getRawData().getFeeLimit()
        }

        // The signature covers the bytes of the transaction ID hex string, not the raw data.
        val bytes32 = HexUtils.toBytes(transaction.getTxID());
        val signature = tronAccount!!.ecKey.sign(bytes32)
        var v = signature.v.toInt()
        // Recovery id values of 27 or 28 become 0 or 1 for the signature byte.
        if (v >= 27) {
            v -= 27
        }

        // r and s are each left-padded to 32 bytes and then followed by the single v byte, giving
        // a 65-byte signature that becomes a 130-character hex string.
        val sign1 = arrayOf(
            Numeric.toBytesPadded(signature.r, 32),
            Numeric.toBytesPadded(signature.s, 32),
            byteArrayOf(v.toByte())
        )

        var totalLength = 0
        for (signMember in sign1) {
            totalLength += signMember.size
        }
        val combined = ByteArray(totalLength)
        var index = 0
        for (signMember in sign1) {
            System.arraycopy(signMember, 0, combined, index, signMember.size)
            index += signMember.size
        }
        val signedTxHexStr = Hex.toHexString(combined);

        if (transaction.getSignature() == null) {
            transaction.setSignature(ArrayList<String>())
        }
        // Because a signature that is already present is not appended again, signing the same
        // transaction twice with the same key leaves a single signature.
        if (!transaction.getSignature().contains(signedTxHexStr)) {
            transaction.getSignature().add(signedTxHexStr)
        }

        return transaction
    }

    /**
     * Builds, signs and broadcasts a transfer.
     *
     * @param ownerAddress sender address
     * @param toAddress receiver address
     * @param extra An HashMap, which contains the fields:
     *        “amount” for the transfer amount,
     *        “contract” for the contract address (optional),
     *        “assetId” for the asset identifier (optional)
     * @return the broadcast transaction, or null if broadcasting failed
     */
    fun transfer2(ownerAddress: String?, toAddress: String?, extra: HashMap<String, Any>): Transaction? {
        checkNotNull(tronAccount)
        check(AddressValidator.isValid(tronAccount!!.address))
        // All three addresses must pass validation. The owner address is not compared with
        // tronAccount's address here.
        check(AddressValidator.isValid(ownerAddress))
        check(AddressValidator.isValid(toAddress))
        check(extra.containsKey("amount"))

        val amount: BigDecimal = extra["amount"] as BigDecimal
        val to: String = HexUtils.toHex(ContractCall.decodeBase58Check(toAddress!!))
        // Any fractional part is dropped by toLong, so the amount must already be in the smallest
        // unit. For example an amount of 1500000 becomes 1500000.
        val decimal = amount.stripTrailingZeros().toLong();
        val owner = HexUtils.toHex(ContractCall.decodeBase58Check(ownerAddress!!))
        // "contract" is checked first, so when both keys are present the transfer is a token
        // contract call and "assetId" is ignored.
        if (extra.containsKey("contract")) {
            val contract : String = extra["contract"] as String
            var data: String = ""
            val body = BodyTriggerSmartContract(
                owner,
                HexUtils.toHex(ContractCall.decodeBase58Check(contract)),
                "transfer(address,uint256)",
                100000000L
            )
            // The parameter is the 32-byte recipient word followed by the amount as 64 hex digits.
            // For example 1500000 becomes 0x16e360 left-padded with zeros.
            data = ContractCall.to32Bytes(toAddress) + String.format("%064x", decimal)
            body.setParameter(data)
            val hexString = TronServiceFactory.getCurrentService().triggerSmartContract(body).execute()
            val response = hexString.quickBody() as ContractResponse?
            checkNotNull(response)
            // On failure the node's message arrives as hex and is decoded to UTF-8 text for the
            // thrown error.
            if (response.getResult() == null || response.getResult().getResult() != true) {
                error(response.getResult()?.getMessage()?.let { String(org.bouncycastle.util.encoders.Hex.decode(it), Charsets.UTF_8) } ?: "Contract call returned no result")
            }
            return broadcastTransaction(response.getTransaction())
        } else if (extra.containsKey("assetId")) {
            val assetId  = extra["assetId"] as String

            // The asset id string is sent as the hex of its UTF-8 bytes.
            val body = BodyTransferAsset(owner, to, HexUtils.toHex(assetId.toByteArray(Charsets.UTF_8)), decimal)
            val hexString = TronServiceFactory.getCurrentService().transferAsset(body).execute()
            val transaction =  hexString.quickBody() as Transaction?
            checkNotNull(transaction)
            if (transaction.getError()?.isNotBlank() == true) {
                error(transaction.getError())
            }
            return broadcastTransaction(transaction)
        } else {
            // If extra does not contain "contract" or "assetId", assume a TRX transfer
            val body = BodyCreateTransaction(owner, to, decimal)

            // With neither "contract" nor "assetId" present, the node builds a plain TRX transfer
            // from owner to recipient.
            val hexString = TronServiceFactory.getCurrentService().createTransaction(body).execute()
            val transaction =  hexString.quickBody() as Transaction?
            checkNotNull(transaction)
            if (transaction.getError()?.isNotBlank() == true) {
                error(transaction.getError())
            }
            return broadcastTransaction(transaction)
        }
    }

    /**
     * Un Freeze Balance
     *
     * @param body the unfreeze request
     * @return Whether the transaction was broadcasted successfully.
     */
    fun unfreezeBalance(body : BodyUnFreezeBalance)  : CommonResponse {
        checkNotNull(tronAccount)
        check(AddressValidator.isValid(tronAccount!!.address))

        // The request body is passed through unchanged. The node builds the unfreeze transaction,
        // which is then signed and broadcast with this account's key.
        val hexString = TronServiceFactory.getCurrentService().unFreezeBalance(body).execute()
        val transaction =  hexString.quickBody() as UnFreezeBalanceResponse?
        checkNotNull(transaction)
        // A non-blank error from the node throws before any signing takes place.
        if (transaction.getError()?.isNotBlank() == true) {
            error(transaction.getError())
        }
        // The success flag is whether broadcastTransaction returned a transaction, which requires
        // the node to report a true result.
        val  result = if (transaction.getError()?.isNotBlank() == true)  CommonResponse(false,  transaction.getError().split(":").last()) else  CommonResponse(broadcastTransaction(transaction) != null, "")

        return result
    }

    /**
     * Supplies getBalance. The address is sent as given, with no validation.
     */
    fun getAccountInfo(address: String): AccountV1Response? {
        val hexString = TronServiceFactory.getCurrentService().getAccountV1(address).execute()
        return hexString.quickBody() as AccountV1Response?
    }
}
