/*
 * Creates a new goods-source listing. One method posts twenty-three form fields plus the token to
 * the add-goods endpoint in a single request and reports the outcome to the SourceReleaseView
 * given at construction. Each argument is a String and goes out unchanged, with no checks made
 * here. Status 200 sends the raw body to setRelease. Any other status sends the server's message
 * to setReleaseFail, and a null body or a request error sends a fixed failure text.
 */
package com.syvofen.cargo.fgt.home.present;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.syvofen.cargo.fgt.base.net.OkCallBack;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.home.view.SourceReleaseView;

public class SourceReleasePresent {
    /**
     * Read only from the callbacks, after the request has finished.
     */
    private SourceReleaseView releaseView;

    public SourceReleasePresent(SourceReleaseView sourceReleaseView) {
        this.releaseView = sourceReleaseView;
    }

    /**
     * Each argument becomes one form field in signature order, with the token last. Every
     * parameter has the same String type, so if two arguments are swapped at a call site it still
     * compiles and the server receives the wrong values.
     */
    public void getGoodsSource(String goodsName, String goodsNumber, String startLand, String startLandLatitude, String shippingAddress, String termini, String terminiLatitude, String receivingAddress, String totalCost, String remarks, String consignee, String consigneePhone, String loadingStartTime, String loadingEndTime, String freightMethod, String receipt, String payAdvance, String goodsValue, String payAdvanceProportion, String forwardingUnit, String receivingUnit, String invoice, String goodsOffer, String token) {
        // Tagging with this presenter lets the submission be cancelled through OkGo's tag-based
        // cancel while it is still pending.
        OkGo.<String>post("https://logistics.example/api/v1/user/addGoods")
                .tag(this)
                .params("goods_name", goodsName)//	货物名称
                .params("goods_number", goodsNumber)//	货物数量
                .params("start_land", startLand)//	发货地
                .params("start_land_latitude", startLandLatitude)//	发货地经纬度
                .params("shipping_address", shippingAddress)//	发货地址
                .params("termini", termini)//	收货地
                .params("termini_latitude", terminiLatitude)//	收货地经纬度
                .params("receiving_address", receivingAddress)//	收货地址
                .params("total_cost", totalCost)//	总金额
                .params("remarks", remarks)//	备注
                .params("consignee", consignee)//	联系人
                .params("consignee_phone", consigneePhone)//	联系人电话
                .params("loading_start_time", loadingStartTime)//	装货时间，开始
                .params("loading_end_time", loadingEndTime)//	装货时间，结束
                .params("freight_method", freightMethod)//	运输方式
                .params("receipt", receipt)//	是否需要回单
                .params("pay_advance", payAdvance)//	是否垫资
                .params("goods_value", goodsValue)//	是否高货值
                .params("pay_advance_proportion", payAdvanceProportion)//	垫资比例
                .params("forwarding_unit", forwardingUnit)//	发货单位
                .params("receiving_unit", receivingUnit)//	收货单位
                .params("invoice", invoice)//	发票
                .params("goods_offer", goodsOffer)//	货物报价
                .params("token", token)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");
                        if (response.body() != null) {
                            // Status 200 means the listing was accepted, and the unparsed body
                            // goes to setRelease. Any other code, say 400, sends the text from
                            // getMsgFail to setReleaseFail.
                            int code = GsonTransUtils.GsonGetStatus(response.body());
                            if (code == 200) {
                                releaseView.setRelease(response.body());
                            } else {
                                releaseView.setReleaseFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            // If the call succeeds but the body is null, the view gets the same
                            // fixed text as for a network error.
                            releaseView.setReleaseFail("请求失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        // The response code and message are only logged here; the view receives
                        // the fixed text and nothing more.
                        releaseView.setReleaseFail("请求失败");
                    }
                });

    }
}
