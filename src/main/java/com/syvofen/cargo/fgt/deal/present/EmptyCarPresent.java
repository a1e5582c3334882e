/*
 * Fetches pages of empty-vehicle listings by POSTing a token and page number to one endpoint, then
 * hands the raw JSON or a failure message to an EmptyCarView. getCarSource and getCarSourceMore
 * send an identical request. They differ only in which pair of view callbacks they report to: the
 * first-page pair or the load-more pair. Every path in each OkCallBack ends in exactly one view
 * call.
 */
package com.syvofen.cargo.fgt.deal.present;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.syvofen.cargo.fgt.base.net.OkCallBack;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.deal.view.EmptyCarView;

public class EmptyCarPresent {

    /**
     * Receives every result; set once in the constructor and never replaced.
     */
    private EmptyCarView sourceView;

    public EmptyCarPresent(EmptyCarView sourceView) {
        this.sourceView = sourceView;
    }

    /**
     * Loads a page for a fresh list: success goes to getListData, and every kind of failure goes
     * to getListDataFail.
     */
    public void getCarSource(String token, int page){
        // Tagged with this presenter, so OkGo can cancel its pending requests by that tag.
        OkGo.<String>post("https://freight.example/api/v1/vehicle/getEmptyCar").tag(this)
                .params("token", token)
                .params("page", page)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("kkkk", "nnnnnnnnnnnnn  ");

                        // A null body and a body whose status is not 200 both count as failures,
                        // but only the second passes on the message that getMsgFail reads from the
                        // body.
                        if (response.body() != null) {
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                sourceView.getListData(response.body());
                            } else {
                                sourceView.getListDataFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            sourceView.getListDataFail("请求失败");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");


                        // Network or HTTP errors report the same fixed text as a null body, so the
                        // view cannot tell these cases apart.
                        sourceView.getListDataFail("请求失败");
                    }
                });

    }

    /**
     * Same request as getCarSource, but results go to the load-more callbacks so the view can
     * handle them as an extra page.
     */
    public void getCarSourceMore(String token, int page){
        OkGo.<String>post("https://freight.example/api/v1/vehicle/getEmptyCar").tag(this)
                .params("token", token)
                .params("page", page)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");

                        if (response.body() != null) {
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                sourceView.getListDataMore(response.body());
                            } else {
                                sourceView.getListDataMoreFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            sourceView.getListDataMoreFail("请求失败");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");

                        sourceView.getListDataMoreFail("请求失败");
                    }
                });

    }

}
