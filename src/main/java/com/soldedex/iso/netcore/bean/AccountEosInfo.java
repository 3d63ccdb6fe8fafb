/*
 * Holds a list of account entries, each pairing an account name and permission name with a key,
 * plus weight and threshold kept as strings.
 */
package com.soldedex.iso.netcore.bean;

import java.util.List;

public class AccountEosInfo {
    public List<AccountEosInfoBean> accounts;

    public static class AccountEosInfoBean {
        //EOS账户地址
        public String account_name;
        //权限，owner和active
        public String permission_name;
        //EOS公钥
        public String authorizing_key;
        //权重
        public String weight;
        //门槛
        public String threshold;
    }
}
