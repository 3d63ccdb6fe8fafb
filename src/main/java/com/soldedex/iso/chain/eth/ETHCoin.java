/*
 * Wraps one web3j client and one set of credentials to read token decimals and wallet nonces and
 * to send signed transactions. sendTransaction reads its inputs from an untyped HashMap and
 * chooses a legacy transaction priced by gasPrice or an EIP-1559 one priced by maxFee and
 * maxPriorityFee. For each kind it builds either a plain ether transfer or an ERC-20 transfer call
 * to a token contract, scaling token amounts by the decimals getTokenDecimals reads. It then signs
 * with the chain id fetched from the node and submits the raw hex. Network IOExceptions become a
 * null nonce or an error-carrying response rather than propagating.
 */
package com.soldedex.iso.chain.eth;

import org.web3j.protocol.core.methods.response.EthCall;
import org.web3j.protocol.core.methods.response.EthSendTransaction;
import org.web3j.protocol.core.methods.response.EthGetTransactionCount;
import org.web3j.protocol.core.Response;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.generated.Uint256;
import org.web3j.abi.datatypes.generated.Uint8;

import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;

import org.web3j.crypto.Credentials;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.TransactionEncoder;

import org.web3j.protocol.Web3j;

import org.web3j.protocol.core.methods.request.Transaction;
import org.web3j.utils.Convert;
import org.web3j.utils.Numeric;
import org.web3j.crypto.transaction.type.TransactionType;
import org.web3j.protocol.core.DefaultBlockParameterName;
import app.exception.ChainException;

public final class ETHCoin {
    public Web3j web3j;
    public Credentials credentials;

    public ETHCoin(Credentials credentials,Web3j web3j) {
        this.credentials = credentials;
        this.web3j=web3j;
    }

    /**
     * The second argument is the eth_call sender and the first is the contract queried.
     * sendTransaction passes the token address first and the wallet address second.
     */
    public BigInteger getTokenDecimals(String myMainAddress,String myPrivateKey) throws IOException {
        Function function = new Function("decimals", Collections.<Type>emptyList(), Collections.singletonList(new TypeReference<Uint8>() {
        }));
        String encodedFunction = FunctionEncoder.encode(function);
        EthCall ethCall = this.web3j.ethCall(Transaction.createEthCallTransaction(myPrivateKey, myMainAddress, encodedFunction), DefaultBlockParameterName.LATEST).send();
        List<Type> results = FunctionReturnDecoder.decode(ethCall.getValue(), function.getOutputParameters());
        // When the call returns nothing decodable, for example an address with no contract, 18
        // decimals are assumed.
        if (results.isEmpty()) {
            return new BigInteger("18");
        }
        // A contract reporting 6 decimals yields 6 here.
        return ((Uint8) results.get(0)).getValue();
    }

