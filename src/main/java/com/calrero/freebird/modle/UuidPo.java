/*
 * Serializable wrapper of one read-only string, deviceUuid, which has a getter only.
 */
package com.calrero.freebird.modle;

import java.io.Serializable;

/**
 * The device id the server gives out.
 */
public class UuidPo implements Serializable {
    private String deviceUuid;

    public String getDeviceUuid() {
        return deviceUuid;
    }
}
