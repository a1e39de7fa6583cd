package com.meltanex.payment;

/**
 * Gateway ids sent as "pgId" to payment initialisation, one per gateway PaymentModeScreen offers
 * (its mSelectedPG 1 to 4).
 */
public class PaymentInitConstants {

    public static final String PAY_U_MONEY = "1";
    public static final String BI_WALLET = "2";
    public static final String PAYTM_WALLET = "3";
    public static final String BILL_DESK = "4";
}
