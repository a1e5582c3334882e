/*
 * Runs two independent requests for the order-application screen. One loads a vehicle list and the
 * other submits an application that names a source goods id and a vehicle. Each request posts form
 * fields along with the token. The raw response body then goes to a matching pair of ApyOrderView
 * callbacks: success when a body exists and its status is 200, failure otherwise. Neither call
 * waits for or reads the result of the other in this code.
 */
package com.syvofen.cargo.fgt.home.present;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.syvofen.cargo.fgt.base.net.OkCallBack;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.home.view.ApyOrderView;

public class ApyOrderPresent {
    /**
     * This is the only state the presenter holds. Both requests report to this view.
     */
    private ApyOrderView apyOrderView;

    public ApyOrderPresent(ApyOrderView orderView) {
        this.apyOrderView = orderView;
    }

    //获取车辆列表
    public void getApyCars(String token) {
        // Only the token is sent. The list body is forwarded as a string, and the view does all
        // parsing.
        OkGo.<String>post("https://api.example/api/v1/vehicle/getVehicle").tag(this)
                .params("token", token)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");
                        if (response.body() != null) {
                            // A status of 200 is the only success path. Any other status forwards
                            // the message that getMsgFail extracts from the same body.
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                apyOrderView.getApyCarList(response.body());
                            } else {
                                apyOrderView.getApyCarListFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            apyOrderView.getApyCarListFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // super.onError runs first, so OkCallBack's shared error handling happens
                        // before the view is told. The HTTP code and message are only logged. The
                        // view always gets the fixed text 请求失败 (request failed).
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        apyOrderView.getApyCarListFail("请求失败");
                    }
                });
    }

    //提交运单申请
    public void getApyOrderCmt(String token, String source_goods_id, String vehicle_id, String vehicle_number, String urgent_man_phone
            , String order_type, String remarks) {
        // Each argument is sent as a form field under its own name. None is checked here, so empty
        // values reach the server unchanged.
        OkGo.<String>post("https://api.example/api/v1/waybill/addReceipt").tag(this)
                .params("token", token)
                .params("source_goods_id", source_goods_id)
                .params("vehicle_id", vehicle_id)
                .params("vehicle_number", vehicle_number)
                .params("urgent_man_phone", urgent_man_phone)
                .params("order_type", order_type)
                .params("remarks", remarks)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");
                        if (response.body() != null) {
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                // The raw body goes to getApyOrderCommit rather than
                                // getApyCarList, so the two requests never share a callback and
                                // can run at the same time.
                                apyOrderView.getApyOrderCommit(response.body());
                            } else {
                                apyOrderView.getApyOrderCommitFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            apyOrderView.getApyOrderCommitFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        // The failure callback gets the same fixed text as a list failure, and the
                        // HTTP status is not passed on.
                        apyOrderView.getApyOrderCommitFail("请求失败");
                    }
                });
    }
}
