/*
 * Holds a node's status report as public mutable fields: server versions, chain id, head and last
 * irreversible block numbers and ids, head block time and producer, block and virtual CPU/NET
 * limits, and the fork database head. Every numeric field is boxed, so a key missing from the
 * input leaves null rather than 0, and unboxing it without a check throws NullPointerException.
 */
package com.soldedex.iso.netcore.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Each public field has a SerializedName annotation with a snake_case key. Renaming a field
 * does not change its key; only editing the annotation string does.
 */
public class EosNodeInfo {
    @SerializedName("server_version")
    public String serverVersion;
    @SerializedName("chain_id")
    public String chainId;
    @SerializedName("head_block_num")
    public Long headBlockNum;
    @SerializedName("last_irreversible_block_num")
    public Long lastIrreversibleBlockNum;
    @SerializedName("last_irreversible_block_id")
    public String lastIrreversibleBlockId;
    @SerializedName("head_block_id")
    public String headBlockId;
    @SerializedName("head_block_time")
    public String headBlockTime;
    @SerializedName("head_block_producer")
    public String headBlockProducer;
    @SerializedName("virtual_block_cpu_limit")
    public Integer virtualBlockCpuLimit;
    @SerializedName("virtual_block_net_limit")
    public Integer virtualBlockNetLimit;
    @SerializedName("block_cpu_limit")
    public Integer blockCpuLimit;
    @SerializedName("block_net_limit")
    public Integer blockNetLimit;
    @SerializedName("server_version_string")
    public String serverVersionString;
    /**
     * Integer rather than Long like headBlockNum, so it holds at most 2147483647.
     */
    @SerializedName("fork_db_head_block_num")
    public Integer forkDbHeadBlockNum;
    @SerializedName("fork_db_head_block_id")
    public String forkDbHeadBlockId;
    @SerializedName("server_full_version_string")
    public String serverFullVersionString;
}
