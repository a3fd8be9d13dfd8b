// Stand-in for the AMap search SDK (real service can't be had here): reverse-geocode answer (only a callback type here).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
