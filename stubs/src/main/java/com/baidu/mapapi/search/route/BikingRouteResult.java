// Stand-in for the map SDK's BikingRouteResult (com.baidu.mapapi.search.route): cycling routes found by a search. The app
// searches none, so none is ever made.
package com.baidu.mapapi.search.route;

public class BikingRouteResult {
}
