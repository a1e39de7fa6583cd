/*
 * Holds one passenger's name, age, gender and passengerMain value and moves them through an
 * Android Parcel. writeToParcel and the private Parcel constructor both use the order name, age,
 * gender, passengerMain.
 */
package com.meltanex.bus.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Passenger implements Parcelable {
    private int passengerAge;
    private String passengerGender;
    private String passengerMain;
    private String passengerName;

    public int getPassengerAge() {
        return this.passengerAge;
    }

    public String getPassengerGender() {
        return this.passengerGender;
    }

    public String getPassengerMain() {
        return this.passengerMain;
    }

    public String getPassengerName() {
        return this.passengerName;
    }

    public void setPassengerAge(int passengerAge) {
        this.passengerAge = passengerAge;
    }

    public void setPassengerGender(String passengerGender) {
        this.passengerGender = passengerGender;
    }

    public void setPassengerMain(String passengerMain) {
        this.passengerMain = passengerMain;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The int age sits between the strings, so the read side must take the same types in the same
     * order, or it would read the name's data as the age.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(getPassengerName());
        parcel.writeInt(getPassengerAge());
        parcel.writeString(getPassengerGender());
        parcel.writeString(getPassengerMain());

    }

    /**
     * Leaves age at 0 and the strings null until the setters run. Null strings survive a parcel
     * round trip as null.
     */
    public Passenger() {

    }

    private Passenger(Parcel parcel) {
        passengerName = parcel.readString();
        passengerAge = parcel.readInt();
        passengerGender = parcel.readString();
        passengerMain = parcel.readString();
    }


    /**
     * Android looks up this public static final CREATOR field to rebuild a Passenger from a
     * parcel.
     */
    public static final Parcelable.Creator<Passenger> CREATOR = new Parcelable.Creator<Passenger>() {
        @Override
        public Passenger createFromParcel(Parcel parcel) {
            return new Passenger(parcel);
        }

        @Override
        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };
}
