/*
 * Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (a positioning device is not
 * rebuilt). It reports the position held in one setting, the system property "baidu.location"
 * ("latitude,longitude"; unset, the first place of the places list in stubs/resources), as a network fix
 * whose address is that of the nearest listed place. Fixes come on the main thread: the first right after
 * start(), then every scan span (at least a second) or after requestLocation().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    public static final String POSITION_SETTING = "baidu.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean pending;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            pending = false;
            if (!started) {
                return;
            }
            BDLocation location = currentLocation(option.isNeedAddress);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                schedule(option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored here, unlike the SDK's client, which uses it to reach its positioning
     * service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            schedule(0);
        }
    }

    public void stop() {
        started = false;
        pending = false;
        handler.removeCallbacks(fix);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a fix: 0 when one will come, 1 when the client is not started, 6 when one is due. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        if (pending) {
            return 6;
        }
        schedule(Math.max(1000, option.scanSpan));
        return 0;
    }

    private void schedule(long delay) {
        pending = true;
        handler.postDelayed(fix, delay);
    }

    static BDLocation currentLocation(boolean withAddress) {
        BDLocation location = new BDLocation();
        LatLng position = settingPosition();
        location.locType = BDLocation.TypeNetWorkLocation;
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        if (position == null) {
            location.locType = 167; // the SDK's server-side failure
            return location;
        }
        location.latitude = position.latitude;
        location.longitude = position.longitude;
        Places.Place nearest = Places.nearest(position);
        if (withAddress && nearest != null) {
            location.province = nearest.province;
            location.city = nearest.city;
            location.district = nearest.district;
            location.street = nearest.street;
            location.addrStr = nearest.province + nearest.address();
        }
        return location;
    }

    private static LatLng settingPosition() {
        String setting = System.getProperty(POSITION_SETTING);
        if (setting == null || setting.trim().length() == 0) {
            List<Places.Place> places = Places.all();
            return places.isEmpty() ? null : places.get(0).location;
        }
        String[] parts = setting.split(",");
        return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }
}
