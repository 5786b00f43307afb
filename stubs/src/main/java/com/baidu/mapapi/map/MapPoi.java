// Stand-in for the map SDK's MapPoi (com.baidu.mapapi.map): a point of interest tapped on the map. The
// stand-in draws no points of interest, so none is ever made.
package com.baidu.mapapi.map;

public class MapPoi {
}
