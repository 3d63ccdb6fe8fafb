/*
 * Carries one transfer record: asset name and amount, sender and receiver, hashes, block, fee and
 * usage counters, status and timestamp. Every field is private and reached through one getter and
 * one setter, except the amount, which has two setters. Names keep their snake_case form with no
 * annotations, so reflection-based mappers bind them by those exact names.
 */
package com.soldedex.iso.netcore.bean.tp;

public class TpTransferRecord {

    private String asset_name;
    /**
     * Held as a double so fractional amounts survive; an int setter overload also writes into this
     * same field.
     */
    private double asset_nmount;
    private int block_number;
    private String comment;
    private int decimal;
    private int energy_fee;
    private int energy_usage;
    private int energy_usage_total;
    private String from;
    private String hash;
    private int net_fee;
    private int net_usage;
    private int origin_energy_usage;
    private int status;
    private String symbol;
    /**
     * The one long field; every other numeric field here is an int or, for the amount, a double.
     */
    private long timestamp;
    private String title;
    private String to;
    private String trx_id;

    public String getAsset_name() {
        return asset_name;
    }

    public double getAsset_nmount() {
        return asset_nmount;
    }

    public int getBlock_number() {
        return block_number;
    }

    public String getComment() {
        return comment;
    }

    public int getDecimal() {
        return decimal;
    }

    public int getEnergy_fee() {
        return energy_fee;
    }

    public int getEnergy_usage() {
        return energy_usage;
    }

    public int getEnergy_usage_total() {
        return energy_usage_total;
    }

    public String getFrom() {
        return from;
    }

    public String getHash() {
        return hash;
    }

    public int getNet_fee() {
        return net_fee;
    }

    public int getNet_usage() {
        return net_usage;
    }

    public int getOrigin_energy_usage() {
        return origin_energy_usage;
    }

    public int getStatus() {
        return status;
    }

    public String getSymbol() {
        return symbol;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getTo() {
        return to;
    }

    public String getTrx_id() {
        return trx_id;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    /**
     * Overload for int inputs: the value widens to double with no loss, since a double represents
     * every int exactly, e.g. 250 is stored as 250.0. Java picks this overload for int, short,
     * byte and char arguments, and the double overload for long, float and double arguments.
     */
    public void setAsset_nmount(int asset_nmount) {
        this.asset_nmount = asset_nmount;
    }

    /**
     * Main setter; getAsset_nmount returns whatever either overload stored last.
     */
    public void setAsset_nmount(double asset_nmount) {
        this.asset_nmount = asset_nmount;
    }

    public void setBlock_number(int block_number) {
        this.block_number = block_number;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDecimal(int decimal) {
        this.decimal = decimal;
    }

    public void setEnergy_fee(int energy_fee) {
        this.energy_fee = energy_fee;
    }

    public void setEnergy_usage(int energy_usage) {
        this.energy_usage = energy_usage;
    }

    public void setEnergy_usage_total(int energy_usage_total) {
        this.energy_usage_total = energy_usage_total;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setNet_fee(int net_fee) {
        this.net_fee = net_fee;
    }

    public void setNet_usage(int net_usage) {
        this.net_usage = net_usage;
    }

    public void setOrigin_energy_usage(int origin_energy_usage) {
        this.origin_energy_usage = origin_energy_usage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTrx_id(String trx_id) {
        this.trx_id = trx_id;
    }
}
