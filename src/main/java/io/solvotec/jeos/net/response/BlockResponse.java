/*
 * Holds one block's header values and its transaction list as mutable fields, on top of whatever
 * BaseResponse adds. Each field has a getter that returns the stored value and a setter that
 * replaces it. Each TransactionsBean entry carries a status, two usage counts and a trx string.
 * Nothing is checked or derived here, and the calls need no set order; unset references read as
 * null.
 */
package io.solvotec.jeos.net.response;

import java.util.List;

/**
 * 区块数据信息类
 */

public class BlockResponse extends BaseResponse {

    /**
     * Kept as the raw string, and nothing in this class parses it into a date.
     */
    private String timestamp;
    private String producer;
    /**
     * The long fields below default to 0, so reading back 0 cannot tell an unset value from a real
     * zero.
     */
    private long confirmed;
    private String previous;
    private String transaction_mroot;
    private String action_mroot;
    private String id;
    private long block_num;
    private long ref_block_prefix;
    /**
     * Wildcard element type, so callers must inspect or cast each element themselves; the list
     * stays null until a setter supplies one.
     */
    private List<?> block_extensions;

    private String producer_signature;
    private long schedule_version;
    /**
     * Typed as Object, so its shape depends entirely on whatever sets it, and callers need
     * instanceof checks before use.
     */
    private Object new_producers;
    private List<?> header_extensions;

    private List<TransactionsBean> transactions;

    public String getTimestamp() {
        return timestamp;
    }

    public String getProducer() {
        return producer;
    }

    public long getConfirmed() {
        return confirmed;
    }

    public String getPrevious() {
        return previous;
    }

    public String getTransaction_mroot() {
        return transaction_mroot;
    }

    public String getAction_mroot() {
        return action_mroot;
    }

    public String getId() {
        return id;
    }

    public long getBlock_num() {
        return block_num;
    }

    public long getRef_block_prefix() {
        return ref_block_prefix;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes show through
     * this object; the other list getters behave the same way.
     */
    public List<?> getBlock_extensions() {
        return block_extensions;
    }

    public String getProducer_signature() {
        return producer_signature;
    }

    public long getSchedule_version() {
        return schedule_version;
    }

    public Object getNew_producers() {
        return new_producers;
    }

    public List<?> getHeader_extensions() {
        return header_extensions;
    }

    public List<TransactionsBean> getTransactions() {
        return transactions;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public void setConfirmed(long confirmed) {
        this.confirmed = confirmed;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public void setTransaction_mroot(String transaction_mroot) {
        this.transaction_mroot = transaction_mroot;
    }

    public void setAction_mroot(String action_mroot) {
        this.action_mroot = action_mroot;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Like every accessor here, the name keeps the snake_case field spelling, so any binding by
     * property name depends on it staying exactly as written.
     */
    public void setBlock_num(long block_num) {
        this.block_num = block_num;
    }

    public void setRef_block_prefix(long ref_block_prefix) {
        this.ref_block_prefix = ref_block_prefix;
    }

    /**
     * Stores the passed reference as is; null is accepted and later returned by the getter.
     */
    public void setBlock_extensions(List<?> block_extensions) {
        this.block_extensions = block_extensions;
    }

    public void setProducer_signature(String producer_signature) {
        this.producer_signature = producer_signature;
    }

    public void setSchedule_version(long schedule_version) {
        this.schedule_version = schedule_version;
    }

    public void setNew_producers(Object new_producers) {
        this.new_producers = new_producers;
    }

    public void setHeader_extensions(List<?> header_extensions) {
        this.header_extensions = header_extensions;
    }

    public void setTransactions(List<TransactionsBean> transactions) {
        this.transactions = transactions;
    }

    /**
     * Declared static, so instances can be created without an enclosing BlockResponse.
     */
    public static class TransactionsBean {
        private String status;
        /**
         * Both usage counts stay 0 until their setters are called.
         */
        private long cpu_usage_us;
        private long net_usage_words;

        private String trx;

        public String getStatus() {
            return status;
        }

        public long getCpu_usage_us() {
            return cpu_usage_us;
        }

        public long getNet_usage_words() {
            return net_usage_words;
        }

        public String getTrx() {
            return trx;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCpu_usage_us(long cpu_usage_us) {
            this.cpu_usage_us = cpu_usage_us;
        }

        public void setNet_usage_words(long net_usage_words) {
            this.net_usage_words = net_usage_words;
        }

        public void setTrx(String trx) {
            this.trx = trx;
        }

    }
}
