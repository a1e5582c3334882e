/*
 * Shows a page bundled in the app's assets in a WebView. The base activity binds the view, and
 * initView then picks the page from the intent's "url" extra.
 */
package com.syvofen.cargo.fgt.login.activity;

import android.webkit.WebView;

import butterknife.BindView;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;

/**
 * 协议页面。The "url" extra names the page: "1" 服务协议, "2" 隐私政策 (both in assets).
 */
public class NoteWebview extends BaseActivity {
    @BindView(R.id.lin_web)
    WebView webTip;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_note_webview;
    }

    @Override
    protected void initView() {
        // Only "2" picks the privacy page. "1", any other value, or a missing extra (null, which
        // equals rejects) falls back to the service page.
        String page = "2".equals(getIntent().getStringExtra("url")) ? "privacy.html" : "service.html";
        webTip.loadUrl("file:///android_asset/" + page);
    }
}
