/*
 * Holds a user's identity-verification record: audit status, country id and names, certificate
 * type and number, names, image URLs, timestamps and a cloud backup upload status. It is
 * Parcelable, and writeToParcel and the Parcel constructor mirror each other field for field. The
 * nullable Short certificate type is carried through the Parcel as an int with a sentinel. Only
 * part of the state crosses the Parcel, so what survives a round trip depends on which fields are
 * written.
 */
package com.soldedex.iso.netcore.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class KycInfo implements Parcelable {
    private int kycAuditStatus;
    private int countryId;
    private String countryName;//国家名称
    private String countryNameEn;//国家名称英文
    private String countryNameLocal;//国家名称本地化
    private Short certificateType;//证件类型
    private String certificateNumber;//证件号码	String
    private String name;
    private String givenName;
    private String faceImgUrl;
    private String frontCertificateUrl;
    private String backCertificateUrl;
    /**
     * Both timestamps are untyped Objects and are never written to the Parcel. An instance rebuilt
     * from a Parcel therefore always has null here.
     */
    private Object createTime;
    private Object updateTime;


    public int getCloudBackupUploadedStatus() {
        return cloudBackupUploadedStatus;
    }

    public void setCloudBackupUploadedStatus(int cloudBackupUploadedStatus) {
        this.cloudBackupUploadedStatus = cloudBackupUploadedStatus;
    }

    /**
     * Declared after its accessors, but it is still an ordinary field. It is the last value
     * written to the Parcel and the last one read back.
     */
    private int cloudBackupUploadedStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.kycAuditStatus);
        dest.writeInt(this.countryId);
        dest.writeString(this.countryName);
        dest.writeString(this.countryNameEn);
        // Integer.MAX_VALUE marks a missing certificate type
        dest.writeInt(this.certificateType != null ? this.certificateType : Integer.MAX_VALUE);
        dest.writeString(this.certificateNumber);
        dest.writeString(this.name);
        dest.writeString(this.givenName);
        dest.writeString(this.faceImgUrl);
        dest.writeString(this.frontCertificateUrl);
        dest.writeString(this.backCertificateUrl);
        // The local country name is written here, after the certificate URLs, not next to the
        // other country names. The constructor reads it at the same position, so both places must
        // move together.
        dest.writeString(this.countryNameLocal);
        dest.writeInt(this.cloudBackupUploadedStatus);
    }

    /**
     * No-argument constructor for building an instance with setters. All ints start at 0 and all
     * references at null.
     */
    public KycInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    public KycInfo(Parcel in) {
        this.kycAuditStatus = in.readInt();
        this.countryId = in.readInt();
        this.countryName = in.readString();
        this.countryNameEn = in.readString();
        int tmpCertificateType = in.readInt();
        // The sentinel maps back to null. Any other value is narrowed to short, for example 3
        // becomes (short) 3. The narrowing is exact because the value came from a Short.
        this.certificateType = tmpCertificateType == Integer.MAX_VALUE ? null : (short) tmpCertificateType;
        this.certificateNumber = in.readString();
        this.name = in.readString();
        this.givenName = in.readString();
        this.faceImgUrl = in.readString();
        this.frontCertificateUrl = in.readString();
        this.backCertificateUrl = in.readString();
        this.countryNameLocal = in.readString();
        this.cloudBackupUploadedStatus = in.readInt();
    }

    /**
     * Android calls this to rebuild KycInfo objects. newArray only sizes an array.
     */
    public static final Creator<KycInfo> CREATOR = new Creator<KycInfo>() {
        @Override
        public KycInfo createFromParcel(Parcel source) {
            return new KycInfo(source);
        }

        @Override
        public KycInfo[] newArray(int size) {
            return new KycInfo[size];
        }
    };

    public void setName(String name) {
        this.name = name;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getName() {
        return name;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getBackCertificateUrl() {
        return backCertificateUrl;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public Short getCertificateType() {
        return certificateType;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }


    public Object getCreateTime() {
        return createTime;
    }

    public String getFaceImgUrl() {
        return faceImgUrl;
    }

    public String getFrontCertificateUrl() {
        return frontCertificateUrl;
    }

    public int getKycAuditStatus() {
        return kycAuditStatus;
    }

    public String getCountryNameLocal() {
        return countryNameLocal;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setBackCertificateUrl(String backCertificateUrl) {
        this.backCertificateUrl = backCertificateUrl;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public void setCertificateType(Short certificateType) {
        this.certificateType = certificateType;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryNameEn(String countryNameEn) {
        this.countryNameEn = countryNameEn;
    }

    public void setCountryNameLocal(String countryNameLocal) {
        this.countryNameLocal = countryNameLocal;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public void setFaceImgUrl(String faceImgUrl) {
        this.faceImgUrl = faceImgUrl;
    }

    public void setFrontCertificateUrl(String frontCertificateUrl) {
        this.frontCertificateUrl = frontCertificateUrl;
    }

    public void setKycAuditStatus(int kycAuditStatus) {
        this.kycAuditStatus = kycAuditStatus;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
