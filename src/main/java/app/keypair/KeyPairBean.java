/*
 * Holds a mnemonic code, a private key and a public key as strings, and carries them across
 * Android Parcels.
 */
package app.keypair;

import android.os.Parcel;
import android.os.Parcelable;

public final class KeyPairBean implements Parcelable {

    public String mnemonicCode;
    public String privateKey;
    public String publicKey;

    @Override
    public String toString() {
        return "KeyPairBean{" +
                "mnemonicCode='" + mnemonicCode + '\'' +
                ", privateKey='" + privateKey + '\'' +
                ", publicKey='" + publicKey + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero, because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order, and the Parcel constructor reads them back in the
        // same order. Changing one without the other swaps the values.
        dest.writeString(this.mnemonicCode);
        dest.writeString(this.privateKey);
        dest.writeString(this.publicKey);
    }

    public KeyPairBean() {
    }

    public KeyPairBean(Parcel in) {
        this.mnemonicCode = in.readString();
        this.privateKey = in.readString();
        this.publicKey = in.readString();
    }

    public static final Parcelable.Creator<KeyPairBean> CREATOR = new Parcelable.Creator<KeyPairBean>() {
        @Override
        public KeyPairBean createFromParcel(Parcel source) {
            return new KeyPairBean(source);
        }

        @Override
        public KeyPairBean[] newArray(int size) {
            // Returns an array of nulls of the given size, as Parcelable.Creator expects.
            return new KeyPairBean[size];
        }
    };
}
