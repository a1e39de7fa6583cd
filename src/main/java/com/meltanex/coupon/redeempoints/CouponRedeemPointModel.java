/*
 * Plain holder of ten strings with a getter and setter for each, made Parcelable so it can travel
 * in Intent extras between screens. The Parcel constructor reads the fields back in exactly the
 * order writeToParcel writes them. CouponRedeemConfirmApi sends the same ten values as JSON, keyed
 * by these field names.
 */
package com.meltanex.coupon.redeempoints;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the booking summary and the payment screen settle on for one booking: the coupon and its
 * discount, the points earned and redeemed, and the fare after all discounts. Round trips hold
 * "depart,return" in the fare, coupon and points fields.
 */
public class CouponRedeemPointModel implements Parcelable {
	/**
	 * Every field is a string, amounts and points included, and nothing in this class parses or
	 * checks them.
	 */
	private String couponCode;
	private String couponDetailsID;
	private String couponDiscountAmount;
	private String finalFareAfterAllDiscounts;
	private String gainedPoints;
	private String loyaltyDiscountAmount;
	/**
	 * The OB number ties these values to one booking on the server.
	 */
	private String obNo;
	private String redeemedPlanID;
	private String redeemedPoints;
	private String travelType;

	public CouponRedeemPointModel() {
	}

	/**
	 * Reads must match writeToParcel field for field: swapping two reads, such as gainedPoints and
	 * loyaltyDiscountAmount, would silently swap their values on the receiving screen. readString
	 * returns null for a field written as null, so unset fields survive the trip.
	 */
	protected CouponRedeemPointModel(Parcel in) {
		couponCode = in.readString();
		couponDetailsID = in.readString();
		couponDiscountAmount = in.readString();
		finalFareAfterAllDiscounts = in.readString();
		gainedPoints = in.readString();
		loyaltyDiscountAmount = in.readString();
		obNo = in.readString();
		redeemedPlanID = in.readString();
		redeemedPoints = in.readString();
		travelType = in.readString();
	}

	/**
	 * Android looks up this CREATOR by name to rebuild instances, both singly and as arrays.
	 */
	public static final Creator<CouponRedeemPointModel> CREATOR = new Creator<CouponRedeemPointModel>() {
		@Override
		public CouponRedeemPointModel createFromParcel(Parcel in) {
			return new CouponRedeemPointModel(in);
		}

		@Override
		public CouponRedeemPointModel[] newArray(int size) {
			return new CouponRedeemPointModel[size];
		}
	};

	@Override
	public int describeContents() {
		// The object holds no file descriptors, so the content flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Ten writes in field order; a new field has to be added at the same position here and in
		// the Parcel constructor.
		dest.writeString(couponCode);
		dest.writeString(couponDetailsID);
		dest.writeString(couponDiscountAmount);
		dest.writeString(finalFareAfterAllDiscounts);
		dest.writeString(gainedPoints);
		dest.writeString(loyaltyDiscountAmount);
		dest.writeString(obNo);
		dest.writeString(redeemedPlanID);
		dest.writeString(redeemedPoints);
		dest.writeString(travelType);
	}

	public String getcouponCode() {
		return couponCode;
	}

	public void setcouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getcouponDetailsID() {
		return couponDetailsID;
	}

	public void setcouponDetailsID(String couponDetailsID) {
		this.couponDetailsID = couponDetailsID;
	}

	public String getcouponDiscountAmount() {
		return couponDiscountAmount;
	}

	public void setcouponDiscountAmount(String couponDiscountAmount) {
		this.couponDiscountAmount = couponDiscountAmount;
	}

	public String getfinalFareAfterAllDiscounts() {
		return finalFareAfterAllDiscounts;
	}

	public void setfinalFareAfterAllDiscounts(String finalFareAfterAllDiscounts) {
		this.finalFareAfterAllDiscounts = finalFareAfterAllDiscounts;
	}

	public String getgainedPoints() {
		return gainedPoints;
	}

	public void setgainedPoints(String gainedPoints) {
		this.gainedPoints = gainedPoints;
	}

	public String getloyaltyDiscountAmount() {
		return loyaltyDiscountAmount;
	}

	public void setloyaltyDiscountAmount(String loyaltyDiscountAmount) {
		this.loyaltyDiscountAmount = loyaltyDiscountAmount;
	}

	public String getobNo() {
		return obNo;
	}

	public void setobNo(String obNo) {
		this.obNo = obNo;
	}

	public String getredeemedPlanID() {
		return redeemedPlanID;
	}

	public void setredeemedPlanID(String redeemedPlanID) {
		this.redeemedPlanID = redeemedPlanID;
	}

	public String getredeemedPoints() {
		return redeemedPoints;
	}

	public void setredeemedPoints(String redeemedPoints) {
		this.redeemedPoints = redeemedPoints;
	}

	/**
	 * travelType is stored as given and sent unchanged by CouponRedeemConfirmApi.
	 */
	public String gettravelType() {
		return travelType;
	}

	public void settravelType(String travelType) {
		this.travelType = travelType;
	}
}
