package com.soldedex.iso.chain.iost.model.info;

/**
 * Reply of /getChainInfo.
 */
public class ChainInfo {

    public String net_name;
    public String protocol_version;
    public int chain_id;
    public Long head_block;
    public String head_block_hash;
    public Long lib_block;
    public String lib_block_hash;
}
