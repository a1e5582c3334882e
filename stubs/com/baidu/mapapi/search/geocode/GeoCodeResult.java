// Stand-in for the Baidu Map SDK's geocoding answer (com.baidu.mapapi.search.geocode.GeoCodeResult).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    private LatLng location;

    /** The place found, or null when error is not NO_ERROR. */
    public LatLng getLocation() {
        return location;
    }

    void setLocation(LatLng location) {
        this.location = location;
    }
}
