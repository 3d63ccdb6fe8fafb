/*
 * Holds the outcome of one payment: order code, order and payment type, item id, price and one
 * result per payment channel (a nested WxResultBean or an Alipay or PayPal string). It implements
 * Parcelable so it can be written to an Android Parcel and rebuilt from it. writeToParcel and the
 * Parcel constructor are the only link between the two sides. They must handle the same fields in
 * the same order, and CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.soldedex.iso.netcore.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FrenchPayResult implements Parcelable {
    private String orderCode;
    private int orderType;
    private int paymentType;
    private int itemId;
    private double paymentPrice;

    private WxResultBean wxResult;
    private String alipayResult;
    private String paypalResult;

    public String getAlipayResult() {
        return alipayResult;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setAlipayResult(String alipayResult) {
        this.alipayResult = alipayResult;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public WxResultBean getWxResult() {
        return wxResult;
    }

    public String getPaypalResult() {
        return paypalResult;
    }

    public void setPaymentPrice(double paymentPrice) {
        this.paymentPrice = paymentPrice;
    }
    public int getItemId() {
        return itemId;
    }

    public double getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaypalResult(String paypalResult) {
        this.paypalResult = paypalResult;
    }

    public void setWxResult(WxResultBean wxResult) {
        this.wxResult = wxResult;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderCode);
        dest.writeInt(this.orderType);
        dest.writeInt(this.itemId);
        dest.writeDouble(this.paymentPrice);
        dest.writeInt(this.paymentType);
        // The nested result is written with the same flags. writeParcelable accepts null, and
        // readParcelable then returns null.
        dest.writeParcelable(this.wxResult, flags);
        dest.writeString(this.alipayResult);
        dest.writeString(this.paypalResult);
    }

    public FrenchPayResult(Parcel in) {
        this.orderCode = in.readString();
        this.orderType = in.readInt();
        this.itemId = in.readInt();
        this.paymentPrice = in.readDouble();
        this.paymentType = in.readInt();
        // The WxResultBean class loader lets the Parcel find that type's CREATOR while
        // unmarshalling.
        this.wxResult = in.readParcelable(WxResultBean.class.getClassLoader());
        this.alipayResult = in.readString();
        this.paypalResult = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray only allocates an
     * array of the given size, filled with nulls.
     */
    public static final Creator<FrenchPayResult> CREATOR = new Creator<FrenchPayResult>() {
        @Override
        public FrenchPayResult createFromParcel(Parcel source) {
            return new FrenchPayResult(source);
        }

        @Override
        public FrenchPayResult[] newArray(int size) {
            return new FrenchPayResult[size];
        }
    };
}
