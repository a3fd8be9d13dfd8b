// Stand-in for the AMap search SDK (real service can't be had here): a place-name query.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;
    private final String city; // city to search in; the built-in table is nationwide

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() { return locationName; }
}
