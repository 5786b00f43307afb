// Stand-in for the map SDK's PoiDetailResult (com.baidu.mapapi.search.poi): the details of one place. There is no search server here, so
// none is ever made.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
