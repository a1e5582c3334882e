/*
 * Holds the waybill list. Each entry has an id, shipped amount, carrier plate and a nested bean
 * with the goods, route, addresses, consignee contact and the coordinates of both ends. Only the
 * list's entries are Serializable, not this wrapper, so pass single entries rather than the whole
 * list object.
 */
package com.syvofen.cargo.fgt.home.entity;

import java.io.Serializable;
import java.util.List;

//运单列表；DataBean 作为 Intent 参数传给详情页，所以可序列化
public class FrightNoteInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        //出货数量
        private String delivering_amount;
        //承运车辆车牌号
        private String vehicle_number;
        //货源信息
        private CategoryBean category;

        public int getId() {
            return id;
        }

        public String getDelivering_amount() {
            return delivering_amount;
        }

        public String getVehicle_number() {
            return vehicle_number;
        }

        public CategoryBean getCategory() {
            return category;
        }

        /**
         * Also Serializable. Without it, serializing a DataBean whose category is set would throw
         * NotSerializableException.
         */
        public static class CategoryBean implements Serializable {

            private String termini;
            private String start_land;
            private String goods_name;
            private String loading_end_time;
            private String goods_number;
            private String total_cost;
            private String shipping_address;
            private String receiving_address;
            /**
             * Unlike the double distance in the list entities, distance here is text, so parse it
             * before comparing or summing.
             */
            private String distance;
            private String consignee;
            private String consignee_phone;
            //"经度,纬度"
            private String start_land_latitude;
            /**
             * Both coordinate fields are single strings. For the comma-separated form, splitting
             * on the comma yields the two numbers, e.g. "116.3,39.9" gives 116.3, then 39.9.
             */
            private String termini_latitude;

            public String getTermini() {
                return termini;
            }

            public String getStart_land() {
                return start_land;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getLoading_end_time() {
                return loading_end_time;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getTotal_cost() {
                return total_cost;
            }

            public String getShipping_address() {
                return shipping_address;
            }

            public String getReceiving_address() {
                return receiving_address;
            }

            public String getDistance() {
                return distance;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getConsignee_phone() {
                return consignee_phone;
            }

            public String getStart_land_latitude() {
                return start_land_latitude;
            }

            public String getTermini_latitude() {
                return termini_latitude;
            }
        }
    }
}
