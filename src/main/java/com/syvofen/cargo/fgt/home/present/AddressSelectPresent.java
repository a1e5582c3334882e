/*
 * Asks the waybill service for the cities under a parent id and passes the result to an
 * AddressSelectView. The one method posts the token and pid. It then sends the raw response body
 * to the view's success callback or its failure callback. The presenter keeps no state apart from
 * the view it was built with.
 */
package com.syvofen.cargo.fgt.home.present;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.syvofen.cargo.fgt.base.net.OkCallBack;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.home.view.AddressSelectView;

public class AddressSelectPresent {
    /**
     * This view receives every outcome. It is set once in the constructor and is never
     * null-checked before use.
     */
    private AddressSelectView addreView;

    public AddressSelectPresent(AddressSelectView addreView) {
        this.addreView = addreView;
    }

    public void getAddressList(String token, String pid) {
        Log.i("hhh", "SSSSSSSSSSSSSSSS  " + pid);
        // Tagging the request with this presenter lets a caller cancel it through OkGo by tag.
        OkGo.<String>post("https://api.example/api/v1/waybill/getCity").tag(this)
                .params("token", token)
                .params("pid", pid)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");
                        if (response.body() != null) {
                            // A non-null body still counts as a failure unless GsonGetStatus
                            // reports 200. On success the whole body goes to the view unparsed.
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                addreView.getDataAddre(response.body());
                            } else {
                                addreView.getDataAddreFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            addreView.getDataAddreFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        addreView.getDataAddreFail("请求失败");
                    }
                });
    }
}
