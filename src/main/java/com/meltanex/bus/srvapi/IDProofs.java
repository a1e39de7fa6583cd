/*
 * Pairs an ID proof id with its name and makes the pair Parcelable. writeToParcel writes the id
 * and then the name. The protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.meltanex.bus.srvapi;

import android.os.Parcel;
import android.os.Parcelable;

public class IDProofs implements Parcelable {
    String idProofId;
    String idProofName;
    public IDProofs(String id, String name)
    {   this.idProofId = id;
        this.idProofName = name;}

    public String sGetIDProofId()
    {
        return this.idProofId;
    }

    public String sGetIDProofName()
    {
        return this.idProofName;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor. Both fields are strings, so a swap would
        // exchange id and name without any error.
        dest.writeString(idProofId);
        dest.writeString(idProofName);
    }
    public static final Creator<IDProofs> CREATOR = new Creator<IDProofs>() {
        @Override
        public IDProofs createFromParcel(Parcel in) {
            return new IDProofs(in);
        }

        @Override
        public IDProofs[] newArray(int size) {
            return new IDProofs[size];
        }
    };

    protected IDProofs(Parcel in) {
        idProofId = in.readString();
        idProofName = in.readString();
    }
}
