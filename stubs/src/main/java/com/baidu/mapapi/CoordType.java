// Stand-in for the map SDK's CoordType (com.baidu.mapapi): the coordinate systems the app names.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
