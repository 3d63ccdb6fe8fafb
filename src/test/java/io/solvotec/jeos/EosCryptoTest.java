package io.solvotec.jeos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soldedex.iso.chain.iost.crypto.Base58;
import com.soldedex.iso.chain.iost.crypto.Ed25519;
import com.soldedex.iso.chain.iost.crypto.Signature;
import com.soldedex.iso.chain.iost.model.transaction.Transaction;

import io.solvotec.jeos.crypto.digest.Sha256;
import io.solvotec.jeos.crypto.ec.EcDsa;
import io.solvotec.jeos.crypto.ec.EcSignature;
import io.solvotec.jeos.crypto.ec.EosPrivateKey;
import io.solvotec.jeos.crypto.ec.EosPublicKey;
import io.solvotec.jeos.crypto.util.HexUtils;
import io.solvotec.jeos.raw.core.Action;
import io.solvotec.jeos.raw.core.PermissionLevel;
import io.solvotec.jeos.transaction.PackedTransaction;
import io.solvotec.jeos.transaction.SignedTransaction;
import io.solvotec.jeos.transaction.type.ChainTypeId;

import org.bitcoinj.core.ECKey;
import org.bitcoinj.core.Sha256Hash;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.junit.Test;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;

/** Keys, names and signatures of EOS (io.solvotec.jeos) and IOST (chain.iost) made by the project's own code. */
public class EosCryptoTest {

    private static final String WIF = "5KQwrPbwdL6PhXujxW37FSSQZ1JiwsST4cqQzDeyXtP79zkvFD3";
    private static final String PUB = "EOS6MRyAjQq8ud7hVNYcfnVPJqcVpscN5So8BhtHuGYqET5GDW5CV";

    @Test
    public void keysReadAndWriteTheEosTextForms() {
        EosPrivateKey key = new EosPrivateKey(WIF);
        assertEquals(WIF, key.toString());
        assertEquals(PUB, key.getPublicKey().toString());
        assertEquals(PUB, new EosPublicKey(PUB).toString());
        EosPrivateKey fresh = new EosPrivateKey();
        assertEquals(fresh.getPublicKey().toString(), new EosPrivateKey(fresh.toString()).getPublicKey().toString());
    }

    @Test
    public void namesPackIntoALong() throws Exception {
        assertEquals(6138663577826885632L, new Name("eosio").getValue());
        assertEquals("eosio.token", new Name("eosio.token").toString());
    }

    @Test
    public void signaturesAreCanonicalAndRecoverTheKey() throws Exception {
        EosPrivateKey key = new EosPrivateKey(WIF);
        Sha256 digest = Sha256.from("hello".getBytes());
        EcSignature sig = EcDsa.sign(digest, key);
        assertTrue(sig.toString().startsWith("SIG_K1_"));
        byte[] raw = sig.getBytes();
        assertEquals(0, raw[1] & 0x80);
        assertEquals(0, raw[33] & 0x80);
        ECKey.ECDSASignature ecdsa = new ECKey.ECDSASignature(
                new BigInteger(1, Arrays.copyOfRange(raw, 1, 33)), new BigInteger(1, Arrays.copyOfRange(raw, 33, 65)));
        ECKey recovered = ECKey.recoverFromSignature(sig.getRecId(), ecdsa, Sha256Hash.wrap(digest.getBytes()), true);
        assertEquals(PUB, new EosPublicKey(recovered.getPubKey()).toString());
    }

    @Test
    public void aTransferIsPackedAndSigned() throws Exception {
        Action action = new Action();
        action.setAccount(new Name("eosio.token"));
        action.setName(new Name("transfer"));
        action.setAuthorization(Collections.singletonList(new PermissionLevel(new Name("alice"), new Name("active"))));
        action.setData("00");
        SignedTransaction transaction = new SignedTransaction();
        transaction.setReferenceBlock("0001e240" + "00000000" + "78563412" + "0000000000000000000000000000000000000000");
        transaction.setExpiration("2020-01-01T00:00:30");
        transaction.addActions(Collections.singletonList(action));
        assertEquals(0xe240, transaction.getRefBlockNum());
        assertEquals(0x12345678L, transaction.getRefBlockPrefix());
        transaction.sign(new EosPrivateKey(WIF), new ChainTypeId("aca376f206b8fc25a6ed44dbdc66547c36c6c33e3a119ffbeaef943642f0e906"));
        PackedTransaction packed = new PackedTransaction(transaction);
        assertEquals(1, packed.getSignatures().size());
        // expiration 1577836830 little-endian, then ref_block_num 0xe240 little-endian
        assertTrue(packed.getPacked_trx().startsWith("1ee10b5e40e278563412"));
    }

    @Test
    public void iostKeysSignTransactions() {
        Ed25519 key = new Ed25519();
        Ed25519 again = new Ed25519(Base58.decode(key.B58SecKey()));
        assertEquals(key.B58PubKey(), again.B58PubKey());
        Transaction trx = new Transaction();
        trx.time = 1L;
        trx.expiration = 2L;
        trx.actions.add(new Transaction.Action("token.iost", "transfer", "[\"iost\",\"a\",\"b\",\"1\",\"\"]"));
        byte[] hash = trx.getSignHash();
        assertEquals(32, hash.length);
        Signature signature = again.sign(hash);
        Ed25519Signer verifier = new Ed25519Signer();
        verifier.init(false, new Ed25519PublicKeyParameters(Base58.decode(key.B58PubKey()), 0));
        verifier.update(hash, 0, hash.length);
        assertTrue(verifier.verifySignature(Arrays.copyOfRange(signature.toBytes(), 5, 69)));
        assertArrayEquals(HexUtils.toBytes("00ff"), new byte[]{0, (byte) 0xff});
    }
}
