// Stand-in for the map SDK's PoiInfo (com.baidu.mapapi.search.core): a place found by a search. The app
// keeps one in a Bundle, so it is Parcelable.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {
    public String name;
    public String address;
    public LatLng location;
    /** Category keywords, separated by ';'. */
    public String tag;

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            PoiInfo info = new PoiInfo();
            info.name = in.readString();
            info.address = in.readString();
            info.location = new LatLng(in.readDouble(), in.readDouble());
            info.tag = in.readString();
            return info;
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(address);
        out.writeDouble(location.latitude);
        out.writeDouble(location.longitude);
        out.writeString(tag);
    }
}
