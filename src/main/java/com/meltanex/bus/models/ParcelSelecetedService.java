/*
 * Carries a SelecetedService, which is not Parcelable itself, through an Android Parcel.
 * writeToParcel passes its values out through the getters in a fixed order. The private Parcel
 * constructor, reached via CREATOR, builds a new SelecetedService and feeds the values back
 * through setters in that same order. Parcels hold no field names, so both sequences must stay
 * aligned entry by entry, by type as well as by position.
 */
package com.meltanex.bus.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelSelecetedService implements Parcelable {
    private SelecetedService selSer;

    public ParcelSelecetedService(SelecetedService selectedService) {
        selSer = selectedService;
    }

    /**
     * Each read takes the next value of the expected type: the long comes first, the seat list
     * fourteenth, the two points fifteenth and sixteenth, the int fare seventeenth, and the server
     * arrival date last of 33 values.
     */
    private ParcelSelecetedService(Parcel parcel) {
        selSer = new SelecetedService();
        selSer.setLongDepartDate(parcel.readLong());
        selSer.setDepartDate(parcel.readString());
        selSer.setServerDepartDate(parcel.readString());
        selSer.setSourceCityCode(parcel.readString());
        selSer.setSourceCityId(parcel.readString());
        selSer.setSourceCityName(parcel.readString());
        selSer.setDestCityCode(parcel.readString());
        selSer.setDestCityId(parcel.readString());
        selSer.setDestCityName(parcel.readString());
        selSer.setServiceId(parcel.readString());
        selSer.setStuId(parcel.readString());
        selSer.setClassId(parcel.readString());
        selSer.setClassLayoutId(parcel.readString());
        // A list written by writeList comes back as a new ArrayList of Strings, and a null list
        // written there reads back as null.
        selSer.setSelectedSeat(parcel.readArrayList(String.class.getClassLoader()));
        // readValue uses this class loader to find ParcelBoardingDropPoint's CREATOR. The cast
        // holds because writeValue was given a ParcelBoardingDropPoint, and a null point reads
        // back as null.
        selSer.setBoardingPoint((ParcelBoardingDropPoint) parcel.readValue(ParcelBoardingDropPoint.class.getClassLoader()));
        selSer.setDropOffPoint((ParcelBoardingDropPoint) parcel.readValue(ParcelBoardingDropPoint.class.getClassLoader()));
        selSer.setFare(parcel.readInt());
        selSer.setDepartureTime(parcel.readString());
        selSer.setArrivalTime(parcel.readString());
        selSer.setFurtherDisArrivalDate(parcel.readString());
        selSer.setFurtherDisDepartDate(parcel.readString());
        selSer.setJourneyHours(parcel.readString());
        selSer.setSeatsAvailable(parcel.readString());
        selSer.setSeatStatus(parcel.readString());
        selSer.setMaxSeatsAllowed(parcel.readString());
        selSer.setClassNameField(parcel.readString());
        selSer.setCorpCode(parcel.readString());
        selSer.setRefundStatus(parcel.readString());
        selSer.setTripCode(parcel.readString());
        selSer.setRouteNo(parcel.readString());
        selSer.setViaPlaces(parcel.readString());
        selSer.setServiceLogo(parcel.readString());
        selSer.setServerArrivalDate(parcel.readString());

    }

    /**
     * Returns the wrapped instance itself, so changes made through it affect this wrapper's later
     * writes.
     */
    public SelecetedService getSelectedService() {
        return selSer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Getter and setter names differ for some fields, such as getSrvDepartDate with
        // setServerDepartDate and getDestCode with setDestCityCode, so match the two sequences by
        // field rather than by name.
        parcel.writeLong(selSer.getLongDepartDate());
        parcel.writeString(selSer.getDepartDate());
        parcel.writeString(selSer.getSrvDepartDate());
        parcel.writeString(selSer.getSourceCityCode());
        parcel.writeString(selSer.getSourceCityId());
        parcel.writeString(selSer.getSourceCityName());
        parcel.writeString(selSer.getDestCode());
        parcel.writeString(selSer.getDestId());
        parcel.writeString(selSer.getDestName());
        parcel.writeString(selSer.getServiceId());
        parcel.writeString(selSer.getStuId());
        parcel.writeString(selSer.getClassId());
        parcel.writeString(selSer.getClassLayoutId());
        // writeList tags each element with its type, so the Strings come back as Strings through
        // readArrayList.
        parcel.writeList(selSer.getSelectedSeat());
        // writeValue records the class name and then calls the point's own writeToParcel, so each
        // point's five strings sit inside this stream between the seat list and the fare.
        parcel.writeValue(selSer.getBoardingPoint());
        parcel.writeValue(selSer.getDropOffPoint());
        parcel.writeInt(selSer.getFare());
        parcel.writeString(selSer.getDepartureTime());
        parcel.writeString(selSer.getArrivalTime());
        parcel.writeString(selSer.getFurtherDisArrivalDate());
        parcel.writeString(selSer.getFurtherDisDepartDate());
        parcel.writeString(selSer.getJourneyHours());
        parcel.writeString(selSer.getSeatsAvailable());
        parcel.writeString(selSer.getSeatStatus());
        parcel.writeString(selSer.getMaxSeatsAllowed());
        parcel.writeString(selSer.getClassNameField());
        parcel.writeString(selSer.getCorpCode());
        parcel.writeString(selSer.getRefundStatus());
        parcel.writeString(selSer.getTripCode());
        parcel.writeString(selSer.getRouteNo());
        parcel.writeString(selSer.getViaPlaces());
        parcel.writeString(selSer.getServiceLogo());
        parcel.writeString(selSer.getServerArrivalDate());

    }

    public static final Parcelable.Creator<ParcelSelecetedService> CREATOR = new Parcelable.Creator<ParcelSelecetedService>() {
        @Override
        public ParcelSelecetedService createFromParcel(Parcel parcel) {
            // Android looks up this public static final field named CREATOR when unparceling, so
            // its name and modifiers must stay as they are.
            return new ParcelSelecetedService(parcel);
        }

        @Override
        public ParcelSelecetedService[] newArray(int size) {
            return new ParcelSelecetedService[size];
        }
    };


}
