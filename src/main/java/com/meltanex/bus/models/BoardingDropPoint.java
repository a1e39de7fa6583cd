package com.meltanex.bus.models;

/**
 * One boarding or drop-off point. The constructor takes code (platform number), id, name, time
 * and address in the order ParcelBoardingDropPoint writes them.
 */
public class BoardingDropPoint {
    String pointCode;
    String pointId;
    String pointName;
    String pointTime;
    String pointAddress;

    public BoardingDropPoint(String code, String id, String name, String time, String address) {
        pointCode = code;
        pointId = id;
        pointName = name;
        pointTime = time;
        pointAddress = address;
    }

    public String sGetPlatformNo() {
        return pointCode;
    }

    public String sGetPointID() {
        return pointId;
    }

    public String sGetPointName() {
        return pointName;
    }

    public String sGetTime() {
        return pointTime;
    }
}
