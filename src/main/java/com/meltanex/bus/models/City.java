/*
 * Holds one place's code, ID and name as public mutable strings, all set by the constructor.
 */
package com.meltanex.bus.models;

public class City {
    public String placeCode;
    public String placeID;
    public String placeName;

    public City(String code, String id, String name) {
        placeCode = code;
        placeID = id;
        placeName = name;
    }
}
