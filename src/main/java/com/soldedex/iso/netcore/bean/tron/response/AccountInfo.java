/*
 * Maps an account JSON object through Gson, one field per key, with explicit key names wherever
 * the JSON key differs from the Java field name. Nested objects and lists are bound to the sibling
 * types AccountResource, OwnerPermission, ActivePermission, Frozen and the others. Beside the
 * plain accessors, two helpers flatten the token lists into lookup maps: getTrc10Map reads assetV2
 * and getTrc20Map reads trc20. Each helper builds a new map on every call and never writes back to
 * the fields, so calls can come in any order and repeated calls give fresh, independent maps.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AccountInfo {
    /**
     * Nested energy data, bound to AccountResource; it stays null when the key is absent from the
     * JSON.
     */
    @SerializedName("account_resource")
    private AccountResource accountResource;
    @SerializedName("acquired_delegated_frozen_balance_for_bandwidth")
    private long acquiredDelegatedFrozenBalanceForBandwidth;
    /**
     * List fields start as null, and Gson leaves them null when the key is missing, so callers
     * must null-check these getters before iterating.
     */
    @SerializedName("active_permission")
    private List<ActivePermission> activePermission = null;
    /**
     * Fields with no annotation use Gson's default key, which is the field name itself, here
     * "address".
     */
    private String address;
    private long allowance;
    private List<AssetV2> assetV2 = null;
    /**
     * The balance is held as text, unlike the long amounts around it, so it must be parsed before
     * any arithmetic.
     */
    private String balance;
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("delegated_frozen_balance_for_bandwidth")
    private long delegatedFrozenBalanceForBandwidth;
    @SerializedName("free_asset_net_usageV2")
    private List<FreeAssetNetUsageV2> freeAssetNetUsageV2 = null;
    @SerializedName("free_net_usage")
    private int freeNetUsage;
    private List<Frozen> frozen = null;
    @SerializedName("latest_consume_free_time")
    private long latestConsumeFreeTime;
    @SerializedName("latest_opration_time")
    private long latestOprationTime;
    @SerializedName("owner_permission")
    private OwnerPermission ownerPermission;
    /**
     * Each list element is a map that may itself hold several entries; getTrc20Map merges all of
     * them into one map.
     */
    private List<HashMap<String, String>> trc20 = null;
    private List<Vote> votes = null;

    /**
     * Copies the assetV2 entries into a key-to-string map whose iteration order is unspecified,
     * because it is a HashMap.
     */
    public Map<String, String> getTrc10Map() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // A null or empty assetV2 list yields an empty map, never null.
        if (this.assetV2 != null && this.assetV2.size() > 0) {
            for (AssetV2 assetV2 : this.assetV2) {
                // The value is turned into text with String.valueOf; a key that appears twice
                // keeps the value from the later element.
                hashMap.put(assetV2.getKey(), String.valueOf(assetV2.getValue()));
            }
        }

        return hashMap;
    }

    /**
     * Flattens every map in trc20 into one sorted map whose keys compare without regard to case.
     */
    public TreeMap<String, String> getTrc20Map() {
        // Under this comparator, keys that differ only in case become one entry: putting
        // "TAbc"->"5" and then "tabc"->"7" leaves a single entry with key "TAbc" and value "7",
        // and get("TABC") also finds it.
        TreeMap<String, String> treeMap = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        if (this.trc20 != null && this.trc20.size() > 0) {
            // Maps are merged in list order, so when a key repeats across elements the last value
            // written wins.
            for (Map<String, String> map : this.trc20) {
                for (Map.Entry<String, String> item : map.entrySet()) {
                    treeMap.put(item.getKey(), item.getValue());
                }
            }
        }

        return treeMap;
    }

    public AccountResource getAccountResource() {
        return accountResource;
    }

    public long getAcquiredDelegatedFrozenBalanceForBandwidth() {
        return acquiredDelegatedFrozenBalanceForBandwidth;
    }

    public List<ActivePermission> getActivePermission() {
        return activePermission;
    }

    public String getAddress() {
        return address;
    }

    public long getAllowance() {
        return allowance;
    }

    public List<AssetV2> getAssetV2() {
        return assetV2;
    }

    public String getBalance() {
        return balance;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDelegatedFrozenBalanceForBandwidth() {
        return delegatedFrozenBalanceForBandwidth;
    }

    public List<FreeAssetNetUsageV2> getFreeAssetNetUsageV2() {
        return freeAssetNetUsageV2;
    }

    public int getFreeNetUsage() {
        return freeNetUsage;
    }

    public List<Frozen> getFrozen() {
        return frozen;
    }

    public long getLatestConsumeFreeTime() {
        return latestConsumeFreeTime;
    }

    public long getLatestOprationTime() {
        return latestOprationTime;
    }

    public OwnerPermission getOwnerPermission() {
        return ownerPermission;
    }

    /**
     * Returns the field itself rather than a copy, so changes to the returned list show up in this
     * object.
     */
    public List<HashMap<String, String>> getTrc20() {
        return trc20;
    }

    public List<Vote> getVotes() {
        return votes;
    }

    public void setAccountResource(AccountResource accountResource) {
        this.accountResource = accountResource;
    }

    public void setAcquiredDelegatedFrozenBalanceForBandwidth(long acquiredDelegatedFrozenBalanceForBandwidth) {
        this.acquiredDelegatedFrozenBalanceForBandwidth = acquiredDelegatedFrozenBalanceForBandwidth;
    }

    public void setActivePermission(List<ActivePermission> activePermission) {
        this.activePermission = activePermission;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAllowance(long allowance) {
        this.allowance = allowance;
    }

    public void setAssetV2(List<AssetV2> assetV2) {
        this.assetV2 = assetV2;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDelegatedFrozenBalanceForBandwidth(long delegatedFrozenBalanceForBandwidth) {
        this.delegatedFrozenBalanceForBandwidth = delegatedFrozenBalanceForBandwidth;
    }

    public void setFreeAssetNetUsageV2(List<FreeAssetNetUsageV2> freeAssetNetUsageV2) {
        this.freeAssetNetUsageV2 = freeAssetNetUsageV2;
    }

    public void setFreeNetUsage(int freeNetUsage) {
        this.freeNetUsage = freeNetUsage;
    }

    public void setFrozen(List<Frozen> frozen) {
        this.frozen = frozen;
    }

    public void setLatestConsumeFreeTime(long latestConsumeFreeTime) {
        this.latestConsumeFreeTime = latestConsumeFreeTime;
    }

    public void setLatestOprationTime(long latestOprationTime) {
        this.latestOprationTime = latestOprationTime;
    }

    public void setOwnerPermission(OwnerPermission ownerPermission) {
        this.ownerPermission = ownerPermission;
    }

    public void setTrc20(List<HashMap<String, String>> trc20) {
        this.trc20 = trc20;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }
}
