/*
 * Stand-in for the Baidu location SDK's com.baidu.location.BDLocation: one position fix with its address.
 */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    double latitude;
    double longitude;
    String province;
    String city;
    String district;
    String street;
    String addrStr;
    String time;
    int locType;
    float radius;
    float speed;
    float direction;
    int satelliteNumber;
    int operators;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public int getOperators() {
        return operators;
    }
}
