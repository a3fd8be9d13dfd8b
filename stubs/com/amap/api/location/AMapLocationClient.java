// Stand-in for the AMap location SDK (real service can't be had here): after startLocation it posts the fix in
// AMapLocationClient.testLocation (a test may replace it; default 重庆) to the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static AMapLocation testLocation = chongqing();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            // Every fix succeeds with the test location; the real client reads device and network
            // positioning and can report errors.
            AMapLocation fix = new AMapLocation(testLocation);
            fix.setCity(testLocation.getCity());
            fix.setAdCode(testLocation.getAdCode());
            fix.setCityCode(testLocation.getCityCode());
            if (option.needAddress) {
                fix.setAddress(testLocation.getAddress());
            }
            fix.setTime(System.currentTimeMillis());
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
            // Continuous mode keeps reporting until stopLocation.
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    static AMapLocation chongqing() {
        AMapLocation l = new AMapLocation("lbs");
        l.setCity("重庆市");
        l.setAdCode("500100");
        l.setCityCode("023");
        l.setAddress("重庆市渝中区解放碑");
        l.setLatitude(29.563);
        l.setLongitude(106.551);
        return l;
    }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() { handler.removeCallbacks(deliver); }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
