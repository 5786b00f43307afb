// Stand-in for the map SDK's WalkingRoutePlanOption (com.baidu.mapapi.search.route): the start and end of a
// walking search, kept for the stand-in RoutePlanSearch.
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public WalkingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
