/*
 * Part of the Baidu search and location stand-ins (no SDK class of this name): the small list of places
 * shipped in stubs/resources (com/baidu/mapapi/places.txt) that place search, (reverse) geocoding and the
 * location client answer from. One place a line, tab separated: name, province, city, district, street,
 * street number, latitude, longitude.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {

    public static final class Place {
        public final String uid;
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final String streetNumber;
        public final LatLng location;

        Place(String uid, String[] columns) {
            this.uid = uid;
            name = columns[0];
            province = columns[1];
            city = columns[2];
            district = columns[3];
            street = columns[4];
            streetNumber = columns[5];
            location = new LatLng(Double.parseDouble(columns[6]), Double.parseDouble(columns[7]));
        }

        public String address() {
            return city + district + street + streetNumber;
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.uid = uid;
            info.name = name;
            info.address = address();
            info.city = city;
            info.location = location;
            return info;
        }

        boolean matches(String keyword) {
            return keyword == null || keyword.length() == 0 || name.contains(keyword)
                    || address().contains(keyword);
        }
    }

    private static List<Place> places;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> loaded = new ArrayList<Place>();
            // A missing resource is not an error here: the list stays empty, so every search,
            // geocode and nearest lookup finds nothing.
            InputStream in = Places.class.getResourceAsStream("/com/baidu/mapapi/places.txt");
            if (in != null) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        String[] columns = line.split("\t");
                        // Lines without exactly eight tab-separated fields are skipped silently.
                        // The uid is the running count of kept lines, so inserting or removing a
                        // line renumbers every place after it.
                        if (columns.length == 8) {
                            loaded.add(new Place(String.valueOf(loaded.size() + 1), columns));
                        }
                    }
                    reader.close();
                } catch (IOException e) {
                    throw new IllegalStateException("places list unreadable", e);
                }
            }
            places = Collections.unmodifiableList(loaded);
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The places matching the keyword within radius metres of the centre, nearest first. */
    public static List<Place> nearby(final LatLng center, int radius, String keyword) {
        List<Place> found = new ArrayList<Place>();
        for (Place place : all()) {
            if (distance(center, place.location) <= radius && place.matches(keyword)) {
                found.add(place);
            }
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(center, a.location), distance(center, b.location));
            }
        });
        return found;
    }

    /** The places of the city (any city when null or empty) matching the keyword, in list order. */
    public static List<Place> inCity(String city, String keyword) {
        List<Place> found = new ArrayList<Place>();
        for (Place place : all()) {
            // The city matches as a prefix either way, so a shorter or longer form of a place's
            // city name still finds it, and a place with an empty city matches any city.
            if ((city == null || city.length() == 0 || place.city.startsWith(city)
                    || city.startsWith(place.city)) && place.matches(keyword)) {
                found.add(place);
            }
        }
        return found;
    }

    /** The nearest place of all, or null when the list is empty. */
    public static Place nearest(LatLng center) {
        Place nearest = null;
        for (Place place : all()) {
            if (nearest == null
                    || distance(center, place.location) < distance(center, nearest.location)) {
                nearest = place;
            }
        }
        return nearest;
    }

    public static Place byUid(String uid) {
        for (Place place : all()) {
            if (place.uid.equals(uid)) {
                return place;
            }
        }
        return null;
    }
}
