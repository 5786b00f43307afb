// Stand-in for the location SDK's BDLocation (com.baidu.location): a located position. The stand-in
// client has no location device, so what it reports holds no fix (latitude and longitude 0).
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
