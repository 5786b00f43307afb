// Stand-in for the map SDK's TransitRouteResult (com.baidu.mapapi.search.route): transit routes found by a search. The app
// searches none, so none is ever made.
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
