package io.solvotec.jeos.transaction.type;

import io.solvotec.jeos.crypto.util.HexUtils;

/**
 * The 32-byte chain id that every signature digest starts with.
 */
public class ChainTypeId {

    private final byte[] bytes;

    public ChainTypeId(String chainIdHex) {
        this.bytes = HexUtils.toBytes(chainIdHex);
        if (bytes.length != 32) {
            throw new IllegalArgumentException("A chain id is 32 bytes");
        }
    }

    public byte[] getBytes() {
        return bytes.clone();
    }

    @Override
    public String toString() {
        return HexUtils.toHex(bytes);
    }
}
