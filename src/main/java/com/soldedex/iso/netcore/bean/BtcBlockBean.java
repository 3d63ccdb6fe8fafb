/*
 * Public fields with no accessors; unset numbers read zero and hash reads null.
 */
package com.soldedex.iso.netcore.bean;

/**
 * data btc外部链的 区块
 */

public class BtcBlockBean {
  public int block_index;
  public String hash;
  public long height;
  public long time;
}
