/*
 * Holds the details of one account. These are its name and creation data, liquid balance, CPU and
 * network limits and weights, memory quota and usage, delegated bandwidth, total resources, voter
 * info and permissions. Nested beans group each part, and every field is read and written only
 * through plain getters and setters. The one method with logic is RequiredAuthBean.getauth, which
 * sorts a permission's keys and accounts in place and returns the same object so that calls can be
 * chained.
 */
package com.soldedex.iso.netcore.bean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;


/**
 * 账户信息，accountName，公钥，余额
 *
 */
public class AccountInfoBean {
  private String account_name;
  /**
   * 流动余额
   */
  private String core_liquid_balance;
  private CpuLimitBean cpu_limit;
  /**
   * Kept as a long here, while the weights in SelfDelegatedBandwidthBean and TotalResourcesBean
   * are strings.
   */
  private long cpu_weight;
  private String created;
  /**
   * Block number and time are stored exactly as given; head_block_time stays a string and is never
   * parsed here.
   */
  private long head_block_num;
  private String head_block_time;
  private String last_code_update;
  private NetLimitBean net_limit;
  private long net_weight;
  private boolean privileged;
  /**
   * 内存配额
   */
  private long ram_quota;
  /**
   * 内存使用量
   */
  private long ram_usage;
  /**
   * Untyped, so it holds whatever object was set; a caller must check its runtime type before
   * using it.
   */
  private Object refund_request;
  private SelfDelegatedBandwidthBean self_delegated_bandwidth;
  private TotalResourcesBean total_resources;
  private VoterInfoBean voter_info;
  /**
   * Each entry carries a permission name, its parent name and the authority that permission needs;
   * getauth on that authority reorders its key and account lists.
   */
  private List<PermissionsBean> permissions;

  public String getAccount_name() {
    return account_name;
  }

  public String getCore_liquid_balance() {
    return core_liquid_balance;
  }

  public CpuLimitBean getCpu_limit() {
    return cpu_limit;
  }

  public long getCpu_weight() {
    return cpu_weight;
  }

  public String getCreated() {
    return created;
  }

  public long getHead_block_num() {
    return head_block_num;
  }

  public String getHead_block_time() {
    return head_block_time;
  }

  public String getLast_code_update() {
    return last_code_update;
  }
  public NetLimitBean getNet_limit() {
    return net_limit;
  }

  public long getNet_weight() {
    return net_weight;
  }

  public List<PermissionsBean> getPermissions() {
    return permissions;
  }

  public long getRam_quota() {
    return ram_quota;
  }

  public long getRam_usage() {
    return ram_usage;
  }

  public Object getRefund_request() {
    return refund_request;
  }

  public SelfDelegatedBandwidthBean getSelf_delegated_bandwidth() {
    return self_delegated_bandwidth;
  }

  public TotalResourcesBean getTotal_resources() {
    return total_resources;
  }

  public VoterInfoBean getVoter_info() {
    return voter_info;
  }

  public boolean isPrivileged() {
    return privileged;
  }

  public void setAccount_name(String account_name) {
    this.account_name = account_name;
  }

  public void setCore_liquid_balance(String core_liquid_balance) {
    this.core_liquid_balance = core_liquid_balance;
  }

  public void setCpu_limit(CpuLimitBean cpu_limit) {
    this.cpu_limit = cpu_limit;
  }

  public void setCpu_weight(long cpu_weight) {
    this.cpu_weight = cpu_weight;
  }

  public void setCreated(String created) {
    this.created = created;
  }

  public void setHead_block_num(long head_block_num) {
    this.head_block_num = head_block_num;
  }

  public void setHead_block_time(String head_block_time) {
    this.head_block_time = head_block_time;
  }

  public void setLast_code_update(String last_code_update) {
    this.last_code_update = last_code_update;
  }


  public void setNet_limit(NetLimitBean net_limit) {
    this.net_limit = net_limit;
  }

  public void setNet_weight(long net_weight) {
    this.net_weight = net_weight;
  }

  public void setPermissions(List<PermissionsBean> permissions) {
    this.permissions = permissions;
  }

  public void setPrivileged(boolean privileged) {
    this.privileged = privileged;
  }

  public void setRam_quota(long ram_quota) {
    this.ram_quota = ram_quota;
  }

  public void setRam_usage(long ram_usage) {
    this.ram_usage = ram_usage;
  }

  public void setRefund_request(Object refund_request) {
    this.refund_request = refund_request;
  }

