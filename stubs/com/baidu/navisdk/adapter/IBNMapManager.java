// Stand-in for the Baidu Navi SDK's map manager (com.baidu.navisdk.adapter.IBNMapManager).
package com.baidu.navisdk.adapter;

import android.view.View;

public interface IBNMapManager {

    /** The one shared map view; null before the map SDK is initialised. */
    View getMapView();

    void onResume();

    void onPause();
}
