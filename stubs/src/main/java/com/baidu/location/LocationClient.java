// Stand-in for the location SDK's LocationClient (com.baidu.location). There is no location device
// here: once started, the client reports one fix on the main thread, unless it is stopped first. The fix
// is the setting apt.location ("latitude,longitude", a system property), else a point in the city centre.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Runnable report = () -> {
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix());
        }
    };

    private static BDLocation fix() {
        String[] setting = System.getProperty("apt.location", "31.463778,121.136909").split(",");
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(setting[0].trim()));
        location.setLongitude(Double.parseDouble(setting[1].trim()));
        return location;
    }

    public LocationClient(Context context, LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }
}
