// Stand-in for the AMap search SDK (real service can't be had here): resolves a city name from a small built-in
// table and answers through the listener on the main thread (code 1000; empty list for an unknown name).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    // name, adcode, latitude, longitude
    private static final Object[][] CITIES = {
            {"重庆市", "500100", 29.563, 106.551},
            {"北京市", "110100", 39.904, 116.407},
            {"上海市", "310100", 31.230, 121.474},
            {"广州市", "440100", 23.129, 113.264},
            {"深圳市", "440300", 22.543, 114.058},
            {"成都市", "510100", 30.573, 104.066},
            {"杭州市", "330100", 30.274, 120.155},
            {"武汉市", "420100", 30.593, 114.305},
            {"西安市", "610100", 34.341, 108.940},
    };

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        String name = query.getLocationName() == null ? "" : query.getLocationName().trim();
        if (name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        final List<GeocodeAddress> found = new ArrayList<>();
        for (Object[] c : CITIES) {
            if (!name.isEmpty() && c[0].equals(name + "市")) {
                found.add(new GeocodeAddress((String) c[0], (String) c[1], new LatLonPoint((Double) c[2], (Double) c[3])));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(found), 1000);
                }
            }
        });
    }
}
