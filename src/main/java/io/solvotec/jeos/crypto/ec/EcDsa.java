package io.solvotec.jeos.crypto.ec;

import io.solvotec.jeos.crypto.digest.Sha256;

import org.bitcoinj.core.ECKey;
import org.bitcoinj.core.Sha256Hash;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.signers.DSAKCalculator;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.HMacDSAKCalculator;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Deterministic (RFC 6979) secp256k1 signing that retries with a new nonce until the signature is
 * canonical as EOS nodes require (low s, and r and s each with a clear top bit and no needless
 * leading zero), with the recovery id of the signing key.
 */
public final class EcDsa {

    private EcDsa() {
    }

    public static EcSignature sign(Sha256 digest, EosPrivateKey privateKey) {
        ECKey key = privateKey.getEcKey();
        byte[] hash = digest.getBytes();
        byte[] pub = key.getPubKey();
        for (int nonce = 0; nonce < 1000; nonce++) {
            ECDSASigner signer = new ECDSASigner(new NoncedKCalculator(nonce));
            signer.init(true, new ECPrivateKeyParameters(key.getPrivKey(), ECKey.CURVE));
            BigInteger[] rs = signer.generateSignature(hash);
            ECKey.ECDSASignature sig = new ECKey.ECDSASignature(rs[0], rs[1]).toCanonicalised();
            byte[] packed = new byte[64];
            EcSignature.copy32(sig.r, packed, 0);
            EcSignature.copy32(sig.s, packed, 32);
            if (!isEosCanonical(packed)) {
                continue;
            }
            for (int recId = 0; recId < 4; recId++) {
                ECKey recovered = ECKey.recoverFromSignature(recId, sig, Sha256Hash.wrap(hash), true);
                if (recovered != null && Arrays.equals(recovered.getPubKey(), pub)) {
                    return new EcSignature(sig.r, sig.s, recId);
                }
            }
        }
        throw new IllegalStateException("No canonical signature found");
    }

    private static boolean isEosCanonical(byte[] rs) {
        return (rs[0] & 0x80) == 0
                && !(rs[0] == 0 && (rs[1] & 0x80) == 0)
                && (rs[32] & 0x80) == 0
                && !(rs[32] == 0 && (rs[33] & 0x80) == 0);
    }

    /** RFC 6979 nonces; a retry mixes its counter into the message the nonce is derived from. */
    private static final class NoncedKCalculator implements DSAKCalculator {
        private final int nonce;
        private final HMacDSAKCalculator inner = new HMacDSAKCalculator(new SHA256Digest());

        NoncedKCalculator(int nonce) {
            this.nonce = nonce;
        }

        @Override
        public boolean isDeterministic() {
            return true;
        }

        @Override
        public void init(BigInteger n, SecureRandom random) {
            throw new IllegalStateException("Deterministic nonces only");
        }

        @Override
        public void init(BigInteger n, BigInteger d, byte[] message) {
            byte[] m = message;
            if (nonce > 0) {
                byte[] extended = Arrays.copyOf(message, message.length + 4);
                extended[message.length] = (byte) (nonce >>> 24);
                extended[message.length + 1] = (byte) (nonce >>> 16);
                extended[message.length + 2] = (byte) (nonce >>> 8);
                extended[message.length + 3] = (byte) nonce;
                m = Sha256.from(extended).getBytes();
            }
            inner.init(n, d, m);
        }

        @Override
        public BigInteger nextK() {
            return inner.nextK();
        }
    }
}
