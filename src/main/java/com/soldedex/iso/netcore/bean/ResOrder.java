/*
 * Plain data holder for one order record: creation time, label, subject and expanded detail,
 * status, numeric id, price, receiving account and transaction id, each with a getter and a
 * setter. It is not Parcelable and has no logic, so values come back exactly as they were set.
 */
package com.soldedex.iso.netcore.bean;

public class ResOrder {
    /**
     * The creation time is kept as a String and never parsed, so its format is whatever the setter
     * received.
     */
    private String createTime;//	订单创建时间
    private String orderLabel;//	订单标签	string
    private String subject;//	订单主题	string
    private String subjectDetail;//	订单内容展开	String
    /**
     * The status is a raw int code and is not interpreted or checked anywhere in this class.
     */
    private int orderStatus;//	订单状态	int
    private int orderId;//	订单编号	int
    /**
     * A double price can lose precision for some decimal amounts. Nothing here rounds it.
     */
    private double paymentPrice;//	支付价格	double
    private String receiveAccount;//	接收账号	string
    private String trxId;//	交易id	string

    public String getCreateTime() {
        return createTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderLabel() {
        return orderLabel;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public String getReceiveAccount() {
        return receiveAccount;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectDetail() {
        return subjectDetail;
    }

    public String getTrxId() {
        return trxId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentPrice(double paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    public void setReceiveAccount(String receiveAccount) {
        this.receiveAccount = receiveAccount;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectDetail(String subjectDetail) {
        this.subjectDetail = subjectDetail;
    }

    public void setTrxId(String trxId) {
        this.trxId = trxId;
    }
}
