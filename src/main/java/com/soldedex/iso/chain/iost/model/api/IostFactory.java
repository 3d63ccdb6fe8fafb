package com.soldedex.iso.chain.iost.model.api;

import com.soldedex.iso.chain.iost.Client;
import com.soldedex.iso.chain.iost.model.info.ChainInfo;
import com.soldedex.iso.chain.iost.model.info.NodeInfo;
import com.soldedex.iso.netcore.bean.iost.Account;
import com.soldedex.iso.netcore.bean.iost.RamInfo;
import com.soldedex.iso.netcore.bean.iost.TokenBalance;

import java.io.IOException;

/**
 * The node queries over one {@link Client}.
 */
public class IostFactory implements IStart {

    private final Client client;

    private IostFactory(String url) {
        this.client = new Client(url);
    }

    public static IStart build(String url) {
        return new IostFactory(url);
    }

    public Client getClient() {
        return client;
    }

    @Override
    public Account accountInfo(String name, boolean byLongestChain) throws IOException {
        return client.getAccount(name, byLongestChain);
    }

    @Override
    public TokenBalance getBalance(String account, String token, boolean byLongestChain) throws IOException {
        return client.getTokenBalance(account, token, byLongestChain);
    }

    @Override
    public ChainInfo getChainInfo() throws IOException {
        return client.getChainInfo();
    }

    @Override
    public NodeInfo getNodeInfo() throws IOException {
        return client.getNodeInfo();
    }

    @Override
    public RamInfo getRamInfo() throws IOException {
        return client.getRamInfo();
    }
}
