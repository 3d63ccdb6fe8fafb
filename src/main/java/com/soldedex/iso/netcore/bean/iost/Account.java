/*
 * Holds an account record in public snake_case fields, nesting frozen balances, groups,
 * permissions, votes, gas and RAM beans.
 */
package com.soldedex.iso.netcore.bean.iost;

import java.util.Map;

public class Account {

    public double balance;
    public long create_time;
    public FrozenBalance[] frozen_balances;
    public Map<String, Group> groups;
    public String name;
    public Map<String, Permission> permissions;
    public VoteInfo[] vote_infos;
    public GasInfo gas_info;
    public RamBean ram_info;

}
