// Stand-in for the map SDK's SDKInitializer (com.baidu.mapapi): the stand-in map needs no start-up,
// so both calls keep nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
