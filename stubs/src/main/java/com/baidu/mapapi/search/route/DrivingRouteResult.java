// Stand-in for the map SDK's DrivingRouteResult (com.baidu.mapapi.search.route): driving routes found by a search. The app
// searches none, so none is ever made.
package com.baidu.mapapi.search.route;

public class DrivingRouteResult {
}
