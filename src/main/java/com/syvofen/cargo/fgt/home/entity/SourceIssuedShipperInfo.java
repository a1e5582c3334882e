/*
 * Holds the sources the shipper has already published. Each item has a distance, review status,
 * route, goods, remarks, cost and loading window. It mirrors FreightSourceInfo's item but has no
 * id and adds the status code. An unset status reads as 0, the same value as the pending code, so
 * the two cannot be told apart.
 */
package com.syvofen.cargo.fgt.home.entity;

import java.util.List;

//货主已发布的货源
public class SourceIssuedShipperInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        //距离，单位公里
        private double distance;
        //0 待审核，1 审核通过
        private int status;
        private String start_land;
        private String termini;
        private String goods_name;
        private String remarks;
        private String total_cost;
        private String loading_start_time;
        private String loading_end_time;

        public double getDistance() {
            return distance;
        }

        public int getStatus() {
            return status;
        }

        public String getStart_land() {
            return start_land;
        }

        public String getTermini() {
            return termini;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTotal_cost() {
            return total_cost;
        }

        public String getLoading_start_time() {
            return loading_start_time;
        }

        public String getLoading_end_time() {
            return loading_end_time;
        }
    }
}
