// Stand-in for the map SDK's WalkingRoutePlanOption (com.baidu.mapapi.search.route). No search server
// answers here, so the query is not kept.
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption {

    public WalkingRoutePlanOption from(PlanNode from) {
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        return this;
    }
}
