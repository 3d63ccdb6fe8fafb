package io.solvotec.jeos.transaction;

import io.solvotec.jeos.crypto.digest.Sha256;
import io.solvotec.jeos.crypto.ec.EcDsa;
import io.solvotec.jeos.crypto.ec.EosPrivateKey;
import io.solvotec.jeos.crypto.util.BitUtils;
import io.solvotec.jeos.crypto.util.HexUtils;
import io.solvotec.jeos.raw.Writer;
import io.solvotec.jeos.raw.core.Action;
import io.solvotec.jeos.transaction.type.ChainTypeId;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A transaction with its header (expiration, reference block) and actions, packed in the EOS
 * binary form and signed over chain id + packed transaction + the hash of the (empty)
 * context-free data.
 */
public class SignedTransaction {

    private String expiration;
    private String referenceBlock;
    private int refBlockNum;
    private long refBlockPrefix;
    private long maxNetUsageWords;
    private int maxCpuUsageMs;
    private long delaySec;
    private final List<Action> actions = new ArrayList<>();
    private final List<String> signatures = new ArrayList<>();

    /** Takes ref_block_num (low 16 bits of the block number) and ref_block_prefix from a block id. */
    public void setReferenceBlock(String blockId) {
        referenceBlock = blockId;
        byte[] id = HexUtils.toBytes(blockId);
        refBlockNum = ((id[2] & 0xff) << 8) | (id[3] & 0xff);
        refBlockPrefix = BitUtils.uint32ToLong(id, 8);
    }

    public String getReferenceBlock() {
        return referenceBlock;
    }

    /** UTC time "yyyy-MM-dd'T'HH:mm:ss". */
    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getExpiration() {
        return expiration;
    }

    public int getRefBlockNum() {
        return refBlockNum;
    }

    public long getRefBlockPrefix() {
        return refBlockPrefix;
    }

    public void addActions(List<Action> list) {
        if (list != null) {
            actions.addAll(list);
        }
    }

    public List<Action> getActions() {
        return actions;
    }

    public List<String> getSignatures() {
        return signatures;
    }

    private long expirationSeconds() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(expiration).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            throw new IllegalStateException("Invalid expiration: " + expiration, e);
        }
    }

    public byte[] pack() {
        Writer writer = new Writer(512);
        writer.putUint(expirationSeconds());
        writer.putShortLE((short) refBlockNum);
        writer.putUint(refBlockPrefix);
        writer.putVariableUInt(maxNetUsageWords);
        writer.put((byte) maxCpuUsageMs);
        writer.putVariableUInt(delaySec);
        writer.putVariableUInt(0);
        writer.putVariableUInt(actions.size());
        for (Action action : actions) {
            action.pack(writer);
        }
        writer.putVariableUInt(0);
        return writer.toBytes();
    }

    public void sign(EosPrivateKey privateKey, ChainTypeId chainId) {
        Writer writer = new Writer(1024);
        writer.putBytes(chainId.getBytes());
        writer.putBytes(pack());
        writer.putBytes(new byte[32]);
        signatures.add(EcDsa.sign(Sha256.from(writer.toBytes()), privateKey).toString());
    }
}
