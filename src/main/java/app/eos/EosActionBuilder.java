/*
 * Builds chain contract actions for refunds, transfers, unstaking, permission updates, producer
 * voting and staking, and wraps each in an EosTransactionBuilder together with the shared api, the
 * signing key and a new EosRpcService for nodeUrl. Each build method copies its arguments into a
 * HashMap, serializes it to JSON with the gson set up in the constructor, and stores that JSON as
 * the action data. The authorizer is written as "actor@permission". The contract account comes
 * from params "contract", except in the two permission builders, which target "eosio". The
 * returned builder is what gets pushed, for example through EosValueObservable.
 */
package app.eos;

import com.google.gson.Gson;
import com.soldedex.iso.netcore.bean.AccountInfoBean;

import io.solvotec.jeos.Name;
import io.solvotec.jeos.crypto.ec.EosPrivateKey;
import io.solvotec.jeos.exception.NameConversionException;
import io.solvotec.jeos.exception.PermissionException;
import io.solvotec.jeos.net.SolvoTec;
import io.solvotec.jeos.raw.core.Action;
import io.solvotec.jeos.raw.core.Asset;
import io.solvotec.jeos.utils.GsonAdapterFactory;

import app.exception.ChainException;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EosActionBuilder {
    public Gson gson;
    /**
     * RPC client built once from nodeUrl in the constructor and handed to every
     * EosTransactionBuilder this class creates.
     */
    public SolvoTec api;
    public String nodeUrl;
    public EosPrivateKey privateKey;

    /**
     * Orders names by their string form using a Collator for Locale.CHINA. The voting builders
     * sort producer lists with it before those lists are serialized.
     */
    public static final class NameComparator implements Comparator<Name> {
        public Collator comparator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(Name first, Name second) {
            return this.comparator.compare(first.toString(), second.toString());
        }
    }

    /**
     * Both gson and api are set here and are read by every build method.
     */
    public EosActionBuilder(String nodeUrl, EosPrivateKey privateKey) {
        this.nodeUrl = nodeUrl;
        this.privateKey = privateKey;
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.registerTypeAdapterFactory(new GsonAdapterFactory());
        builder.disableHtmlEscaping();
        this.gson = builder.create();
        this.api = io.solvotec.jeos.net.StartFactory.build(new app.eos.EosRpcService(nodeUrl));
    }

    /**
     * The action data holds only the owner name. params must contain "contract": a missing key
     * makes get return null, and the toString call then throws NullPointerException.
     */
    public EosTransactionBuilder buildRefund(Name owner, Name permission, Map<String, Object> params) throws NameConversionException, PermissionException {
        String contract = params.get("contract").toString();
        HashMap data = new HashMap();
        data.put("owner", owner.toString());
        // The authorizer string joins actor and permission, so owner "acct1" with permission
        // "active" gives "acct1@active".
        Action createAction = ActionKt.createAction(contract, "refund", owner.toString() + "@" + permission.toString());
        createAction.setData(this.gson.toJson(data));
        Action action = createAction;
        return new EosTransactionBuilder(action, this.api, this.privateKey, new EosRpcService(this.nodeUrl));
    }

    /**
     * Needs the params keys quantity, memo, contract and authorization, each read through
     * toString, so a missing key throws NullPointerException. quantity is passed through exactly
     * as given, for example "1.0000 EOS". The result is an EosTransactionBuilder typed as Object.
     */
    public Object buildTransfer(String from, String to, HashMap params) throws ChainException {
        String quantity = params.get("quantity").toString();
        String memo = params.get("memo").toString();
        String contract = params.get("contract").toString();
        String authorization = params.get("authorization").toString();
        HashMap data = new HashMap();
        data.put("from", from);
        data.put("to", to);
        data.put("quantity", quantity);
        data.put("memo", memo);
        Action action = null;
        try {
            action = ActionKt.createAction(contract, "transfer", from + "@" + authorization);
            action.setData(this.gson.toJson(data));
        } catch (NameConversionException | PermissionException e) {
            throw new ChainException(e.getMessage(), e);
        }
        return new EosTransactionBuilder(action, this.api, this.privateKey, new EosRpcService(this.nodeUrl));
    }

    /**
     * Both quantities go into the data unchanged as strings, under unstake_cpu_quantity and
     * unstake_net_quantity. The action is authorized by from, not by receiver.
     */
    public EosTransactionBuilder buildUndelegateBw(Name from, Name receiver, String cpuQuantity, String netQuantity, Name permission, Map<String, Object> params) throws NameConversionException, PermissionException {
        String contract = params.get("contract").toString();
        HashMap data = new HashMap();
        data.put("from", from.toString());
        data.put("receiver", receiver.toString());
        data.put("unstake_net_quantity", netQuantity);
        data.put("unstake_cpu_quantity", cpuQuantity);
        Action createAction = ActionKt.createAction(contract, "undelegatebw", from.toString() + "@" + permission.toString());
        createAction.setData(this.gson.toJson(data));
        Action action = createAction;
        return new EosTransactionBuilder(action, this.api, this.privateKey, new EosRpcService(this.nodeUrl));
    }

    /**
     * The permission argument sets only the authorization. The permission being written, its
     * parent and its required authority are all copied from permissionsBean, and the action
     * targets updateauth on the eosio account.
     */
    public EosTransactionBuilder buildUpdateAuth(Name account, String permission, AccountInfoBean.PermissionsBean permissionsBean) throws NameConversionException, PermissionException {
        HashMap hashMap = new HashMap();
        hashMap.put("account", account.toString());
        hashMap.put("permission", permissionsBean.getPerm_name());
        hashMap.put("parent", permissionsBean.getParent());
        hashMap.put("auth", permissionsBean.getRequired_auth());
        Action createAction = ActionKt.createAction("eosio", "updateauth", account.toString() + "@" + permission);
        createAction.setData(this.gson.toJson(hashMap));
        Action action = createAction;
        return new EosTransactionBuilder(action, this.api, this.privateKey, new EosRpcService(this.nodeUrl));
    }

    /**
     * Builds the same updateauth action as buildUpdateAuth from the same arguments.
     */
    public EosTransactionBuilder buildUpdatePermission(Name account, String permission, AccountInfoBean.PermissionsBean permissionsBean) throws NameConversionException, PermissionException {
        HashMap hashMap = new HashMap();
        hashMap.put("account", account.toString());
        hashMap.put("permission", permissionsBean.getPerm_name());
        hashMap.put("parent", permissionsBean.getParent());
        hashMap.put("auth", permissionsBean.getRequired_auth());
        Action createAction = ActionKt.createAction("eosio", "updateauth", account.toString() + "@" + permission);
        createAction.setData(this.gson.toJson(hashMap));
        Action action = createAction;
        return new EosTransactionBuilder(action, this.api, this.privateKey, new EosRpcService(this.nodeUrl));
    }

    /**
     * Produces one transaction with two actions in this order: first voteproducer with the sorted
     * producers, then delegatebw staking cpuStake and netStake from the voter to itself. Both
     * actions use the params contract and voter@permission.
     */
    public EosTransactionBuilder buildVoteAndDelegate(Name voter, List<Name> producers, Name proxy, Asset cpuStake, Asset netStake, Name permission, Map<String, Object> params) throws NameConversionException, PermissionException {
        // sortedProducers is the caller's list itself, so the sort below reorders the list the
        // caller passed in.
        List sortedProducers = producers;
        String contract = params.get("contract").toString();
        HashMap data = new HashMap();
        data.put("voter", voter.toString());
        data.put("proxy", proxy.toString());
        Collections.sort(sortedProducers, new NameComparator());
        data.put("producers", sortedProducers);
        Action createAction = ActionKt.createAction(contract, "voteproducer", voter.toString() + "@" + permission.toString());
        createAction.setData(this.gson.toJson(data));
        Action action = createAction;
        HashMap hashMap2 = new HashMap();
        hashMap2.put("stake_cpu_quantity", cpuStake.toString());
        hashMap2.put("stake_net_quantity", netStake.toString());
        hashMap2.put("receiver", voter.toString());
        hashMap2.put("from", voter.toString());
        // Serialized as the JSON number 0, not as a boolean.
        hashMap2.put("transfer", 0);
        Action createAction2 = ActionKt.createAction(contract, "delegatebw", voter.toString() + "@" + permission.toString());
        createAction2.setData(this.gson.toJson(hashMap2));
        Action action2 = createAction2;
        ArrayList actions = new ArrayList();
        actions.add(action);
        actions.add(action2);
        return new EosTransactionBuilder(actions, this.api, this.privateKey, new EosRpcService(this.nodeUrl));
    }

    public EosTransactionBuilder buildVoteProducers(Name voter, List<Name> producers, Name proxy, Name permission, Map<String, Object> params) throws NameConversionException, PermissionException {
        String contract = params.get("contract").toString();
        HashMap data = new HashMap();
        data.put("voter", voter.toString());
        data.put("proxy", proxy.toString());
        // Sorts the caller's list in place, so the caller sees the new order after this returns.
        Collections.sort(producers, new NameComparator());
        data.put("producers", producers);
        Action createAction = ActionKt.createAction(contract, "voteproducer", voter.toString() + "@" + permission.toString());
        createAction.setData(this.gson.toJson(data));
        Action action = createAction;
        return new EosTransactionBuilder(action, this.api, this.privateKey, new EosRpcService(this.nodeUrl));
    }

    /**
     * Sends an empty producers array with a proxy set. proxy is stored as the Name object, so gson
     * serializes that object itself, not its toString as the other builders do.
     */
    public EosTransactionBuilder buildProxyVote(Name voter, Name proxy, Name permission, Map<String, Object> params) throws NameConversionException, PermissionException {
        String contract = params.get("contract").toString();
        HashMap data = new HashMap();
        data.put("voter", voter.toString());
        data.put("proxy", proxy);
        data.put("producers", new ArrayList());
        Action createAction = ActionKt.createAction(contract, "voteproducer", voter.toString() + "@" + permission.toString());
        createAction.setData(this.gson.toJson(data));
        Action action = createAction;
        return new EosTransactionBuilder(action, this.api, this.privateKey, new EosRpcService(this.nodeUrl));
    }
}
