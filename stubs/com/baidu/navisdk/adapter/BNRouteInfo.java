// Part of the Baidu Navi SDK stand-in: the route last planned by IBNRoutePlanManager.routeplan
// (start, destination and straight-line length), for the screen that shows it.
package com.baidu.navisdk.adapter;

public class BNRouteInfo {

    private final BNRoutePlanNode start;
    private final BNRoutePlanNode destination;
    private final double length;

    BNRouteInfo(BNRoutePlanNode start, BNRoutePlanNode destination, double length) {
        this.start = start;
        this.destination = destination;
        this.length = length;
    }

    public BNRoutePlanNode getStart() {
        return start;
    }

    public BNRoutePlanNode getDestination() {
        return destination;
    }

    /** Straight-line (great-circle) length in metres. */
    public double getLength() {
        return length;
    }
}
