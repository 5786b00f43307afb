// Stand-in for the map SDK's PoiIndoorResult (com.baidu.mapapi.search.poi): places found indoors. There is no search server here, so
// none is ever made.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
