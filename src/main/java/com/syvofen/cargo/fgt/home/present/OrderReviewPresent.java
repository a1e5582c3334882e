/*
 * Sends the shipper's order-review requests through OkGo and passes each outcome to the
 * OrderReviewView given at construction. Two methods post the same list endpoint with a token and
 * page number. They differ only in which pair of view callbacks they fire, so the view can tell a
 * first load from a later page. A third method posts an order id for approval. Every callback
 * follows one rule: a non-null body whose status is 200 is handed over whole as a raw string, any
 * other status passes on the server's message, and a null body or a transport error passes on a
 * fixed failure text.
 */
package com.syvofen.cargo.fgt.home.present;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.syvofen.cargo.fgt.base.net.OkCallBack;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.home.view.OrderReviewView;

/**
 * @job 货主端订单审核
 */
public class OrderReviewPresent {
    /**
     * Set once in the constructor and read only from the network callbacks, which run after the
     * calling method has already returned.
     */
    private OrderReviewView reviewView;

    public OrderReviewPresent(OrderReviewView orderReviewView) {
        this.reviewView = orderReviewView;
    }

    /**
     * Fetches one page of orders. The result does not come back as a return value; it arrives
     * later through getApplyOrder or getApplyOrderFail.
     */
    public void getOrderReviewList(String token, int page) {
        // Tagging the request with this presenter lets all of its pending requests be cancelled
        // together through OkGo's tag-based cancel.
        OkGo.<String>post("https://logistics.example/api/v1/waybill/getWaybillShipper")
                .tag(this)
                .params("token", token)//用户身份令牌
                .params("page", page)//当前页码
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            // A body whose status reads 200 goes to getApplyOrder unparsed. Any
                            // other status, say 401, sends the text from getMsgFail to
                            // getApplyOrderFail.
                            int code = GsonTransUtils.GsonGetStatus(response.body());
                            if (code == 200) {
                                reviewView.getApplyOrder(response.body());
                            } else {
                                reviewView.getApplyOrderFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            reviewView.getApplyOrderFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        // The view receives only the fixed text here, so it cannot tell one
                        // transport failure from another by cause.
                        reviewView.getApplyOrderFail("请求失败");
                    }
                });
    }

    /**
     * Sends the same request as getOrderReviewList and changes only the success and failure
     * callbacks. A change to the request parameters has to be made in both methods.
     */
    public void getOrderReviewListMore(String token, int page) {
        OkGo.<String>post("https://logistics.example/api/v1/waybill/getWaybillShipper")
                .tag(this)
                .params("token", token)//用户身份令牌
                .params("page", page)//当前页码
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            int code = GsonTransUtils.GsonGetStatus(response.body());
                            if (code == 200) {
                                reviewView.getApplyOrderMore(response.body());
                            } else {
                                reviewView.getApplyOrderMoreFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            reviewView.getApplyOrderMoreFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        reviewView.getApplyOrderMoreFail("请求失败");
                    }
                });
    }

    /**
     * Posts an order id to the audit endpoint. The outcome is reported through getAffirmOrder or
     * getAffirmOrderFail under the same status-200 rule as the list calls.
     */
    public void getOrderReviewAffirm(String token, String id) {
        OkGo.<String>post("https://logistics.example/api/v1/waybill/CargoOwnerAudit")
                .tag(this)
                .params("token", token)//用户身份令牌
                .params("id", id)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            int code = GsonTransUtils.GsonGetStatus(response.body());
                            // Only status 200 counts as an approved order; any other code sends
                            // the server's own message to getAffirmOrderFail.
                            if (code == 200) {
                                reviewView.getAffirmOrder(response.body());
                            } else {
                                reviewView.getAffirmOrderFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            reviewView.getAffirmOrderFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        reviewView.getAffirmOrderFail("请求失败");
                    }
                });
    }

}
