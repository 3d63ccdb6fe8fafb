package com.soldedex.iso.netcore.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** The WeChat Pay order of a FrenchPayResult: the fields the WeChat pay request is built from. */
public class WxResultBean implements Parcelable {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    protected WxResultBean(Parcel in) {
        appId = in.readString();
        partnerId = in.readString();
        prepayId = in.readString();
        nonceStr = in.readString();
        timeStamp = in.readString();
        sign = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(partnerId);
        dest.writeString(prepayId);
        dest.writeString(nonceStr);
        dest.writeString(timeStamp);
        dest.writeString(sign);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WxResultBean> CREATOR = new Creator<WxResultBean>() {
        @Override
        public WxResultBean createFromParcel(Parcel in) {
            return new WxResultBean(in);
        }

        @Override
        public WxResultBean[] newArray(int size) {
            return new WxResultBean[size];
        }
    };
}
