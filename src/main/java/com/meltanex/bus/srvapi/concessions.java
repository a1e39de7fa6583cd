/*
 * Holds four concession strings and makes them Parcelable so they can be written to and read from
 * an Android Parcel. writeToParcel flattens the fields, and CREATOR rebuilds an instance through
 * the protected Parcel constructor.
 */
package com.meltanex.bus.srvapi;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class concessions implements Parcelable {
	public String categoryDesc;

	public String sGetCcategoryDesc() {
		return this.categoryDesc;
	}

	public String categoryLookupID;

	public String sGetCcategoryLookupID() {
		return this.categoryLookupID;
	}

	public String concessionDetails;

	public String sGetCconcessionDetails() {
		return this.concessionDetails;
	}

	public String corpCategoryConcessID;

	public String sGetCcorpCategoryConcessID() {
		return this.corpCategoryConcessID;
	}

	/**
	 * Parameter order differs from field and parcel order: lookup ID, concess ID, description,
	 * then details. Each value is also written to the error log under its field name.
	 */
	public concessions(String categoryLookupID, String corpCategoryConcessID,String categoryDesc,
			String concessionDetails) {

		this.categoryLookupID = categoryLookupID;
		Log.e("categoryLookupID", categoryLookupID);

		this.corpCategoryConcessID = corpCategoryConcessID;
		Log.e("corpCategoryConcessID", corpCategoryConcessID);

		this.categoryDesc = categoryDesc;
		Log.e("categoryDesc", categoryDesc);

		this.concessionDetails = concessionDetails;
		Log.e("concessionDetails", concessionDetails);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in the fixed order that the Parcel constructor reads them back. Changing
	 * one order without the other swaps values between fields.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(categoryDesc);
		parcel.writeString(categoryLookupID);
		parcel.writeString(concessionDetails);
		parcel.writeString(corpCategoryConcessID);
	}

	public static final Creator<concessions> CREATOR = new Creator<concessions>() {
		public concessions createFromParcel(Parcel parcel) {
			return new concessions(parcel);
		}

		public concessions[] newArray(int size) {
			return new concessions[size];
		}
	};

	/**
	 * Reads the four strings in writeToParcel order and, unlike the public constructor, writes
	 * nothing to the log.
	 */
	protected concessions(Parcel parcel) {
		categoryDesc = parcel.readString();
		categoryLookupID = parcel.readString();
		concessionDetails = parcel.readString();
		corpCategoryConcessID = parcel.readString();
	}
}
