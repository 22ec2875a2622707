/*
 * Stand-in for the EaseMob chat SDK's com.easemob.chat.LocationMessageBody: a place, with its address.
 */
package com.easemob.chat;

import android.os.Parcel;

public class LocationMessageBody extends MessageBody {

    private final String address;
    private final double latitude;
    private final double longitude;

    LocationMessageBody(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(address);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }
}
