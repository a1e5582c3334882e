/*
 * Shows the start, destination and total length of the route the Baidu navigation SDK planned
 * last. The route is read again each time the view is created.
 */
package com.syvofen.cargo.fgt.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.navisdk.adapter.BNRouteInfo;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.syvofen.cargo.fgt.R;

import java.util.Locale;

/**
 * 算路结果：刚规划好的路线的起点、终点和全程公里数。
 */
public class DemoRouteResultFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_route_result, container, false);
        BNRouteInfo route = BaiduNaviManagerFactory.getRoutePlanManager().getLastRoute();
        // With no planned route, the three text views keep their layout text. Otherwise the length
        // is divided by 1000 and printed with one decimal, followed by 公里 (kilometres).
        if (route != null) {
            ((TextView) view.findViewById(R.id.route_start)).setText("起点：" + route.getStart().getName());
            ((TextView) view.findViewById(R.id.route_dest)).setText("终点：" + route.getDestination().getName());
            ((TextView) view.findViewById(R.id.route_length)).setText(
                    String.format(Locale.CHINA, "全程：%.1f 公里", route.getLength() / 1000));
        }
        return view;
    }
}
