// Stand-in for the AMap location SDK (real service can't be had here): fix listener.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
