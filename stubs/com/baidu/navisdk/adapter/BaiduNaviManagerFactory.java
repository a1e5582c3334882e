// Stand-in for the Baidu Navi SDK's entry point (com.baidu.navisdk.adapter.BaiduNaviManagerFactory):
// a renderer whose map is a plain view and whose route plan is a straight line between the nodes.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;

import java.util.List;

public class BaiduNaviManagerFactory {

    private static final MapManager MAP = new MapManager();
    private static final CommonSettingManager SETTING = new CommonSettingManager();
    private static final RoutePlanManager ROUTE = new RoutePlanManager();

    private BaiduNaviManagerFactory() {
    }

    public static IBNMapManager getMapManager() {
        return MAP;
    }

    public static IBNCommonSettingManager getCommonSettingManager() {
        return SETTING;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return ROUTE;
    }

    private static class MapManager implements IBNMapManager {
        private View mapView;

        @Override
        public synchronized View getMapView() {
            Context context = SDKInitializer.getContext();
            if (mapView == null && context != null) {
                // Built once from the application context kept by SDKInitializer and handed to
                // every caller; it is a plain tinted view that draws no map.
                mapView = new View(context);
                mapView.setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE4));
            }
            return mapView;
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }
    }

    private static class CommonSettingManager implements IBNCommonSettingManager {
        @Override
        public void setCarNum(Context context, String carNum) {
        }
    }

    private static class RoutePlanManager implements IBNRoutePlanManager {
        private BNRouteInfo lastRoute;

        @Override
        public boolean routeplan(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
            lastRoute = null;
            handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_START);
            if (nodes == null || nodes.size() < 2) {
                handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_FAILED);
                return false;
            }
            double length = 0;
            for (int i = 0; i < nodes.size(); i++) {
                if (!hasCoordinates(nodes.get(i))) {
                    handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_FAILED);
                    return false;
                }
                if (i > 0) {
                    length += haversine(nodes.get(i - 1), nodes.get(i));
                }
            }
            lastRoute = new BNRouteInfo(nodes.get(0), nodes.get(nodes.size() - 1), length);
            handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_SUCCESS);
            return true;
        }

        @Override
        public BNRouteInfo getLastRoute() {
            return lastRoute;
        }

        private static boolean hasCoordinates(BNRoutePlanNode node) {
            if (node == null) {
                return false;
            }
            double lat = node.getLatitude();
            double lng = node.getLongitude();
            return !Double.isNaN(lat) && !Double.isNaN(lng)
                    && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 && !(lat == 0 && lng == 0);
        }

        /** Great-circle distance in metres. */
        private static double haversine(BNRoutePlanNode a, BNRoutePlanNode b) {
            double r = 6371000;
            double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
            double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude()))
                    * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 2 * r * Math.asin(Math.sqrt(h));
        }
    }
}
