package com.soldedex.iso.chain.iost.model.info;

/**
 * Reply of /getNodeInfo; server_time is in nanoseconds.
 */
public class NodeInfo {

    public String build_time;
    public String git_hash;
    public String mode;
    public long server_time;
}
