// Stand-in for the Baidu Navi SDK's route-plan manager (com.baidu.navisdk.adapter.IBNRoutePlanManager).
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public interface IBNRoutePlanManager {

    int MSG_NAVI_ROUTE_PLAN_START = 1000;
    int MSG_NAVI_ROUTE_PLAN_SUCCESS = 1002;
    int MSG_NAVI_ROUTE_PLAN_FAILED = 1003;

    /**
     * Sends handler MSG_NAVI_ROUTE_PLAN_START, then MSG_NAVI_ROUTE_PLAN_SUCCESS (the route is then
     * getLastRoute()) from the first to the last node, or MSG_NAVI_ROUTE_PLAN_FAILED when there are
     * fewer than two nodes or a node lacks coordinates.
     */
    boolean routeplan(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler);

    /** The last route planned successfully, or null. */
    BNRouteInfo getLastRoute();
}
