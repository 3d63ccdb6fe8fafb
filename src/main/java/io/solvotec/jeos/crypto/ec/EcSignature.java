package io.solvotec.jeos.crypto.ec;

import java.math.BigInteger;

/**
 * A recoverable secp256k1 signature: the recovery header byte (27 + 4 + recId for compressed
 * keys), then r and s as 32 bytes each.
 */
public class EcSignature {

    private final int recId;
    private final BigInteger r;
    private final BigInteger s;

    public EcSignature(BigInteger r, BigInteger s, int recId) {
        this.r = r;
        this.s = s;
        this.recId = recId;
    }

    public int getRecId() {
        return recId;
    }

    public byte[] getBytes() {
        byte[] out = new byte[65];
        out[0] = (byte) (recId + 27 + 4);
        copy32(r, out, 1);
        copy32(s, out, 33);
        return out;
    }

    static void copy32(BigInteger value, byte[] out, int offset) {
        byte[] b = value.toByteArray();
        int len = Math.min(b.length, 32);
        System.arraycopy(b, b.length - len, out, offset + 32 - len, len);
    }

    /**
     * The EOS text "SIG_K1_" + base58(signature + ripemd160 checksum over signature + "K1").
     * With compressed false the header byte is written as for an uncompressed key.
     */
    public String eosEncodingHex(boolean compressed) {
        byte[] data = getBytes();
        if (!compressed) {
            data[0] = (byte) (recId + 27);
        }
        return "SIG_K1_" + EosKeyFormat.encodeRipemd(data, EosKeyFormat.K1);
    }

    @Override
    public String toString() {
        return eosEncodingHex(true);
    }
}
