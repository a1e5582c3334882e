/*
 * Takes a context on construction but keeps no state and does nothing with it.
 */
package com.syvofen.cargo.fgt.base.service;

import android.content.Context;

/**
 * 定位服务，应用启动时创建；目前不做事。
 */
public class LocationService {

    public LocationService(Context context) {
    }
}