  public void setSelf_delegated_bandwidth(SelfDelegatedBandwidthBean self_delegated_bandwidth) {
    this.self_delegated_bandwidth = self_delegated_bandwidth;
  }

  public void setTotal_resources(TotalResourcesBean total_resources) {
    this.total_resources = total_resources;
  }

  public void setVoter_info(VoterInfoBean voter_info) {
    this.voter_info = voter_info;
  }

  /**
   * available, max and used are independent fields; nothing here keeps used plus available equal
   * to max.
   */
  public static class CpuLimitBean {
    private long available;
    private long max;
    private long used;

    /**
     * 可用的
     */
    public long getAvailable() {
      return available;
    }

    /**
     * 总额
     */
    public long getMax() {
      return max;
    }

    /**
     * 已经使用
     */
    public long getUsed() {
      return used;
    }

    public void setAvailable(int available) {
      this.available = available;
    }

    public void setMax(int max) {
      this.max = max;
    }

    public void setUsed(int used) {
      this.used = used;
    }
  }

  /**
   * Same shape as CpuLimitBean, with the same three independent fields, here for network use.
   */
  public static class NetLimitBean {
    private long available;
    private long max;
    private long used;

    /**
     * 可用的
     */
    public long getAvailable() {
      return available;
    }

    /**
     * 总额
     */
    public long getMax() {
      return max;
    }

    /**
     * 已经使用
     */
    public long getUsed() {
      return used;
    }

    public void setAvailable(int available) {
      this.available = available;
    }

    public void setMax(int max) {
      this.max = max;
    }

    public void setUsed(int used) {
      this.used = used;
    }
  }

  /**
   * perm_name and parent are plain strings; nothing here checks that parent names another entry in
   * the permissions list.
   */
  public static class PermissionsBean {
    private String parent;
    private String perm_name;
    private RequiredAuthBean required_auth;

    public String getParent() {
      return parent;
    }

    public String getPerm_name() {
      return perm_name;
    }

    public RequiredAuthBean getRequired_auth() {
      return required_auth;
    }

    public void setParent(String parent) {
      this.parent = parent;
    }

    public void setPerm_name(String perm_name) {
      this.perm_name = perm_name;
    }

    public void setRequired_auth(RequiredAuthBean required_auth) {
      this.required_auth = required_auth;
    }

    /**
     * Authority that a permission needs: a threshold, weighted accounts, weighted keys, and waits
     * whose element type is unspecified.
     */
    public static class RequiredAuthBean {
      private int threshold;
      private List<AccountsBean> accounts;
      private List<KeysBean> keys;
      private List<?> waits;

      /**
       * Sorts keys and accounts in place and returns this object.
       */
      public RequiredAuthBean getauth(){
        // Keys are sorted before accounts, with the comparators of BalanceHelper's lazy values
        // (SortComparator.ORDER_4, ItemComparator.BY_ACTOR) written in place: ascending by key,
        // then by actor, a tie giving 0. The lists returned by getKeys and getAccounts change
        // order too. A null list throws NullPointerException, and an empty one is left as is.
        Collections.sort(keys, (k1, k2) -> k1.getKey().compareTo(k2.getKey()));
        // A null permission, or a null actor on either side, throws NullPointerException, and so
        // does a null key in the line above. Equal actors keep their earlier relative order
        // because Collections.sort is stable.
        Collections.sort(accounts, (a1, a2) -> a1.getPermission().getActor().compareTo(a2.getPermission().getActor()));
        // Returns the same object so a caller can write getRequired_auth().getauth().getKeys().
        // Calling it again changes nothing, since the lists are already sorted.
        return this;
      }

      public List<AccountsBean> getAccounts() {
        return accounts;
      }

      public List<KeysBean> getKeys() {
        return keys;
      }

      /**
       * Stored and returned as is; nothing here compares it with the sum of the key or account
       * weights.
       */
      public int getThreshold() {
        return threshold;
      }

      /**
       * Element type is unspecified, so a caller must cast each entry itself.
       */
      public List<?> getWaits() {
        return waits;
      }

      public void setAccounts(List<AccountsBean> accounts) {
        this.accounts = accounts;
      }

      public void setKeys(List<KeysBean> keys) {
        this.keys = keys;
      }

      public void setThreshold(int threshold) {
        this.threshold = threshold;
      }

      public void setWaits(List<?> waits) {
        this.waits = waits;
      }

      /**
       * Weight is a long here, while KeysBean uses an int for its weight.
       */
      public static class AccountsBean {
        private PermissionBean permission;
        private long weight;

        public PermissionBean getPermission() {
          return permission;
        }

        public long getWeight() {
          return weight;
        }

