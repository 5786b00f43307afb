// Stand-in for the map SDK's PoiDetailSearchResult (com.baidu.mapapi.search.poi): the details of places. There is no search server here, so
// none is ever made.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
