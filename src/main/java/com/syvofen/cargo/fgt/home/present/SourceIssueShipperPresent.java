/*
 * Loads a paged goods-source list and passes either the raw JSON or a failure message to the
 * SourceIssueShipperView held since construction. getGoodsSource and getGoodsSourceMore post the
 * same token and page parameters to the same endpoint; they differ only in which callbacks receive
 * the result. In both, a non-null body with status 200 is passed through unparsed and another
 * status passes on the server's message. A null body or a request error passes on a fixed failure
 * text.
 */
package com.syvofen.cargo.fgt.home.present;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.syvofen.cargo.fgt.base.net.OkCallBack;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.home.view.SourceIssueShipperView;

public class SourceIssueShipperPresent {
    /**
     * The callbacks reach the view through this field after the calling method has returned.
     */
    private SourceIssueShipperView sourceIssueShipperView;

    public SourceIssueShipperPresent(SourceIssueShipperView sourceIssueShipperView) {
        this.sourceIssueShipperView = sourceIssueShipperView;
    }


    /**
     * Requests the given page, and the results go to getListData or getListDataFail. The page
     * number is sent as given, with no check for zero or negative values.
     */
    public void getGoodsSource(String token, int page) {
        OkGo.<String>post("https://logistics.example/api/v1/waybill/myRelease")
                .tag(this)
                .params("token", token)
                .params("page", page)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");
                        if (response.body() != null) {
                            // Status 200 passes the whole body to getListData. Anything else, for
                            // example 500, sends the message taken out by getMsgFail to
                            // getListDataFail.
                            int code = GsonTransUtils.GsonGetStatus(response.body());
                            if (code == 200) {
                                sourceIssueShipperView.getListData(response.body());
                            } else {
                                sourceIssueShipperView.getListDataFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            sourceIssueShipperView.getListDataFail("请求失败");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        sourceIssueShipperView.getListDataFail("请求失败");
                    }
                });
    }

    /**
     * Matches getGoodsSource except that it routes to the callbacks ending in More, so the view
     * can handle a further page apart from the first.
     */
    public void getGoodsSourceMore(String token, int page) {
        OkGo.<String>post("https://logistics.example/api/v1/waybill/myRelease")
                .tag(this)
                .params("token", token)
                .params("page", page)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");
                        if (response.body() != null) {
                            // Uses the same status rule as the first-page request, so both paths
                            // read success the same way.
                            int code = GsonTransUtils.GsonGetStatus(response.body());
                            if (code == 200) {
                                sourceIssueShipperView.getListDataMore(response.body());
                            } else {
                                sourceIssueShipperView.getListDataMoreFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            sourceIssueShipperView.getListDataMoreFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        // A transport error and a null body both end with this same fixed text, so
                        // the view cannot tell them apart.
                        sourceIssueShipperView.getListDataMoreFail("请求失败");
                    }
                });
    }
}
