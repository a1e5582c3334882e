// Stand-in for the Baidu Navi SDK's route-plan manager (com.baidu.navisdk.adapter.IBNRoutePlanManager).
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public interface IBNRoutePlanManager {

    int MSG_ROUTE_PLAN_START = 1000;
    int MSG_ROUTE_PLAN_SUCCESS = 1002;
    int MSG_ROUTE_PLAN_FAILED = 1003;

    /**
     * Sends handler 1000, then 1002 (obj: the BNRouteInfo) from the first to the last node, or 1003
     * when there are fewer than two nodes or a node lacks coordinates.
     */
    boolean routeplan(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler);

    /** The last route planned successfully, or null. */
    BNRouteInfo getLastRoute();
}
