/*
 * Submits two kinds of verification. One is for a vehicle, with ID, licence and vehicle image
 * fields plus contact details. The other is for a shipper, with business document fields. Both
 * requests post string fields with the token and report through the same IdentityAuthenView pair.
 * identitySuc receives the raw body when a body is present and its status is 200. identityFail
 * receives the server's message, or a fixed failure text otherwise.
 */
package com.syvofen.cargo.fgt.home.present;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.syvofen.cargo.fgt.base.net.OkCallBack;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.home.view.IdentityAuthenView;

public class IdentityAuthenPresent {
    /**
     * This view is shared by both submissions and is set only in the constructor.
     */
    private IdentityAuthenView idyView;

    public IdentityAuthenPresent(IdentityAuthenView idyView) {
        this.idyView = idyView;
    }

    //车辆认证
    public void setUploadView(String token, String identity_just_mirror, String identity_back_mirror, String drive_mirror, String road_transport_mirror, String vehicle_type
            , String Head_driving_license, String body_driving_mirror, String car_pedestrian_mirror, String remarks, String contact, String name, String card) {
        // Most form keys match their parameter names, with two exceptions: contact is sent as
        // urgent_contact_contact, and Head_driving_license keeps its capital H. The params calls
        // do not follow the argument order, which makes no difference to a form post.
        OkGo.<String>post("https://api.example/api/v1/user/addVehicleInfo").tag(this)
                .params("token", token)
                .params("identity_just_mirror", identity_just_mirror)
                .params("identity_back_mirror", identity_back_mirror)
                .params("drive_mirror", drive_mirror)
                .params("road_transport_mirror", road_transport_mirror)
                .params("vehicle_type", vehicle_type)
                .params("Head_driving_license", Head_driving_license)
                .params("car_pedestrian_mirror", car_pedestrian_mirror)
                .params("remarks", remarks)
                .params("body_driving_mirror", body_driving_mirror)
                .params("urgent_contact_contact", contact)
                .params("name", name)
                .params("card", card)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");
                        if (response.body() != null) {
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                // Both submissions share this success callback, so the view cannot
                                // tell from the callback which one answered.
                                idyView.identitySuc(response.body());
                            } else {
                                // Failure messages come from the response body through getMsgFail
                                // whenever a body exists but its status is not 200.
                                idyView.identityFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            idyView.identityFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // super.onError runs before the view is told. The code and message are
                        // only logged, and identityFail gets the fixed text 请求失败.
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        idyView.identityFail("请求失败");
                    }
                });
    }

    //货主认证（unused1、unused2 不随请求发送）
    public void setUploadShipperView(String token, String contacts, String urgent_man_phone, String enterprise_name, String unused1, String type
            , String business_license, String corporation_identity_mirror, String registrar_mirror, String power_attorney_mirror, String unused2) {
        // Nine fields are sent, token and type included, each under its own parameter name.
        // Nothing is validated before posting, so empty image strings reach the server as they
        // are.
        OkGo.<String>post("https://api.example/api/v1/user/addCredentials").tag(this)
                .params("token", token)
                .params("contacts", contacts)
                .params("enterprise_name", enterprise_name)
                .params("urgent_man_phone", urgent_man_phone)
                .params("business_license", business_license)
                .params("corporation_identity_mirror", corporation_identity_mirror)
                .params("power_attorney_mirror", power_attorney_mirror)
                .params("registrar_mirror", registrar_mirror)
                .params("type", type)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");
                        if (response.body() != null) {
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                // This hands the body to the same identitySuc used by vehicle
                                // verification, so the screen's handling must suit both replies.
                                idyView.identitySuc(response.body());
                            } else {
                                idyView.identityFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            idyView.identityFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        // A transport failure reaches the view as the same fixed text used when
                        // the body is null.
                        idyView.identityFail("请求失败");
                    }
                });
    }
}
