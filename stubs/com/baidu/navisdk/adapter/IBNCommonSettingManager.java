// Stand-in for the Baidu Navi SDK's settings manager (com.baidu.navisdk.adapter.IBNCommonSettingManager).
package com.baidu.navisdk.adapter;

import android.content.Context;

public interface IBNCommonSettingManager {

    void setCarNum(Context context, String carNum);
}
