package com.soldedex.iso.netcore.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A country of the KYC country list: its id and its name in the local language. */
public class ChooseCountry implements Parcelable {
    private int id;
    private String nameLocal;

    public int getId() {
        return id;
    }

    public String getNameLocal() {
        return nameLocal;
    }

    protected ChooseCountry(Parcel in) {
        id = in.readInt();
        nameLocal = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nameLocal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChooseCountry> CREATOR = new Creator<ChooseCountry>() {
        @Override
        public ChooseCountry createFromParcel(Parcel in) {
            return new ChooseCountry(in);
        }

        @Override
        public ChooseCountry[] newArray(int size) {
            return new ChooseCountry[size];
        }
    };
}
