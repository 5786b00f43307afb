// Stand-in for the map SDK's MassTransitRouteResult (com.baidu.mapapi.search.route): cross-city transit routes found by a search. The app
// searches none, so none is ever made.
package com.baidu.mapapi.search.route;

public class MassTransitRouteResult {
}
