/*
 * Holds the order applications awaiting review. Each entry has an id, waybill number, order-type
 * code, plate, urgent_man_phone, remarks and a nested bean with the goods, cost, route and
 * distance. Private fields with getters only mean values arrive by reflection-based parsing; unset
 * ints read as 0 and unset objects as null.
 */
package com.syvofen.cargo.fgt.home.entity;

import java.util.List;

//货主待审核的接单申请
public class OrderReviewInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String waybill_number;
        //1 整摘，2 拼单
        private int order_type;
        private String vehicle_number;
        //申请时填写的载重
        private String urgent_man_phone;
        private String remarks;
        //货源信息
        private CategoryBean category;

        public int getId() {
            return id;
        }

        public String getWaybill_number() {
            return waybill_number;
        }

        public int getOrder_type() {
            return order_type;
        }

        public String getVehicle_number() {
            return vehicle_number;
        }

        public String getUrgent_man_phone() {
            return urgent_man_phone;
        }

        public String getRemarks() {
            return remarks;
        }

        /**
         * Null when no category was set, so check it before reading goods or route.
         */
        public CategoryBean getCategory() {
            return category;
        }

        public static class CategoryBean {

            private String goods_name;
            private String goods_number;
            private String total_cost;
            private String start_land;
            private String shipping_address;
            private String termini;
            private String receiving_address;
            /**
             * Distance is text here, unlike the double in the list beans.
             */
            private String distance;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getTotal_cost() {
                return total_cost;
            }

            public String getStart_land() {
                return start_land;
            }

            public String getShipping_address() {
                return shipping_address;
            }

            public String getTermini() {
                return termini;
            }

            public String getReceiving_address() {
                return receiving_address;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
