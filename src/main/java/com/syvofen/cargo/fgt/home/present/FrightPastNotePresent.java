/*
 * Serves a waybill-history screen with four requests. Two are paged list queries, one for vehicle
 * owners and one for shippers. The other two are status updates, and both post to the same
 * setOutGoods endpoint. Each method posts form fields with the token and sends the raw body to the
 * shared FrightPastNoteView. The list queries report through getNoteData/getNoteDataFail and the
 * status updates through getShipGoods/getShipGoodsFail. Because each pair shares callbacks, the
 * view cannot tell from the callback alone which request answered. A caller that overlaps two
 * requests of a pair has to track which one is pending.
 */
package com.syvofen.cargo.fgt.home.present;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.syvofen.cargo.fgt.base.net.OkCallBack;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.home.view.FrightPastNoteView;

public class FrightPastNotePresent {
    /**
     * One view is shared by all four requests; only the callback pair differs between them.
     */
    private FrightPastNoteView noteView;

    public FrightPastNotePresent(FrightPastNoteView noteView) {
        this.noteView = noteView;
    }

    /**
     * page is an int that OkGo sends as a form field. No paging bounds are enforced here, so any
     * value, including 0 or a negative number, goes to the server as given.
     */
    public void getFghNoteCarOwner(String token, String type, int page) {
        Log.i("hhh", "nnnnnnnnnnnnn  ");
        Log.i("hhh", "uuuuuuuuuuuu  " + type + "   " + page);
        OkGo.<String>post("https://api.example/api/v1/waybill/getWaybill").tag(this)
                .params("token", token)
                .params("type", type)
                .params("page", page)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");
                        if (response.body() != null) {
                            // 200 is the only success status. The page's body is delivered whole,
                            // and the view is left to merge it with earlier pages.
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                noteView.getNoteData(response.body());
                            } else {
                                noteView.getNoteDataFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            noteView.getNoteDataFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        noteView.getNoteDataFail("请求失败");
                    }
                });
    }

    /**
     * Takes the same parameters and reports through the same callbacks as getFghNoteCarOwner. Only
     * the endpoint differs.
     */
    public void getFghNoteShipper(String token, String type, int page) {
        Log.i("hhh", "nnnnnnnnnnnnn  ");
        Log.i("hhh", "uuuuuuuuuuuu  " + type + "   " + page);
        OkGo.<String>post("https://api.example/api/v1/waybill/getShipperWaybill").tag(this)
                .params("token", token)
                .params("type", type)
                .params("page", page)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");
                        if (response.body() != null) {
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                // A reply here is indistinguishable from an owner-list reply once
                                // it reaches getNoteData.
                                noteView.getNoteData(response.body());
                            } else {
                                noteView.getNoteDataFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            noteView.getNoteDataFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        noteView.getNoteDataFail("请求失败");
                    }
                });
    }

    //货主发货至司机
    public void getShipGoods(String token, String id, String type, String del) {
        Log.i("hhh", "nnnnnnnnnnnnn  ");
        // del is sent under the key delivering_amount. This amount field is the only difference in
        // payload from getReceivingGoods, which posts to the same endpoint.
        OkGo.<String>post("https://api.example/api/v1/waybill/setOutGoods").tag(this)
                .params("token", token)
                .params("id", id)
                .params("type", type)
                .params("delivering_amount", del)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");
                        if (response.body() != null) {
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                // Success here and success in getReceivingGoods both arrive at
                                // getShipGoods, so one view method handles both actions.
                                noteView.getShipGoods(response.body());
                            } else {
                                noteView.getShipGoodsFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            noteView.getShipGoodsFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        // Any transport or HTTP error yields the fixed failure text, and the
                        // server's own message is not available on this path.
                        noteView.getShipGoodsFail("请求失败");
                    }
                });
    }

    //车主确认收货
    public void getReceivingGoods(String token, String id, String type) {
        Log.i("hhh", "nnnnnnnnnnnnn  ");
        // Posts to the same endpoint as getShipGoods, but sends only id and type with the token
        // and no delivering_amount.
        OkGo.<String>post("https://api.example/api/v1/waybill/setOutGoods").tag(this)
                .params("token", token)
                .params("id", id)
                .params("type", type)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");
                        if (response.body() != null) {
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                // The result is reported through the getShipGoods pair, not
                                // through a dedicated receiving callback.
                                noteView.getShipGoods(response.body());
                            } else {
                                noteView.getShipGoodsFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            noteView.getShipGoodsFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        // As in the other methods, the view receives one failure call carrying the
                        // fixed text 请求失败.
                        noteView.getShipGoodsFail("请求失败");
                    }
                });
    }
}
