/*
 * Holds the user-facing message texts as public static strings, loosely grouped into account
 * forms, bus search and booking, and payment. The fields are not final, so any code can reassign
 * them at runtime, and every later reader then sees the new text. Embedded double newlines put a
 * blank line between a heading and its detail when shown.
 */
package com.meltanex.utils;

public class ErrorMessages {

  public static String    PLEASE_WAIT               = "Please wait...";
  public static String 	  NO_NW                     = "Opps! There is no Network Connection.\nPlease check your network settings";
  public static String    INVALID_EMAIL             = "Please enter a valid E-mail Id";
  public static String    NO_EMAIL                  = "Please enter your E-mail Id";
  public static String    NO_PASSWORD               = "Please enter password";
  public static String    NO_CONFIRM_PASSWORD               = "Please enter confirm password";
  public static String    USER_EMPTY_NAME               = "Please enter your name";
  public static String    NOT_ENTERED_MOBILE_NO               = "Please enter your mobile number";
  /**
   * The 10-digit rule appears only in this wording and the next lines; nothing here enforces it,
   * so validators must be kept in line with the text separately.
   */
  public static String    VALID_MOBILE_NO               = "Please Enter Your valid 10 digit Mobile Number";
  public static String    MOBILE_NO_LESS_DIGITS               = "Mobile number can not be less than 10 digits";
  public static String    MISMATCH_PASSWORD_AND_CONFIRM_PASSWORD               = "Password and confirm password are different";
  public static String    CONDITIONS_NOT_ACCEPTED               = "Please accept terms and conditions";
  public static String    SAME_SRC_DST              = "Source and destination can not be same.";
  public static String    RETURN_DATE_LESS          = "Return date can not be less than departure date.";
  public static String    NO_SRC_DST                = "Please select source and destination";
  public static String    NO_SEAT_SELECTED          = "There is no seat selected!\n\nPlease select at-least one seat";
  public static String    NO_BOARDING_POINT         = "No Boarding Point selected!\n\nPlease select a Boarding Point";
  public static String    NO_UPCOMING_BOOKING       = "There is no Upcoming Booking.";
  public static String    NO_PREVIOUS_BOOKING       = "There is no Previous Booking.";
  public static String    NO_COUPON_CODE       		  = "Please enter a coupon code";
  public static String    NO_DROPOFF_POINT          = "No Drop-Off Point selected!\n\nPlease select a Drop-Off Point";
  public static String    INVALID_SEAT_SELECTED     = "Invalid seat selection!\n\nPlease select";
  /**
   * This text and ERR_OCCURED end by asking about a retry, so they read as yes/no prompts rather
   * than plain notices.
   */
  public static String    NO_DATA_ON_SRVR           = "There is no data found on the server!\n\nDo you want to re-try";
  public static String    ERR_OCCURED               = "Error occurred!\n\nDo you want to re-try?";
  public static String    ERR_OCCURED_WO_Retry      = "Error occurred! Please try again";// WITHOUT RE-TRY
  /**
   * Ends with a colon and a space, so an amount appended to it reads as label and value.
   */
  public static String    TOTAL_PRICE               = "Total Price: ";
  public static String    STOP_TRANSACTION          = "Do you want to abort the process?";
  public static String    STOP_TRANSACTION_BILLDESK = "Process Aborted";
  public static String    PASSENGER_INFO_INCOMPLETE = "Please enter all the details";
  public static String    TRNS_NOT_COMPLETED        = "Sorry!\n\nYour transaction could not be completed.\n\n Please try again.";
  public static String    TRNS_USER_CANCELLED       = "Transaction Cancelled";
  public static String    TRANSACTION_EXPIRED       = "Transaction Time expired.\n\nTry again";
  /**
   * Ends with a space so an appended transaction ID stays separate from the text; BUS_OB_REF_NO
   * ends with a newline for the same purpose.
   */
  public static String    BUS_TICKET_NOT_BOOKED     = "Error occurred while booking your ticket(s).Please note down your transaction ID ";
  public static String    BUS_SERVICE_ERR_OCCURED   = "Service are not available right now.\nPlease try for another date or after some time.";
  public static String    BUS_OB_REF_NO             = "Kindly note your OB Reference No :\n";
  /**
   * The onward and return variants differ only in their first line, which names the journey leg.
   */
  public static String    SEAT_OCCUPIED_ONWARDS     = "Onward journey!\n\n Selected seat(s) is/are already booked. Please select another";
  public static String    SEAT_OCCUPIED_RETURN      = "Return journey!\n\n Selected seat(s) is/are already booked. Please select another";
  /**
   * The ages 12 and 18 appear only in these texts; changing a limit elsewhere means updating the
   * wording here too.
   */
  public static String    INVALID_MAIN_PASSENGER    = "Main Passenger can not be less than 12 years.";
  public static String    USER_MINOR_AGE        	  = "Age must be 18 years or above";

}
