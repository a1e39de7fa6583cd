/*
 * Holds the state of one selected service in package-private fields behind getters and setters.
 * The fields cover source and destination city, dates, class and layout, chosen seats, boarding
 * and drop-off points, fare and timing text. ParcelSelecetedService reads it through the getters
 * and rebuilds it through the setters to move it across Android Parcels. The departure date is
 * kept both as strings and as longDepartDate, and nothing here keeps them in step, so callers must
 * set each one. Setters store what they are given without checks, except setSelectedSeat, which
 * also empties the list it replaces.
 */
package com.meltanex.bus.models;

import java.util.ArrayList;

public class SelecetedService {

    /**
     * Fields have no access modifier, so any class in this package can read or write them
     * directly. That bypasses the setters, including the list clearing in setSelectedSeat.
     */
    String departDate;
    /**
     * Set by setServerDepartDate and read by getSrvDepartDate; the names differ, but both touch
     * this field.
     */
    String srvDepartDate;
    String sourceCityCode;
    String sourceCityId;
    String sourceCityName;
    /**
     * destCode, destId and destName are set through setDestCityCode, setDestCityId and
     * setDestCityName, but read through getDestCode, getDestId and getDestName.
     */
    String destCode;
    String destId;
    String destName;
    String serviceId;
    String stuId;
    String stuWSRefNo;
    String classId;
    String classLayoutId;
    /**
     * Held by reference: getSelectedSeat hands out this same list, so edits made through it show
     * here. It is null until set.
     */
    ArrayList<String> selectedSeat;
    /**
     * Both points are kept as ParcelBoardingDropPoint wrappers, and the point itself comes from
     * their sGet_BoardingDropPoint. Either may be null until set.
     */
    ParcelBoardingDropPoint boardingPoint;
    ParcelBoardingDropPoint dropOffPoint;
    /**
     * Fare is the only int here. Counts such as seatsAvailable and maxSeatsAllowed are strings, so
     * comparing them needs parsing first; as text, "10" sorts before "9".
     */
    int fare;
    String departureTime;
    String arrivalTime;
    String furtherDisArrivalDate;
    String furtherDisDepartDate;
    String journeyHours;
    String seatsAvailable;
    String seatStatus;
    String maxSeatsAllowed;
    /**
     * Stays 0 until setLongDepartDate runs; this class fixes neither its unit nor its epoch.
     */
    long longDepartDate;
    String classNameField;
    String corpCode;
    String refundStatus;
    String tripCode;
    String routeNo;
    String viaPlaces;
    String serviceLogo;
    String serverArrivalDate;


    public String getArrivalTime() {
        return arrivalTime;
    }

    public ParcelBoardingDropPoint getBoardingPoint() {
        return boardingPoint;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassLayoutId() {
        return classLayoutId;
    }

    public String getClassNameField() {
        return classNameField;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDestCode() {
        return destCode;
    }

    public String getDestId() {
        return destId;
    }

    public String getDestName() {
        return destName;
    }

    public ParcelBoardingDropPoint getDropOffPoint() {
        return dropOffPoint;
    }

    public int getFare() {
        return fare;
    }

    public String getFurtherDisArrivalDate() {
        return furtherDisArrivalDate;
    }

    public String getFurtherDisDepartDate() {
        return furtherDisDepartDate;
    }

    public String getJourneyHours() {
        return journeyHours;
    }

    public long getLongDepartDate() {
        return longDepartDate;
    }

    public String getMaxSeatsAllowed() {
        return maxSeatsAllowed;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public String getSeatStatus() {
        return seatStatus;
    }

    public String getSeatsAvailable() {
        return seatsAvailable;
    }

    /**
     * Returns the live list, not a copy, or null if none was set.
     */
    public ArrayList<String> getSelectedSeat() {
        return selectedSeat;
    }

    public String getServerArrivalDate() {
        return serverArrivalDate;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceLogo() {
        return serviceLogo;
    }

    public String getSourceCityCode() {
        return sourceCityCode;
    }

    public String getSourceCityId() {
        return sourceCityId;
    }

    public String getSourceCityName() {
        return sourceCityName;
    }

    public String getSrvDepartDate() {
        return srvDepartDate;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStuWSRefNo() {
        return stuWSRefNo;
    }

    public String getTripCode() {
        return tripCode;
    }

    public String getViaPlaces() {
        return viaPlaces;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setBoardingPoint(ParcelBoardingDropPoint boardingPoint) {
        this.boardingPoint = boardingPoint;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassLayoutId(String classLayoutId) {
        this.classLayoutId = classLayoutId;
    }

    public void setClassNameField(String classNameField) {
        this.classNameField = classNameField;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDestCityCode(String destCityCode) {
        this.destCode = destCityCode;
    }

    public void setDestCityId(String destCityId) {
        this.destId = destCityId;
    }

    public void setDestCityName(String destCityName) {
        this.destName = destCityName;
    }

    public void setDropOffPoint(ParcelBoardingDropPoint dropOffPoint) {
        this.dropOffPoint = dropOffPoint;
    }

    public void setFare(int fare) {
        this.fare = fare;
    }

    public void setFurtherDisArrivalDate(String furtherDisArrivalDate) {
        this.furtherDisArrivalDate = furtherDisArrivalDate;
    }

    public void setFurtherDisDepartDate(String furtherDisDepartDate) {
        this.furtherDisDepartDate = furtherDisDepartDate;
    }

    public void setJourneyHours(String journeyHours) {
        this.journeyHours = journeyHours;
    }

    public void setLongDepartDate(long longDepartDate) {
        this.longDepartDate = longDepartDate;
    }

    public void setMaxSeatsAllowed(String maxSeatsAllowed) {
        this.maxSeatsAllowed = maxSeatsAllowed;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public void setSeatStatus(String seatStatus) {
        this.seatStatus = seatStatus;
    }

    public void setSeatsAvailable(String seatsAvailable) {
        this.seatsAvailable = seatsAvailable;
    }

    /**
     * A previous, other list is emptied in place before the new one is stored, so any other holder
     * of that list sees it cleared. While the field is still null, the clear throws and is ignored.
     */
    public void setSelectedSeat(ArrayList<String> seat) {
        try {
            // Example: the field holds [A1, A2], which is also held elsewhere, and [B3] is passed.
            // The other holder's list becomes empty, then the field points at [B3]. Passing the
            // same list skips the clear, so re-setting it keeps its seats. Passing null empties
            // the old list and then leaves the field null.
            if (selectedSeat != seat) selectedSeat.removeAll(selectedSeat);
        } catch (Exception e) {
        }
        // Stores the caller's list itself, so later changes the caller makes to seat show through
        // getSelectedSeat.
        selectedSeat = seat;
    }

    public void setServerArrivalDate(String serverArrivalDate) {
        this.serverArrivalDate = serverArrivalDate;
    }

    public void setServerDepartDate(String srvDepartureDate) {
        this.srvDepartDate = srvDepartureDate;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceLogo(String serviceLogo) {
        this.serviceLogo = serviceLogo;
    }

    public void setSourceCityCode(String sourceCityCode) {
        this.sourceCityCode = sourceCityCode;
    }

    public void setSourceCityId(String sourceCityId) {
        this.sourceCityId = sourceCityId;
    }

    public void setSourceCityName(String sourceCityName) {
        this.sourceCityName = sourceCityName;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setStuWSRefNo(String stuWSRefNo) {
        this.stuWSRefNo = stuWSRefNo;
    }

    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public void setViaPlaces(String viaPlaces) {
        this.viaPlaces = viaPlaces;
    }


}
