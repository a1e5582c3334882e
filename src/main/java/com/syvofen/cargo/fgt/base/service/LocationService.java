package com.syvofen.cargo.fgt.base.service;

import android.content.Context;

/**
 * 定位服务，应用启动时创建；目前只保存应用的 Context。
 */
public class LocationService {

    private Context context;

    public LocationService(Context context) {
        this.context = context;
    }
}
