package com.syvofen.cargo.fgt.base.net;

import com.lzy.okgo.callback.StringCallback;

/**
 * 网络请求回调（返回字符串）。调用方实现 onSuccess；onError 沿用 StringCallback 的实现
 * （记录失败），调用方覆写时先调 super.onError。
 */
public abstract class OkCallBack extends StringCallback {
}