        public void setPermission(PermissionBean permission) {
          this.permission = permission;
        }

        public void setWeight(long weight) {
          this.weight = weight;
        }

        /**
         * getauth sorts accounts by actor using String.compareTo, which orders by UTF-16 code
         * units and is case-sensitive, so "B" (66) sorts before "a" (97).
         */
        public static class PermissionBean {
          private String actor;
          private String permission;

          public String getActor() {
            return actor;
          }

          public String getPermission() {
            return permission;
          }

          public void setActor(String actor) {
            this.actor = actor;
          }

          public void setPermission(String permission) {
            this.permission = permission;
          }
        }
      }

      /**
       * key is the field getauth sorts keys by, compared the same case-sensitive way as actor.
       */
      public static class KeysBean {
        private String key;
        /**
         * 权重
         */
        private int weight;

        public String getKey() {
          return key;
        }

        public int getWeight() {
          return weight;
        }

        public void setKey(String key) {
          this.key = key;
        }

        public void setWeight(int weight) {
          this.weight = weight;
        }
      }
    }
  }

  /**
   * The weights are strings, and from and to are names stored as given; no parsing happens here.
   */
  public static class SelfDelegatedBandwidthBean {
    private String cpu_weight;
    private String from;
    private String net_weight;
    private String to;

    public String getCpu_weight() {
      return cpu_weight;
    }

    public String getFrom() {
      return from;
    }

    public String getNet_weight() {
      return net_weight;
    }

    public String getTo() {
      return to;
    }

    public void setCpu_weight(String cpu_weight) {
      this.cpu_weight = cpu_weight;
    }

    public void setFrom(String from) {
      this.from = from;
    }

    public void setNet_weight(String net_weight) {
      this.net_weight = net_weight;
    }

    public void setTo(String to) {
      this.to = to;
    }
  }

  /**
   * ram_bytes is a long, while the two weights are strings.
   */
  public static class TotalResourcesBean {
    private String cpu_weight;
    private String net_weight;
    private String owner;
    private long ram_bytes;

    public String getCpu_weight() {
      return cpu_weight;
    }

    public String getNet_weight() {
      return net_weight;
    }

    public String getOwner() {
      return owner;
    }

    public long getRam_bytes() {
      return ram_bytes;
    }

    public void setCpu_weight(String cpu_weight) {
      this.cpu_weight = cpu_weight;
    }

    public void setNet_weight(String net_weight) {
      this.net_weight = net_weight;
    }

    public void setOwner(String owner) {
      this.owner = owner;
    }

    public void setRam_bytes(int ram_bytes) {
      this.ram_bytes = ram_bytes;
    }
  }

  /**
   * is_proxy is a long rather than a boolean, and producers has an unspecified element type; both
   * are stored exactly as set.
   */
  public static class VoterInfoBean {
    private long flags1;
    private long is_proxy;
    private String last_vote_weight;
    private String owner;
    private String proxied_vote_weight;
    private String proxy;
    private long reserved2;
    private String reserved3;
    private long staked;
    private List<?> producers;

    public long getFlags1() {
      return flags1;
    }

    public long getIs_proxy() {
      return is_proxy;
    }

    public String getLast_vote_weight() {
      return last_vote_weight;
    }

    public String getOwner() {
      return owner;
    }

    public String getProxied_vote_weight() {
      return proxied_vote_weight;
    }

    public String getProxy() {
      return proxy;
    }

    public long getReserved2() {
      return reserved2;
    }

    public String getReserved3() {
      return reserved3;
    }

    public long getStaked() {
      return staked;
    }

    public List<?> getProducers() {
      return producers;
    }

    public void setFlags1(int flags1) {
      this.flags1 = flags1;
    }

    public void setIs_proxy(int is_proxy) {
      this.is_proxy = is_proxy;
    }

    public void setLast_vote_weight(String last_vote_weight) {
      this.last_vote_weight = last_vote_weight;
    }

    public void setOwner(String owner) {
      this.owner = owner;
    }

    public void setProxied_vote_weight(String proxied_vote_weight) {
      this.proxied_vote_weight = proxied_vote_weight;
    }

    public void setProxy(String proxy) {
      this.proxy = proxy;
    }

    public void setReserved2(int reserved2) {
      this.reserved2 = reserved2;
    }

    public void setReserved3(String reserved3) {
      this.reserved3 = reserved3;
    }

    public void setStaked(int staked) {
      this.staked = staked;
    }

    public void setProducers(List<?> producers) {
      this.producers = producers;
    }
  }
}
