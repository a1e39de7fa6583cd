/*
 * Pairs a coupon detail ID with its discount value, and keeps the discount as a string.
 */
package com.meltanex.bus.models;

public class Coupon {
    public String cpnDetailID;
    public String discountValue;

    public Coupon(String cpnID, String cpnAmount) {
        cpnDetailID = cpnID;
        discountValue = cpnAmount;
    }
}
