// Stand-in for the map SDK's IndoorRouteResult (com.baidu.mapapi.search.route): indoor routes found by a search. The app
// searches none, so none is ever made.
package com.baidu.mapapi.search.route;

public class IndoorRouteResult {
}