    /**
     * 获取钱包最新的nonce
     */
    public BigInteger getLatestNonce() throws IOException {
        // Counts only transactions mined as of the latest block. On IOException it prints the
        // trace and returns null, so callers must check for null.
        try {
            EthGetTransactionCount ethGetTransactionCount = this.web3j.ethGetTransactionCount(this.credentials.getAddress(), DefaultBlockParameterName.LATEST).send();
            return ethGetTransactionCount.getTransactionCount();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 获取钱包在pending的nonce
     */
    public BigInteger getPendingNonce() throws IOException {
        // Also counts transactions waiting in the node's pool, so it gives the next free nonce.
        // For example, 5 mined plus 2 pending returns 7. On IOException it returns null.
        try {
            EthGetTransactionCount ethGetTransactionCount = this.web3j.ethGetTransactionCount(this.credentials.getAddress(), DefaultBlockParameterName.PENDING).send();
            return ethGetTransactionCount.getTransactionCount();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * The result is a "0x"-prefixed hex string: a 4-byte selector for transfer(address,uint256)
     * followed by two 32-byte words, 138 characters in all. No output types are declared, so
     * nothing is decoded from it.
     */
    public String encodeTransfer(String chain_address, BigInteger tokenValue) {
        Function function = new Function(
                "transfer",
                Arrays.<Type>asList(new Address(chain_address),
                        new Uint256(tokenValue)),
                Collections.<TypeReference<?>>emptyList());
        return FunctionEncoder.encode(function);
    }

    public EthSendTransaction sendTransaction(String chain_address, HashMap map) throws ChainException{
        EthSendTransaction ethSendTransaction=null;
        BigInteger maxFee = null;
        BigInteger maxPriorityFee = null;
        BigInteger gasPrice = null;
        // gasLimit and amount are needed on both paths. A missing amount causes a
        // NullPointerException, and a wrong type causes a ClassCastException; neither is caught
        // below.
        BigInteger gasLimit = (BigInteger) map.get("gasLimit");
        BigDecimal value_ammount = (BigDecimal) map.get("amount");
        // The stripped address is both the ether recipient and the recipient encoded inside a
        // token transfer call.
        String to = Numeric.cleanHexPrefix(chain_address);
        String tokenAddress = "";
        // Stays empty unless the map supplies it; only the token branches use it, as the
        // transaction target and the decimals source.
        if (map.containsKey("tokenAddress")) {
            tokenAddress = map.get("tokenAddress").toString();
        }
        boolean isToken = false;
        // Must be a Boolean when present. If it is absent, the method sends a plain ether
        // transfer.
        if (map.containsKey("token")) {
            isToken = (boolean) map.get("token");
        }
        BigInteger totalvalue = BigInteger.ZERO;
        boolean is1559 = false;
        // The EIP-1559 path is taken only when "transactionType" is exactly
        // TransactionType.EIP1559. A missing entry or any other value selects the legacy path,
        // which uses "gasPrice".
        if (map.get("transactionType") instanceof TransactionType && (TransactionType) map.get("transactionType") == TransactionType.EIP1559) {
            is1559 = true;
            maxFee = (BigInteger) map.get("maxFee");
            maxPriorityFee = (BigInteger) map.get("maxPriorityFee");
        } else {
            gasPrice = (BigInteger) map.get("gasPrice");
        }
        try {
            // A nonce from the caller is used as is. Otherwise the pending count is used, so
            // unconfirmed transactions from this address are not given the same nonce again.
            BigInteger nonce = (BigInteger) map.get("nonce");
            if(nonce==null){
                nonce =this.web3j.ethGetTransactionCount(this.credentials.getAddress(), DefaultBlockParameterName.PENDING).send().getTransactionCount();
            }
            RawTransaction rawTransaction = null;
            if (!is1559) {
                if (!isToken) {
                    String customData = (String) map.get("customData");
                    // Converts ether to wei by multiplying by 10^18 and dropping any fraction. For
                    // example, 0.0015 becomes 1500000000000000.
                    totalvalue = value_ammount.multiply(Convert.toWei(BigDecimal.ONE, Convert.Unit.ETHER)).toBigInteger();
                    rawTransaction = RawTransaction.createTransaction(nonce, gasPrice, gasLimit, to, totalvalue, customData);
                } else {
                    // The token amount is scaled by 10^decimals, so 2.5 with 6 decimals encodes
                    // 2500000. The decimals lookup is an extra RPC inside the try block, so its
                    // IOException also ends in an error response.
                    String decodeval = encodeTransfer(to, value_ammount.multiply(BigDecimal.TEN.pow(getTokenDecimals(tokenAddress, credentials.getAddress()).intValue())).toBigInteger());
                    // This overload targets the token contract with no ether value; the recipient
                    // travels only inside the encoded data.
                    rawTransaction = RawTransaction.createTransaction(nonce, gasPrice, gasLimit, tokenAddress, decodeval);
                }
                // The chain id is fetched on every send and passed to signMessage, which binds the
                // legacy signature to that chain.
                long chains = this.web3j.ethChainId().send().getChainId().longValue();
                byte[] signedMessage = TransactionEncoder.signMessage(rawTransaction, chains, this.credentials);
                String hexValue = Numeric.toHexString(signedMessage);
                // A successful send can still return a response whose error the node set, for
                // example for a rejected nonce; callers must check getError.
                ethSendTransaction = this.web3j.ethSendRawTransaction(hexValue).send();
            } else {
                long chainId = this.web3j.ethChainId().send().getChainId().longValue();
                String customData = "";
                if (!isToken) {
                    customData = (String) map.get("customData");
                    totalvalue = value_ammount.multiply(Convert.toWei(new BigDecimal(1), Convert.Unit.ETHER)).toBigInteger();
                    rawTransaction = RawTransaction.createTransaction(chainId, nonce, gasLimit, to, totalvalue, customData, maxPriorityFee, maxFee);
                } else {
                    String decodeval = encodeTransfer(to, value_ammount.multiply(BigDecimal.TEN.pow(getTokenDecimals(tokenAddress, credentials.getAddress()).intValue())).toBigInteger());
                    // totalvalue is set only in the ether branch, so here it is still zero and the
                    // contract call carries no ether.
                    rawTransaction = RawTransaction.createTransaction(chainId, nonce, gasLimit, tokenAddress, totalvalue, decodeval, maxPriorityFee, maxFee);
                }
                byte[] signedMessage = TransactionEncoder.signMessage(rawTransaction, chainId, credentials);
                String hexValue = Numeric.toHexString(signedMessage);
                ethSendTransaction = this.web3j.ethSendRawTransaction(hexValue).send();
            }
        }catch (IOException e){
            e.printStackTrace();
            // Only IOException is handled. Unchecked exceptions from bad map entries leave the
            // method unhandled instead of producing this response.
            ethSendTransaction = new EthSendTransaction();
            Response.Error error = new Response.Error();
            error.setMessage(e.getMessage() != null ? e.getMessage() : e.toString());
            ethSendTransaction.setError(error);
        }
        // When any RPC above threw IOException, the exception is printed and the returned
        // response carries its message as an error.
        return ethSendTransaction;
    }
}
