/*
 * Serializable, cloneable record of one place. It holds nullable coordinates, address parts from
 * province down to street number, a place name and a full address string, and details of the fix
 * such as type, radius, speed, satellite count and direction. The address fields have getters and
 * setters. The fix details, uid, time and operationers can only be set through this class, not
 * read back.
 */
package com.calrero.freebird.modle;

import java.io.Serializable;

/**
 * A place: address parts, coordinates and the details of a location fix.
 */
public class LocationBean implements Serializable, Cloneable {
    /**
     * The coordinates are public boxed Double values, so they can be null and can be used directly
     * as well as through the accessors; unboxing a null one throws.
     */
    public Double latitude;
    public Double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;
    private String locName;
    private String addStr;
    private String uid;
    private String time;
    private int locType;
    private float radius;
    private float speed;
    private int satellite;
    private float direction;
    private int operationers;

    /**
     * super.clone copies every field as it is; all fields are primitives, String or Double, none
     * of which can change in place, so the copy and the original share no mutable state.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here; the catch
            // exists only because the exception is checked.
            throw new AssertionError(e);
        }
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getLocName() {
        return locName;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public String getAddStr() {
        return addStr;
    }

    public void setAddStr(String addStr) {
        this.addStr = addStr;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSatellite(int satellite) {
        this.satellite = satellite;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setOperationers(int operationers) {
        this.operationers = operationers;
    }
}
