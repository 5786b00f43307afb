// Stand-in for the location SDK's LocationClientOption (com.baidu.location): how a client locates.
package com.baidu.location;

public class LocationClientOption {
    private String addrType;
    private LocationMode locationMode;
    private boolean openGps;
    private String coorType;
    private boolean locationNotify;

    public String getAddrType() {
        return addrType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    /**
     * Only Hight_Accuracy here; Baidu's LocationMode also has Battery_Saving and Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }
}
