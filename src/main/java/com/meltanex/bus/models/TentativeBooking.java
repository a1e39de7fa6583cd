/*
 * Holds the eight string fields of a tentative booking and lets Android pass them between
 * components as a Parcelable. Callers fill the fields through the setters. writeToParcel writes
 * the fields in a fixed order. The private Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two lists must stay in step.
 */
package com.meltanex.bus.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TentativeBooking implements Parcelable {
    /**
     * The fields are package-private, so other classes in com.meltanex.bus.models can read and
     * write them directly without the getters.
     */
    String finalFare;
    String oumId;
    String stuId;
    String stuWSRefNo;
    String tripNo;
    String tripType;
    String biWSClientRefNo;
    String biWSOBNo;

    public String getFinalFare()
    {
        return this.finalFare;
    };
    public String getOumID()
    {
        return this.oumId;
    }
    public String getStuId()
    {
        return this.stuId;
    }
    public String getStuWSRefNo()
    {
        return this.stuWSRefNo;
    }
    public String getTripNo()
    {
        return this.tripNo;
    }
    public String getTripType()
    {
        return this.tripType;
    }
    public String getBiWSClientRefNo()
    {
        return this.biWSClientRefNo;
    };
    public String getBiWSOBNo()
    {
        return this.biWSOBNo;
    };

    public void setFinalFare(String finalFare)
    {
        this.finalFare = finalFare;
    };
    public void setOumID(String oumId)
    {
        this.oumId = oumId;
    }
    public void setStuId(String stuId)
    {
        this.stuId = stuId;
    }
    public void setStuWSRefNo(String stuWSRefNo)
    {
         this.stuWSRefNo = stuWSRefNo;
    }
    public void setTripNo(String tripNo)
    {
         this.tripNo = tripNo;
    }
    public void setTripType(String tripType)
    {
         this.tripType = tripType;
    }
    public void setBiWSClientRefNo(String biWSClientRefNo)
    {
         this.biWSClientRefNo = biWSClientRefNo;
    };
    public void setBiWSOBNo(String biWSOBNo)
    {
         this.biWSOBNo = biWSOBNo;
    };


    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is biWSClientRefNo, biWSOBNo, tripNo, tripType, stuId, oumId,
        // stuWSRefNo, finalFare. Parcel strings carry no names, so reordering here without
        // changing the Parcel constructor would move values into the wrong fields without any
        // error.
        dest.writeString(getBiWSClientRefNo());
        dest.writeString(getBiWSOBNo());
        dest.writeString(getTripNo());
        dest.writeString(getTripType());
        dest.writeString(getStuId());
        dest.writeString(getOumID());
        dest.writeString(getStuWSRefNo());
        dest.writeString(getFinalFare());
    }

    /**
     * Leaves every field null until the setters run. A null string goes through writeString and
     * readString and comes back as null.
     */
    public TentativeBooking()
    {}

    /**
     * Android finds this static CREATOR field by name when it rebuilds a TentativeBooking or an
     * array of them from a Parcel.
     */
    public static final Creator<TentativeBooking> CREATOR = new Creator<TentativeBooking>() {
        @Override
        public TentativeBooking createFromParcel(Parcel in) {
            return new TentativeBooking(in);
        }

        @Override
        public TentativeBooking[] newArray(int size) {
            return new TentativeBooking[size];
        }
    };

    /**
     * Must read the fields in the same order that writeToParcel writes them.
     */
    private TentativeBooking(Parcel src) {
        this.biWSClientRefNo = src.readString();
        this.biWSOBNo = src.readString();
        this.tripNo = src.readString();
        this.tripType = src.readString();
        this.stuId = src.readString();
        this.oumId = src.readString();
        this.stuWSRefNo = src.readString();
        this.finalFare = src.readString();
    }

}
