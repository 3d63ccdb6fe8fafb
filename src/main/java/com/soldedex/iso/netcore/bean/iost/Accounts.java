/*
 * Pairs each account name with its Account record in a list, beside a separate count field.
 */
package com.soldedex.iso.netcore.bean.iost;

import java.util.List;

public class Accounts {

    public int count;
    public List<AccountBean> accounts;

    public static class AccountBean {
        public String name;
        public Account account_info;
    }
}
