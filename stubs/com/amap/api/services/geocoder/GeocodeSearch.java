// Stand-in for the AMap search SDK (real service can't be had here): resolves a city name from a built-in
// table (the city picker's cities) and answers through the listener on the main thread (code 1000; empty
// list for an unknown name).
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
            {"天津市", "120100", 39.084, 117.201},
            {"贵阳市", "520100", 26.647, 106.630},
            {"昆明市", "530100", 25.038, 102.718},
            {"长沙市", "430100", 28.228, 112.939},
            {"南宁市", "450100", 22.817, 108.366},
            {"海口市", "460100", 20.044, 110.199},
            {"宁波市", "330200", 29.868, 121.544},
            {"南京市", "320100", 32.060, 118.797},
            {"苏州市", "320500", 31.299, 120.585},
            {"合肥市", "340100", 31.821, 117.227},
            {"福州市", "350100", 26.075, 119.296},
            {"厦门市", "350200", 24.480, 118.089},
            {"南昌市", "360100", 28.683, 115.858},
            {"济南市", "370100", 36.651, 117.120},
            {"青岛市", "370200", 36.067, 120.383},
            {"郑州市", "410100", 34.747, 113.625},
            {"石家庄市", "130100", 38.042, 114.515},
            {"太原市", "140100", 37.871, 112.549},
            {"呼和浩特市", "150100", 40.842, 111.749},
            {"沈阳市", "210100", 41.806, 123.431},
            {"大连市", "210200", 38.914, 121.615},
            {"长春市", "220100", 43.817, 125.324},
            {"哈尔滨市", "230100", 45.803, 126.535},
            {"兰州市", "620100", 36.061, 103.834},
            {"西宁市", "630100", 36.617, 101.778},
            {"银川市", "640100", 38.487, 106.231},
            {"乌鲁木齐市", "650100", 43.826, 87.617},
            {"拉萨市", "540100", 29.652, 91.172},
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
            // Only a whole city name from the table matches, with or without the trailing 市: "重庆"
            // and "重庆市" both find the 重庆市 row, while a district or street address such as "重庆市渝中区"
            // gives an empty list, though the real service would geocode it.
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
