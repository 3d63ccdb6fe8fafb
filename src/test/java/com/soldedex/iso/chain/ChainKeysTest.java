package com.soldedex.iso.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.model.TronAccount;
import com.soldedex.iso.chain.eth.ETHCoin;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bitcoinj.wallet.DeterministicSeed;
import org.junit.Test;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.SignedRawTransaction;
import org.web3j.crypto.TransactionDecoder;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.core.methods.response.EthSendTransaction;
import org.web3j.protocol.http.HttpService;

/** Addresses from keys and words by each chain's rules, and an EVM transfer built and signed. */
public class ChainKeysTest {

    private static final String WORDS =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";

    @Test
    public void ethAddressFromMnemonic() throws Exception {
        Credentials c = numeric.WalletUtils.deriveWallet(new DeterministicSeed(WORDS, null, "", 0L));
        assertEquals("0x9858effd232b4033e47d90003d41ec34ecaeda94", c.getAddress());
    }

    @Test
    public void btcImportAddressesFromMnemonic() {
        app.transfer.BtcImportAddressInfo info = app.wallet.keys.WalletAddressUtil.WalletKeyFactoryCompanion
                .getSharedInstance().importFromMnemonic(WORDS, "");
        assertEquals("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA", info.getLegacy().getAddress());
        assertEquals("37VucYSaXLCAsxYyAPfbSi9eh4iEcbShgf", info.getNested().getAddress());
        assertEquals("bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu", info.getNative().getAddress());
    }

    /** A watch-only account key (the words' m/44'/0'/0') with one character mistyped fails its checksum and gives no address. */
    @Test
    public void mistypedExtendedKeyGivesNoAddress() {
        String xpub = "xpub6BosfCnifzxcFwrSzQiqu2DBVTshkCXacvNsWGYJVVhhawA7d4R5WSWGFNbi8Aw6ZRc1brxMyWMzG3DSSSSoekkudhUd9yLb6qx39T9nMdj";
        app.wallet.keys.WalletAddressUtil.WalletKeyFactoryCompanion keys = app.wallet.keys.WalletAddressUtil.WalletKeyFactoryCompanion;
        assertEquals("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA", keys.extendKeyToAddress(xpub).toString());
        assertNull(keys.extendKeyToAddress(xpub.substring(0, xpub.length() - 1) + "k"));
    }

    @Test
    public void tronAddressFromPrivateKey() {
        TronAccount account = new TronAccount("da146374a75310b9666e834ee4ad0866d6f4035967bfc76217c5a495fff9f0d0");
        assertEquals("TPL66VK2gCXNCD7EJg9pgJRfqcRazjhUZY", account.getAddress());
        assertEquals("TPL66VK2gCXNCD7EJg9pgJRfqcRazjhUZY", account.getAccount());
    }

    @Test
    public void newTronAccountImportsBack() {
        TronAccount made = new TronAccount(true);
        assertEquals(12, made.getMnemonic().split(" ").length);
        assertEquals(made.getAddress(), new TronAccount(made.getPrivateKeyStr()).getAddress());
    }

    @Test
    public void ethTransferIsSignedForTheChain() throws Exception {
        final String[] raw = new String[1];
        MockWebServer node = new MockWebServer();
        node.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    JsonObject call = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
                    String method = call.get("method").getAsString();
                    String result;
                    if (method.equals("eth_getTransactionCount")) result = "0x7";
                    else if (method.equals("eth_chainId")) result = "0x38";
                    else {
                        raw[0] = call.getAsJsonArray("params").get(0).getAsString();
                        result = "0xabc";
                    }
                    JsonObject reply = new JsonObject();
                    reply.addProperty("jsonrpc", "2.0");
                    reply.add("id", call.get("id"));
                    reply.addProperty("result", result);
                    return new MockResponse().setBody(reply.toString());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        node.start();
        try {
            Credentials from = Credentials.create("0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318");
            ETHCoin coin = new ETHCoin(from, Web3j.build(new HttpService(node.url("/").toString())));
            HashMap<String, Object> params = new HashMap<>();
            params.put("gasPrice", BigInteger.valueOf(5_000_000_000L));
            params.put("gasLimit", BigInteger.valueOf(21_000L));
            params.put("amount", new BigDecimal("0.5"));
            params.put("customData", "");
            String to = "0x3535353535353535353535353535353535353535";
            EthSendTransaction sent = coin.sendTransaction(to, params);
            assertNotNull(sent);
            assertEquals("0xabc", sent.getTransactionHash());

            SignedRawTransaction tx = (SignedRawTransaction) TransactionDecoder.decode(raw[0]);
            assertEquals(from.getAddress(), tx.getFrom());
            assertEquals(Long.valueOf(0x38), tx.getChainId());
            assertEquals(to, tx.getTo());
            assertEquals(BigInteger.valueOf(7), tx.getNonce());
            assertEquals(new BigInteger("500000000000000000"), tx.getValue());
        } finally {
            node.shutdown();
        }
    }
}
