/*
 * Sends a vehicle record to the server as one form POST and reports the outcome to a
 * CarsCommitView. getCarsCommit maps its fourteen string arguments onto form fields. When the
 * reply status is 200, the raw body goes to setCarsCommit; otherwise a failure text goes to
 * setCarsCommitFail.
 */
package com.syvofen.cargo.fgt.login.present;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.syvofen.cargo.fgt.base.net.OkCallBack;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.login.view.CarsCommitView;

public class CarsCommitPresent {
    /**
     * Held for the presenter's lifetime and called from the network callback after the reply
     * arrives.
     */
    private CarsCommitView commitView;

    public CarsCommitPresent(CarsCommitView view) {
        this.commitView = view;
    }

    public void getCarsCommit(String token, String transport_mirror, String vehicle_type, String Head_driving_mirror,
                              String car_pedestrian_mirror, String remarks, String body_driving_mirror,
                              String headstock_photos, String vehicle_number, String vehicle_long, String vehicle_width, String vehicle_height,
                              String load_bearing, String status) {
        // Some parameter names differ from the field names sent: transport_mirror goes out as
        // road_transport_mirror, Head_driving_mirror as Head_driving_license, and status as
        // vehicle_status. The request is tagged with this presenter so OkGo can cancel it by tag.
        OkGo.<String>post("https://logistics.example/api/v1/user/addVehicle")
                .tag(this)
                .params("token", token)
                .params("road_transport_mirror",transport_mirror)
                .params("vehicle_type",vehicle_type)
                .params("Head_driving_license",Head_driving_mirror)
                .params("car_pedestrian_mirror",car_pedestrian_mirror)
                .params("remarks",remarks)
                .params("body_driving_mirror",body_driving_mirror)
                .params("headstock_photos",headstock_photos)
                .params("vehicle_number",vehicle_number)
                .params("vehicle_long",vehicle_long)
                .params("vehicle_width",vehicle_width)
                .params("vehicle_height",vehicle_height)
                .params("load_bearing",load_bearing)
                .params("vehicle_status", status)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "kkkkkkkkkkkkkkkkk ");
                        // With a null body neither view method is called, so the view receives no
                        // result at all.
                        if (response.body() != null) {
                            // Only a status of exactly 200 counts as success; any other value, for
                            // example 400, sends getMsgFail's result for the body to the failure
                            // callback.
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                commitView.setCarsCommit(response.body());
                            } else {
                                commitView.setCarsCommitFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback's handling runs first, and then the view gets the
                        // response's message text rather than anything from the server body.
                        super.onError(response);
                        Log.i("hhhhhhhh", "response AAAAA= " + response.code());
                        commitView.setCarsCommitFail(response.message());
                    }
                });
    }
}
