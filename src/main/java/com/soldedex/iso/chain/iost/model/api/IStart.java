package com.soldedex.iso.chain.iost.model.api;

import com.soldedex.iso.chain.iost.model.info.ChainInfo;
import com.soldedex.iso.chain.iost.model.info.NodeInfo;
import com.soldedex.iso.netcore.bean.iost.Account;
import com.soldedex.iso.netcore.bean.iost.RamInfo;
import com.soldedex.iso.netcore.bean.iost.TokenBalance;

import java.io.IOException;

/**
 * The IOST node queries the app makes.
 */
public interface IStart {

    Account accountInfo(String name, boolean byLongestChain) throws IOException;

    TokenBalance getBalance(String account, String token, boolean byLongestChain) throws IOException;

    ChainInfo getChainInfo() throws IOException;

    NodeInfo getNodeInfo() throws IOException;

    RamInfo getRamInfo() throws IOException;
}
