/*
 * Keeps analytics screen labels as public static strings in three prefix groups: GA_C for general
 * account and home screens, GA_B for the bus booking flow and GA_P for payment screens. Every
 * value starts with BI and ends with Screen. The fields are not final, so any code can reassign
 * them.
 */
package com.meltanex.utils;

import com.google.android.gms.analytics.Tracker;

public class GAEvents {

	private static Tracker mTracker;    
	
	/**
	 * Numbering within each prefix starts at 1 with no gaps: GA_C stops at 11, GA_B at 15 and GA_P
	 * at 6.
	 */
	public static String GA_C_1 = "BI Splash Screen";
	public static String GA_C_2 = "BI Home Screen";
	public static String GA_C_3 = "BI Change Password Screen";
	public static String GA_C_4 = "BI Edit Profile Screen";
	public static String GA_C_5 = "BI FeedBack Screen";
	public static String GA_C_6 = "BI Itineraries Screen";
	public static String GA_C_7 = "BI Login Screen";
	public static String GA_C_8 = "BI Login With Bus India Screen";
	public static String GA_C_9 = "BI My Account Screen";
	public static String GA_C_10 = "BI My Profile Screen";
	public static String GA_C_11 = "BI Registration Screen";
	
	// Bus Page Analytics
	public static String GA_B_1 = "BI Bus Search Screen";
	public static String GA_B_2 = "BI Bus Place List Lookup Screen";
	public static String GA_B_3 = "BI Bus Availability Screen";
	public static String GA_B_4 = "BI Bus Seat Selection Screen";
	public static String GA_B_5 = "BI Bus Boarding & Drop-off Screen";
	public static String GA_B_6 = "BI Bus Boarding & Drop-off Points Lookup Screen";
	public static String GA_B_7 = "BI Bus Passenger Details Screen";
	public static String GA_B_8 = "BI Bus ID Proofs Lookup Screen";
	public static String GA_B_9 = "BI Bus Final Summary Screen";
	public static String GA_B_10 = "BI Bus Ticket Confirmation Screen";	
	public static String GA_B_11 = "BI Bus Cancellation Summary Screen";
	public static String GA_B_12 = "BI Bus Cancel Confirmed Screen";
	public static String GA_B_13 = "BI Bus Guest Cancel Screen";
	public static String GA_B_14 = "BI Bus Reciept Screen";
	public static String GA_B_15 = "BI Bus Last Search Screen";

	// Payment Page Analytics
	public static String GA_P_1 = "BI Payment Mode Selection Screen";
	public static String GA_P_2 = "BI Payment Credit Card Screen";
	public static String GA_P_3 = "BI Payment Debit Card Screen";
	public static String GA_P_4 = "BI Payment Net Banking Screen";
	public static String GA_P_5 = "BI Payment Wallet Screen";
	public static String GA_P_6 = "BI Payment PayU Native Screen";
	
}
