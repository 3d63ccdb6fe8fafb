package com.soldedex.iso.chain.iost.crypto;

/**
 * Base58 (bitcoin alphabet) as IOST writes its keys.
 */
public final class Base58 {

    private Base58() {
    }

    public static String encode(byte[] data) {
        return org.bitcoinj.core.Base58.encode(data);
    }

    public static byte[] decode(String text) {
        return org.bitcoinj.core.Base58.decode(text);
    }
}
