package com.soldedex.iso.plugin.eos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.soldedex.iso.dbcore.crypt.CryptUtil;
import com.soldedex.iso.dbcore.crypt.Sha512;
import com.soldedex.iso.plugin.eos.presenter.KeyStoreImportKt;
import com.soldedex.iso.plugin.eos.presenter.bean.KeyStoreBean;

import io.solvotec.jeos.crypto.ec.EosPrivateKey;
import io.solvotec.jeos.crypto.util.HexUtils;
import io.solvotec.jeos.raw.Writer;

import org.junit.Test;

import java.util.Arrays;

/**
 * The EOS keystore import (ImportAccountPresenter's keystore branch) reads the file the key export
 * (app.dispatch.KeyExportTask) writes: a 64-byte header, a count, then the public and the WIF private
 * key, AES-encrypted with the SHA-512 of the password and stored as hex in cipher_keys.
 */
public class KeyStoreImportTest {

    private static final String WIF = "5KQwrPbwdL6PhXujxW37FSSQZ1JiwsST4cqQzDeyXtP79zkvFD3";

    private static String export(String password) {
        EosPrivateKey key = new EosPrivateKey(WIF);
        Writer writer = new Writer(1024);
        writer.putBytes(new byte[64]);
        writer.putUint(1);
        writer.putString(key.getPublicKey().toString());
        writer.putString(key.toString());
        byte[] hash = Sha512.Companion.from(password.getBytes()).getBytes();
        byte[] cipher = CryptUtil.INSTANCE.aesEncrypt(Arrays.copyOf(hash, 32), writer.toBytes(), Arrays.copyOfRange(hash, 32, 48));
        return new Gson().toJson(new KeyStoreBean(key.getPublicKey().toString(), HexUtils.toHex(cipher), "eos-wallet", "EOS", "eos-wallet"));
    }

    @Test
    public void importReturnsTheExportedPrivateKey() {
        assertEquals(WIF, KeyStoreImportKt.importKeyStore2(export("correct horse 1"), "correct horse 1"));
    }

    @Test
    public void aWrongPasswordDoesNotGiveTheKey() {
        String json = export("correct horse 1");
        try {
            String key = KeyStoreImportKt.importKeyStore2(json, "wrong password");
            if (WIF.equals(key)) fail("decrypted with the wrong password");
        } catch (Exception expected) {
            // the presenter shows the "import failed" toast for any failure here
        }
    }
}
