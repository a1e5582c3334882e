/*
 * Loads vehicle data of a given type and reports it to a FreightManagerView. The single method
 * posts the token and type. It sends the raw body to getFreightData when a body is present and its
 * status is 200. Otherwise getFreightDataFail receives the server's message or a fixed failure
 * text.
 */
package com.syvofen.cargo.fgt.home.present;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.syvofen.cargo.fgt.base.net.OkCallBack;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.home.view.FreightManagerView;

public class FreightManagerPresent {
    /**
     * Set only in the constructor and used by every callback.
     */
    private FreightManagerView freightView;

    public FreightManagerPresent(FreightManagerView freightView) {
        this.freightView = freightView;
    }

    public void getFghManager(String token, String type) {
        Log.i("hhh", "nnnnnnnnnnnnn  ");
        Log.i("hhh", "uuuuuuuuuuuu  " + type);
        // The type string is forwarded untouched, and only the view interprets the response for
        // each type.
        OkGo.<String>post("https://api.example/api/v1/vehicle/data").tag(this)
                .params("token", token)
                .params("type", type)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");
                        if (response.body() != null) {
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                freightView.getFreightData(response.body());
                            } else {
                                freightView.getFreightDataFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            freightView.getFreightDataFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network and HTTP errors end up here instead of in onSuccess. The code
                        // and message are only logged, and the view gets the fixed text 请求失败.
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        freightView.getFreightDataFail("请求失败");
                    }
                });
    }
}
