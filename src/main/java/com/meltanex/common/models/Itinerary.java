package com.meltanex.common.models;

/**
 * One booked trip as the itinerary lists show it, read from the BUS_TRANSACTION table.
 */
public class Itinerary {
	/** "Bus", "Cab" or "Hotel" */
	public String bookingType;
	public String dateOfjourney;
	public String fromPlace;
	public String toPlace;
	public String departTime;
	public String arrivalTime;
	public String fare;
	public String passengerName;
	public String seatNo;
	public String viaPlace;
	public String travelName;
	public String hiddenServiceLogoPath;
	public String pnrNo;
	public String obNo;
	public String stuId;
	/** "ACTIVE", "Completed" or a cancelled status */
	public String ticketStatus;
}
