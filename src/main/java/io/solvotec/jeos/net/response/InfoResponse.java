package io.solvotec.jeos.net.response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reply of get_info: the chain id and the head block a transaction refers to.
 */
public class InfoResponse extends BaseResponse {

    private String server_version;
    private String chain_id;
    private long head_block_num;
    private long last_irreversible_block_num;
    private String last_irreversible_block_id;
    private String head_block_id;
    private String head_block_time;
    private String head_block_producer;
    private long virtual_block_cpu_limit;
    private long virtual_block_net_limit;
    private long block_cpu_limit;
    private long block_net_limit;

    public String getServer_version() {
        return server_version;
    }

    public void setServer_version(String server_version) {
        this.server_version = server_version;
    }

    public String getChain_id() {
        return chain_id;
    }

    public void setChain_id(String chain_id) {
        this.chain_id = chain_id;
    }

    public long getHead_block_num() {
        return head_block_num;
    }

    public void setHead_block_num(long head_block_num) {
        this.head_block_num = head_block_num;
    }

    public long getLast_irreversible_block_num() {
        return last_irreversible_block_num;
    }

    public void setLast_irreversible_block_num(long last_irreversible_block_num) {
        this.last_irreversible_block_num = last_irreversible_block_num;
    }

    public String getLast_irreversible_block_id() {
        return last_irreversible_block_id;
    }

    public void setLast_irreversible_block_id(String last_irreversible_block_id) {
        this.last_irreversible_block_id = last_irreversible_block_id;
    }

    public String getHead_block_id() {
        return head_block_id;
    }

    public void setHead_block_id(String head_block_id) {
        this.head_block_id = head_block_id;
    }

    public String getHead_block_time() {
        return head_block_time;
    }

    public void setHead_block_time(String head_block_time) {
        this.head_block_time = head_block_time;
    }

    public String getHead_block_producer() {
        return head_block_producer;
    }

    public void setHead_block_producer(String head_block_producer) {
        this.head_block_producer = head_block_producer;
    }

    public long getVirtual_block_cpu_limit() {
        return virtual_block_cpu_limit;
    }

    public void setVirtual_block_cpu_limit(long virtual_block_cpu_limit) {
        this.virtual_block_cpu_limit = virtual_block_cpu_limit;
    }

    public long getVirtual_block_net_limit() {
        return virtual_block_net_limit;
    }

    public void setVirtual_block_net_limit(long virtual_block_net_limit) {
        this.virtual_block_net_limit = virtual_block_net_limit;
    }

    public long getBlock_cpu_limit() {
        return block_cpu_limit;
    }

    public void setBlock_cpu_limit(long block_cpu_limit) {
        this.block_cpu_limit = block_cpu_limit;
    }

    public long getBlock_net_limit() {
        return block_net_limit;
    }

    public void setBlock_net_limit(long block_net_limit) {
        this.block_net_limit = block_net_limit;
    }

    /**
     * head_block_time plus the given milliseconds, as the UTC text "yyyy-MM-dd'T'HH:mm:ss" that a
     * transaction's expiration takes.
     */
    public String getTimeAfterHeadBlockTime(int diffInMilSec) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = format.parse(head_block_time);
            return format.format(new Date(date.getTime() + diffInMilSec));
        } catch (ParseException | NullPointerException e) {
            throw new IllegalStateException("Invalid head_block_time: " + head_block_time, e);
        }
    }
}
