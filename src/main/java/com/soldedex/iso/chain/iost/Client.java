package com.soldedex.iso.chain.iost;

import com.google.gson.Gson;
import com.soldedex.iso.chain.iost.model.info.ChainInfo;
import com.soldedex.iso.chain.iost.model.info.NodeInfo;
import com.soldedex.iso.chain.iost.model.transaction.PreTransaction;
import com.soldedex.iso.chain.iost.model.transaction.Transaction;
import com.soldedex.iso.netcore.bean.iost.Account;
import com.soldedex.iso.netcore.bean.iost.RamInfo;
import com.soldedex.iso.netcore.bean.iost.TokenBalance;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP API of an IOST node at baseUrl.
 */
public class Client {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String baseUrl;
    private final OkHttpClient http = new OkHttpClient();
    private final Gson gson = new Gson();

    public Client(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }

    private <T> T call(Request request, Class<T> type) throws IOException {
        try (Response response = http.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            if (!response.isSuccessful()) {
                throw new IOException("IOST node error " + response.code() + ": " + text);
            }
            return gson.fromJson(text, type);
        }
    }

    private <T> T get(String path, Class<T> type) throws IOException {
        return call(new Request.Builder().url(baseUrl + path).get().build(), type);
    }

    public ChainInfo getChainInfo() throws IOException {
        return get("/getChainInfo", ChainInfo.class);
    }

    public NodeInfo getNodeInfo() throws IOException {
        return get("/getNodeInfo", NodeInfo.class);
    }

    /** The node's clock in nanoseconds. */
    public long getNow() throws IOException {
        return getNodeInfo().server_time;
    }

    public Account getAccount(String name, boolean byLongestChain) throws IOException {
        return get("/getAccount/" + name + "/" + byLongestChain, Account.class);
    }

    public TokenBalance getTokenBalance(String account, String token, boolean byLongestChain) throws IOException {
        return get("/getTokenBalance/" + account + "/" + token + "/" + byLongestChain, TokenBalance.class);
    }

    public RamInfo getRamInfo() throws IOException {
        return get("/getRAMInfo", RamInfo.class);
    }

    /** Posts a signed transaction to /sendTx; the reply holds its hash and trial-run receipt. */
    public PreTransaction sendTxProxy(Transaction transaction) throws IOException {
        RequestBody body = RequestBody.create(JSON, gson.toJson(transaction));
        return call(new Request.Builder().url(baseUrl + "/sendTx").post(body).build(), PreTransaction.class);
    }
}
