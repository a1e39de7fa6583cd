/*
 * Wraps a BoardingDropPoint so it can be put in an Android Parcel: writeToParcel writes the
 * point's five string fields, and CREATOR rebuilds a new point from them, in the same order,
 * through the private Parcel constructor.
 */
package com.meltanex.bus.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelBoardingDropPoint implements Parcelable {
    private BoardingDropPoint bDPoint;

    public BoardingDropPoint sGet_BoardingDropPoint() {
        return bDPoint;
    }

    public ParcelBoardingDropPoint(BoardingDropPoint boardingDropPoint) {
        bDPoint = boardingDropPoint;
    }

    private ParcelBoardingDropPoint(Parcel parcel) {
        // Reads the five strings back by position and hands them to BoardingDropPoint's
        // constructor, so that constructor's parameter order decides which field each string lands
        // in.
        bDPoint = new BoardingDropPoint(parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Any change to or reordering of these writes needs the same change in the Parcel
        // constructor, or later strings shift into the wrong fields.
        parcel.writeString(bDPoint.pointCode);
        parcel.writeString(bDPoint.pointId);
        parcel.writeString(bDPoint.pointName);
        parcel.writeString(bDPoint.pointTime);
        parcel.writeString(bDPoint.pointAddress);

    }


    public static final Parcelable.Creator<ParcelBoardingDropPoint> CREATOR = new Parcelable.Creator<ParcelBoardingDropPoint>() {
        @Override
        public ParcelBoardingDropPoint createFromParcel(Parcel parcel) {
            return new ParcelBoardingDropPoint(parcel);
        }

        @Override
        public ParcelBoardingDropPoint[] newArray(int size) {
            return new ParcelBoardingDropPoint[size];
        }
    };


}
