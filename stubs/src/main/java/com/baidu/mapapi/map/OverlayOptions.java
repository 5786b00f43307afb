// Stand-in for the map SDK's OverlayOptions (com.baidu.mapapi.map): what an overlay is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay(BaiduMap map);
}
