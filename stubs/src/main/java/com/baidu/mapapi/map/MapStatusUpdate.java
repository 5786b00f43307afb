// Stand-in for the map SDK's MapStatusUpdate (com.baidu.mapapi.map): the map status to move to.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
