package com.soldedex.iso.netcore.bean;

import h5.AlbumFolderAdapter;

/**
 * Each public field has an AlbumFolderAdapter annotation with a snake_case key. Renaming a field
 * does not change its key; only editing the annotation string does.
 */
public class EosNodeInfo {
    @AlbumFolderAdapter("server_version")
    public String serverVersion;
    @AlbumFolderAdapter("chain_id")
    public String chainId;
    /**
     * Block numbers are boxed Long and limits are boxed Integer, so unset values stay null.
     * Unboxing one into a long or int throws NullPointerException.
     */
    @AlbumFolderAdapter("head_block_num")
    public Long headBlockNum;
    @AlbumFolderAdapter("last_irreversible_block_num")
    public Long lastIrreversibleBlockNum;
    @AlbumFolderAdapter("last_irreversible_block_id")
    public String lastIrreversibleBlockId;
    @AlbumFolderAdapter("head_block_id")
    public String headBlockId;
    @AlbumFolderAdapter("head_block_time")
    public String headBlockTime;
    @AlbumFolderAdapter("head_block_producer")
    public String headBlockProducer;
    @AlbumFolderAdapter("virtual_block_cpu_limit")
    public Integer virtualBlockCpuLimit;
    @AlbumFolderAdapter("virtual_block_net_limit")
    public Integer virtualBlockNetLimit;
    @AlbumFolderAdapter("block_cpu_limit")
    public Integer blockCpuLimit;
    @AlbumFolderAdapter("block_net_limit")
    public Integer blockNetLimit;
    @AlbumFolderAdapter("server_version_string")
    public String serverVersionString;
    @AlbumFolderAdapter("fork_db_head_block_num")
    public Integer forkDbHeadBlockNum;
    @AlbumFolderAdapter("fork_db_head_block_id")
    public String forkDbHeadBlockId;
    @AlbumFolderAdapter("server_full_version_string")
    public String serverFullVersionString;
}
