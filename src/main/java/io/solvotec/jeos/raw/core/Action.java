package io.solvotec.jeos.raw.core;

import io.solvotec.jeos.Name;
import io.solvotec.jeos.crypto.util.HexUtils;
import io.solvotec.jeos.raw.Writer;

import java.util.ArrayList;
import java.util.List;

/**
 * One contract action. data holds its arguments: JSON before abi_json_to_bin, the hex of the
 * binary arguments after.
 */
public class Action {

    private Name account;
    private Name name;
    private List<PermissionLevel> authorization = new ArrayList<>();
    private String data;

    public Name getAccount() {
        return account;
    }

    public Name getName() {
        return name;
    }

    public List<PermissionLevel> getAuthorization() {
        return authorization;
    }

    public String getData() {
        return data;
    }

    public void setAccount(Name account) {
        this.account = account;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public void setAuthorization(List<PermissionLevel> authorization) {
        this.authorization = authorization;
    }

    public void setData(String data) {
        this.data = data;
    }

    /** account, name, authorizations and the binary data, as a transaction packs them. */
    public void pack(Writer writer) {
        writer.putLongLE(account.getValue());
        writer.putLongLE(name.getValue());
        List<PermissionLevel> auths = authorization == null ? new ArrayList<PermissionLevel>() : authorization;
        writer.putVariableUInt(auths.size());
        for (PermissionLevel level : auths) {
            writer.putLongLE(level.getActor().getValue());
            writer.putLongLE(level.getPermission().getValue());
        }
        byte[] bytes = HexUtils.toBytes(data == null ? "" : data);
        writer.putVariableUInt(bytes.length);
        writer.putBytes(bytes);
    }
}
